/*
 * Shows the app's settings screen: the activity sets up a toolbar layout and places a preference
 * fragment in its content frame. The fragment inflates the preference XML and then fills several
 * list preferences at runtime, from the writable storage paths, the loaded reciters, the tafsir
 * translations and the word meaning sources. It also wires handlers for the other entries. A theme
 * entry opens a colour picker dialog that the fragment builds step by step. A UI language change
 * stores the choice and restarts the main screen, a night mode toggle recreates the activity, and
 * three entries open external pages or the store. A wrong-typed stored value wipes the default
 * preferences, and any other failure while building the screen closes it.
 */
package com.pritetix.mushaf.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;


import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.tafsir.download.TafsirManager;
import app.tafsir.download.TranslationInfo;
import app.audio.DownloadConfig;
import app.component.PlayerState;
import app.utils.AppUtils;
import locale.LocaleHelper;
import settings.NightModeChecker;
import wordmeaning.WordMeaningSourceLoader;
import model.WordMeaningSource;

import picker.ColorAdapter;
import picker.ColorItem;
import picker.ColorPickerDialog;
import picker.ColorPickerDialogBuilder;
import picker.NegativeClickListener;
import picker.PositiveClickListener;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class SettingsActivity
        extends AppCompatActivity {
    /**
     * Uses replace rather than add, so calling this again swaps in a fresh fragment instead of
     * stacking a second one in content_frame.
     */
    public final void showSettingsFragment(){
        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replaces whatever fragment is in the container
        transaction.replace(R.id.content_frame, settingsFragment, null);
        // commit() is asynchronous, so the fragment and its onCreatePreferences run after the
        // current call returns, not inside it.
        transaction.commit();
        Log.d("", "");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs one analytics event with no parameters each time the screen comes to the
        // foreground, including on return from another app.
        FirebaseAnalytics.getInstance(this).logEvent("PrefsActivityEvent", null);
    }

    @Override
    public final void onSupportContentChanged() {
        super.onSupportContentChanged();
    }

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        super.onActivityReenter(resultCode, intent);
    }

    public void onButtonClick(View view) {
        Log.d("Button", "Yeah, button was clicked");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView and before the title strings are resolved, so whatever locale
        // it sets is already in effect when they load.
        LocaleHelper.applyLocale(this);
        this.setContentView(R.layout.pref_with_toolbar);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.settings);
        this.setSupportActionBar(toolbar);
        this.showSettingsFragment();
        try {
            this.getClass().getMethod("getFragmentManager", new Class[0]);
            this.showSettingsFragment();
        } catch (NoSuchMethodException noSuchMethodException) {

        }

        this.setTitle(R.string.settings);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Static nested fragment, so the framework can recreate it with its no-argument constructor;
     * it holds no reference to the enclosing activity.
     */
    public static class SettingsFragment
            extends PreferenceFragmentCompat {
        /**
         * Must run after the preference XML is inflated, because every findPreference call here
         * expects its key to exist; a missing key leads to a NullPointerException that
         * onCreatePreferences catches before closing the screen.
         */
        public final void populatePreferences() {
            String reciterName;
            ListPreference audioPathPreference = (ListPreference) this.findPreference("AUDIO_FILES_PATH");
            Context context = this.getContext();
            // There are only six fixed labels, so label i lines up with storage path i. On a
            // device reporting seven or more paths, the copy loop indexes past the label array and
            // throws, which onCreatePreferences catches.
            String[] storageLabels = new String[AppUtils.getWritableStoragePaths(context).length];
            String[] allStorageLabels = new String[6];
            allStorageLabels[0] = context.getString(R.string.internal_storage);
            allStorageLabels[1] = context.getString(R.string.external_storage);
            allStorageLabels[2] = "USB 1";
            allStorageLabels[3] = "USB 2";
            allStorageLabels[4] = "USB 3";
            allStorageLabels[5] = "USB 4";
            int index = 0;
            // getWritableStoragePaths is called again for the values below, so label i names path i only
            // while it keeps returning the same count and order.
            while (index < AppUtils.getWritableStoragePaths(context).length) {
                storageLabels[index] = allStorageLabels[index];
                ++index;
            }

            String[] storagePaths = AppUtils.getWritableStoragePaths(this.getContext());
            audioPathPreference.setEntries(storageLabels);
            // Entries are what the user sees and entry values are what gets stored. With two
            // paths, for example, the list shows the internal and external storage labels and
            // stores the matching path string.
            audioPathPreference.setEntryValues(storagePaths);
            ArrayList reciterNames = new ArrayList();
            ArrayList reciterIds = new ArrayList();
            // Reciters come from a PlayerState built here only to call loadReciters; each element
            // is read as a DownloadConfig.
            PlayerState playerState = new PlayerState(15, this.getActivity());
            Vector vector = playerState.loadReciters();
            // The language comes from this context's resource configuration, not
            // Locale.getDefault, so it follows whatever locale was applied to the activity.
            String language = this.getContext().getResources().getConfiguration().locale.getLanguage();
            for (int i = 0; i < vector.size(); ++i) {
                // ListPreference stores strings, so each numeric audioId is turned into text. The
                // stored DEFAULT_RECIETER value is that id, for example "7", never the reciter's
                // name.
                reciterIds.add("" + ((DownloadConfig) vector.get(i)).audioId);
                // Only an "ar" language code, in any letter case, picks the Arabic name; every
                // other language shows the default name.
                if (language.equalsIgnoreCase("ar")) {
                    reciterName = ((DownloadConfig) vector.get(i)).arabicName;
                } else {
                    reciterName = ((DownloadConfig) vector.get(i)).name;
                }
                reciterNames.add(reciterName);
            }
            ListPreference reciterPreference = (ListPreference) this.findPreference("DEFAULT_RECIETER");
            reciterPreference.setEntries((CharSequence[]) reciterNames.toArray(new CharSequence[reciterNames.size()]));
            reciterPreference.setEntryValues((CharSequence[]) reciterIds.toArray(new CharSequence[reciterIds.size()]));
            ArrayList tafsirNames = new ArrayList();
            ArrayList tafsirIds = new ArrayList();
            TafsirManager tafsirManager = new TafsirManager(this.getActivity());
            ArrayList<TranslationInfo> translations = tafsirManager.translations;
            for (int i = 0; i < translations.size(); ++i) {
                tafsirIds.add("" + translations.get(i).id);
                tafsirNames.add(translations.get(i).language + " - " + translations.get(i).name);
            }
            ListPreference tafsirPreference = (ListPreference) this.findPreference("DEFAULT_TAFSIR");
            // At first the labels read "language - name". The click listener below rebuilds the
            // same list with "name - translator" labels before the dialog opens.
            tafsirPreference.setEntries((CharSequence[]) tafsirNames.toArray(new CharSequence[translations.size()]));
            tafsirPreference.setEntryValues((CharSequence[]) tafsirIds.toArray(new CharSequence[translations.size()]));
            tafsirPreference.setOnPreferenceChangeListener(new NoOpPreferenceListener());
            tafsirPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The translation list is reloaded on each click, so the entries reflect the
                    // TafsirManager state at that moment rather than when the screen was built.
                    ArrayList names = new ArrayList();
                    ArrayList ids = new ArrayList();
                    TafsirManager manager = new TafsirManager(SettingsFragment.this.getActivity());
                    ArrayList<TranslationInfo> list = manager.translations;
                    for (int i = 0; i < list.size(); ++i) {
                        ids.add("" + list.get(i).id);
                        names.add(list.get(i).name + " - " + list.get(i).translator);
                    }
                    ListPreference listPreference = (ListPreference) SettingsFragment.this.findPreference("DEFAULT_TAFSIR");
                    listPreference.setEntries((CharSequence[]) names.toArray(new CharSequence[list.size()]));
                    listPreference.setEntryValues((CharSequence[]) ids.toArray(new CharSequence[list.size()]));
                    // Returning false leaves the click unhandled, so the ListPreference still
                    // opens its selection dialog, now showing the entries just rebuilt.
                    return false;
                }
            });
            Preference themePreference = this.findPreference("THEME_CHOOSE1");
            themePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    Log.d("Preference", "Yeah, Preference was clicked");
                    final SettingsFragment settingsFragment = SettingsFragment.this;
                    final FragmentActivity fragmentActivity = settingsFragment.getActivity();
                    // Every theme entry value is a comma-separated string. The swatches are built
                    // in the same order as this array, and ThemeConfirmAction relies on that to
                    // map a chosen colour back to its entry.
                    CharSequence[] themeValues = settingsFragment.getActivity().getResources().getTextArray(R.array.themes_entryvalues_pref);
                    ArrayList colorCodes = new ArrayList();
                    int i = 0;
                    while (i < themeValues.length) {
                        // the third comma-separated field of a theme value is its colour code
                        colorCodes.add("#" + themeValues[i].toString().split(",")[2]);
                        ++i;
                    }
                    ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(fragmentActivity);
                    String okText = settingsFragment.getActivity().getResources().getString(R.string.ok);
                    // The OK callback gets the full array of theme values so it can match the
                    // chosen colour against each entry's third field.
                    builder.addButton(okText, new ThemeConfirmAction(themeValues));
                    builder.addButton(settingsFragment.getActivity().getResources().getString(R.string.cancel), new CancelAction());
                    // This flag is read further down, where it hides both the positive and the
                    // negative button, so the dialog shows only the swatch grid.
                    builder.hideButtons = true;
                    builder.showTitle = true;
                    builder.columnCount = 4;
                    builder.colors = new ArrayList<>();
                    for (i = 0; i < colorCodes.size(); ++i) {
                        // Color.parseColor accepts the "#RRGGBB" form built above; any text it
                        // cannot parse throws IllegalArgumentException out of this click handler.
                        builder.colors.add(new ColorItem(Color.parseColor((String) colorCodes.get(i))));
                    }
                    builder.title = settingsFragment.getActivity().getResources().getString(R.string.choose_theme);
                    // From here the dialog is assembled by hand from the builder's fields. Nothing
                    // is shown unless the builder's context reference still yields a live
                    // activity.
                    Reference contextRef = builder.contextRef;
                    if (contextRef != null) {
                        Activity activity = (Activity) contextRef.get();
                        if (activity != null) {
                            ArrayList<ColorItem> colors = builder.colors;
                            // The default palette from R.array.default_colors is used only when
                            // the theme array gave no colours. Because the list was filled just
                            // above, that happens only when the theme array is empty.
                            if (colors == null || colors.isEmpty()) {
                                Reference fallbackRef = builder.contextRef;
                                if (fallbackRef != null) {
                                    Context context = (Context) fallbackRef.get();
                                    if (context != null) {
                                        builder.defaultColorsArray = context.getResources().obtainTypedArray(R.array.default_colors);
                                        builder.colors = new ArrayList<>();
                                        for (int n = 0; n < builder.defaultColorsArray.length(); ++n) {
                                            builder.colors.add(new ColorItem(builder.defaultColorsArray.getColor(n, 0)));
                                        }
                                    }
                                }
                            }
                            AppCompatTextView titleView = (AppCompatTextView) builder.dialogView.findViewById(R.id.title);
                            String title = builder.title;
                            // The title text is applied only when a title is set, and one always
                            // is here, set to R.string.choose_theme above.
                            if (title != null) {
                                titleView.setText(title);
                                float padding = 0;
                                titleView.setPadding(AppUtils.dpToPx(padding, activity), AppUtils.dpToPx(padding, activity),
                                        AppUtils.dpToPx(padding, activity), AppUtils.dpToPx(padding, activity));
                            }
                            // The dialog is built on the activity and the builder's dialogView,
                            // then kept only through a weak reference, which is read back before
                            // showing.
                            builder.dialogRef = new WeakReference<>(new ColorPickerDialog(activity, builder.dialogView));
                            // The grid uses the builder's columnCount, set to 4 above, so the
                            // swatches are laid out four to a row.
                            GridLayoutManager manager = new GridLayoutManager(activity, builder.columnCount);
                            builder.recyclerView.setLayoutManager(manager);
                            ColorAdapter adapter = builder.adapter = new ColorAdapter(builder.colors);
                            builder.recyclerView.setAdapter(adapter);
                            // Padding is converted from dp to pixels and copied onto the adapter
                            // only when at least one side is non-zero; otherwise the adapter keeps
                            // its own values.
                            if (builder.paddingBottom != 0 || builder.paddingLeft != 0 || builder.paddingTop != 0 || builder.paddingRight != 0) {
                                ColorAdapter paddedAdapter = builder.adapter;
                                int left = AppUtils.dpToPx(builder.paddingLeft, activity);
                                int right = AppUtils.dpToPx(builder.paddingRight, activity);
                                int top = AppUtils.dpToPx(builder.paddingTop, activity);
                                int bottom = AppUtils.dpToPx(builder.paddingBottom, activity);
                                paddedAdapter.paddingLeft = left;
                                paddedAdapter.paddingTop = top;
                                paddedAdapter.paddingRight = right;
                                paddedAdapter.paddingBottom = bottom;
                            }
                            if (builder.hideButtons) {
                                builder.positiveButton.setVisibility(8);
                                builder.negativeButton.setVisibility(8);
                            }
                            // Texts and click listeners are set even when the buttons are hidden,
                            // so showing them later needs only a visibility change.
                            builder.positiveButton.setText(builder.positiveText);
                            builder.negativeButton.setText(builder.negativeText);
                            builder.positiveButton.setOnClickListener(new PositiveClickListener(builder));
                            builder.negativeButton.setOnClickListener(new NegativeClickListener(builder));
                            Reference dialogRef = builder.dialogRef;
                            if (dialogRef != null) {
                                Dialog dialog = (Dialog) dialogRef.get();
                                // The dialog is not shown while the activity is finishing, because
                                // a dialog cannot attach a window to an activity that is going
                                // away.
                                if (dialog != null && !activity.isFinishing()) {
                                    dialog.show();
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                    // The shown dialog's window attributes are copied first, so
                                    // only width and height change and every other window setting
                                    // stays as it was.
                                    params.copyFrom(dialog.getWindow().getAttributes());
                                    params.width = -2;
                                    params.height = -2;
                                    dialog.getWindow().setAttributes(params);
                                }
                            }
                        }
                    }
                    // Returning false lets the preference's own click handling continue after the
                    // picker dialog has been opened.
                    return false;
                }
            });
            ((ListPreference) this.findPreference("UI_LANG")).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public final boolean onPreferenceChange(Preference preference, Object serializable) {
                    Context context = SettingsFragment.this.getContext();
                    String uiLanguage = (String) serializable;
                    // The file name is the package name plus "_preferences", the same file the
                    // default shared preferences use, so UI_LANG lands where the preference screen
                    // keeps it.
                    SharedPreferences.Editor editor = context.getSharedPreferences(
                            context.getPackageName() + "_preferences", 0).edit();
                    editor.putString("UI_LANG", uiLanguage);
                    // commit() writes synchronously, so the new language is already stored when
                    // the locale is reapplied and the main screen restarts.
                    editor.commit();
                    LocaleHelper.applyLocale(SettingsFragment.this.getContext());
                    Intent intent = new Intent(SettingsFragment.this.getActivity(), AlQuranNewActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(268468224);
                    // The main activity starts with flags that clear the task, and this screen
                    // then finishes, so every screen is rebuilt under the new language.
                    SettingsFragment.this.getActivity().startActivity(intent);
                    SettingsFragment.this.getActivity().finish();
                    // Returning true also lets the ListPreference save the new value itself.
                    return true;
                }
            });
            CheckBoxPreference nightModePreference = (CheckBoxPreference) this.findPreference("NEIGHT_READING_MODE");
            nightModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public final boolean onPreferenceChange(Preference preference, Object serializable) {
                    // night mode 2 is on, 1 is off
                    AppCompatDelegate.setDefaultNightMode(((Boolean) serializable).booleanValue() ? 2 : 1);
                    try {
                        // The sleep blocks the thread running this listener for half a second
                        // between setting the default night mode and recreating the activity.
                        Thread.sleep(500L);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    // The fragment can be detached during the half-second wait, when getActivity() returns
                    // null, so recreate runs only while it is still attached.
                    if (SettingsFragment.this.getActivity() != null) {
                        SettingsFragment.this.getActivity().recreate();
                    }
                    // Returning true lets the checkbox save its new state, so the stored
                    // NEIGHT_READING_MODE matches the mode just applied.
                    return true;
                }
            });
            if (PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getContext()).getString("WORD_MEANING_SOURCE_ID", "1") == null) {
                NightModeChecker.savePreference(this.getContext(), "WORD_MEANING_SOURCE_ID", "1");
            }
            ArrayList sourceIds = new ArrayList();
            ArrayList sourceNames = new ArrayList();
            WordMeaningSourceLoader wordMeaningSourceLoader = new WordMeaningSourceLoader(this.getContext());
            ArrayList<WordMeaningSource> sources = wordMeaningSourceLoader.load();
            for (int i = 0; i < sources.size(); ++i) {
                sourceIds.add("" + sources.get(i).id);
                // Unlike the reciter list, this choice follows Locale.getDefault. It is checked
                // once for each source, and only "ar" selects the Arabic name.
                boolean arabic = Locale.getDefault().getLanguage().equalsIgnoreCase("ar");
                WordMeaningSource wordMeaningSource = sources.get(i);
                sourceNames.add(arabic ? wordMeaningSource.arabicName : wordMeaningSource.name);
            }
            ListPreference wordMeaningPreference = (ListPreference) this.findPreference("WORD_MEANING_SOURCE_ID");
            // The entry and value arrays are sized from the same sources list, so position i in
            // each refers to the same source, and its id is stored as a string.
            wordMeaningPreference.setEntries((CharSequence[]) sourceNames.toArray(new CharSequence[sources.size()]));
            wordMeaningPreference.setEntryValues((CharSequence[]) sourceIds.toArray(new CharSequence[sources.size()]));
            ((ListPreference) this.findPreference("WORD_MEANING_SOURCE_ID")).setOnPreferenceChangeListener(new NoOpSourceListener());
            Preference preference = this.findPreference("FACEBOOK_GROUP");
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The page opens through a generic VIEW intent. If no app can handle the URI,
                    // startActivity throws, and nothing in this handler catches it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/100000000000001"));
                    SettingsFragment.this.startActivity(intent);
                    return true;
                }
            });
            preference = this.findPreference("PRITETIX_APPS");
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The market scheme is handled by a store app, if one is installed, which
                    // shows the publisher's search results.
                    Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    SettingsFragment.this.startActivity(intent);
                    return true;
                }
            });
            preference = this.findPreference("PRITETIX_CHANNEL");
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The first URI targets an app that handles it. If startActivity throws, for
                    // example when no app handles it, the catch opens the same channel through a
                    // web URI.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube.com/channel/UC0000000000000000000000"));
                        SettingsFragment.this.startActivity(intent);
                    } catch (Exception exception) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        SettingsFragment.this.startActivity(intent);
                    }
                    return true;
                }
            });

        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }



        @Override
        public final void onCreatePreferences(Bundle bundle, String string) {

            // A stored value of the wrong type clears every default shared preference and closes
            // all activities in the task. The next launch therefore starts from default values
            // rather than from the stored ones. Any other exception is logged and closes this screen.
            try {
                // The preference XML has to be inflated before populatePreferences runs, because
                // that method looks up its keys in the resulting hierarchy.
                this.setPreferencesFromResource(R.xml.preferences, string);
                this.populatePreferences();
            } catch (ClassCastException exception) {
                PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().clear().apply();
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so no open screen keeps reading the cleared values.
                this.getActivity().finishAffinity();
            } catch (Exception exception) {
                Log.e("SettingsActivity", "onCreatePreferences", exception);
                // finish closes only this settings screen, and the stored preferences stay as they
                // were.
                this.getActivity().finish();
            }

        }
    }

}
