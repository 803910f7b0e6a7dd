/*
 * Shows menu entries, each with a title and an icon, in a RecyclerView and turns a row click into
 * an action on the Quran display activity. A click reaches onClick in the view holder, which uses
 * the MenuActionHandler stored in listener to find the activity, the menu layout and the entry
 * list. It slides the menu out and removes it from its parent, then switches on the entry id. The
 * actions open the sura, juz or page dialogs, toggle word meanings, share a page image, add a
 * bookmark, or control audio playback through the shared player in StaticObjects. Only the go_back
 * and download_audio cases break out of the switch to finish the activity; every other case
 * returns first.
 */
package com.pritetix.mushaf.quran.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritetix.mushaf.general.business.StaticObjects;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioPlayer;
import app.audio.AudioPlayer2;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.settings.SettingsActivity;
import com.un4seen.bass.BASS;

import com.afollestad.materialdialogs.MaterialDialog;

import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.afollestad.materialdialogs.input.DialogInputExtKt;

import input.InputOkCallback;
import input.InputShowListener;
import input.InputTextCallback;

import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;

import model.Ayah;

import settings.NightModeChecker;

import reading.ReadingPosition;

import com.afollestad.materialdialogs.utils.MDUtil;

import ui.CloseCallback;
import ui.GotoPageHandler;
import ui.MenuEntry;
import ui.PageChoiceCallback;

import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.WhichButton;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public LayoutInflater inflater;
    public List<MenuEntry> items;
    /**
     * Must be a MenuActionHandler, because onClick casts it to one. While it is null, rows ignore
     * clicks.
     */
    public MenuItemListener listener;
    public MenuAdapter(Context context, ArrayList<MenuEntry> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_item_layout, parent, false);
        return new MenuViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).title);
        holder.iconView.setImageDrawable(items.get(position).icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface MenuItemListener {}

    /**
     * Registers itself as the row's click listener, so each bound row sends its clicks to onClick.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textViewMenuItem);
            iconView = itemView.findViewById(R.id.imageViewMenuIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Read when the click happens, so a listener set after the rows were bound still takes
            // effect.
            MenuItemListener listener = MenuAdapter.this.listener;
            if (listener != null) {
                // The position indexes the handler's entry list rather than this adapter's list,
                // so both lists must line up.
                int pos = getAdapterPosition();
                MenuActionHandler myListener = (MenuActionHandler) listener;
                RelativeLayout layout = myListener.layout;
                Activity context = myListener.activity;
                // The slide-out animation is started and the layout is removed from its parent
                // right away, so the menu leaves the screen before any action runs.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
                layout.startAnimation(animation);
                ViewGroup parent = (ViewGroup) layout.getParent();
                parent.removeView(layout);

                QuranDisplayActivity activity = myListener.activity;
                List<MenuEntry> actions = myListener.items;
                MenuEntry action = actions.get(pos);
                QuranDisplayActivity displayActivity = activity;
                int toDo = action.id;

                switch(toDo) {
                    // Each dialog is given a handler that wraps the activity, and its OK listener
                    // reads that handler to reach the pager.
                    case R.id.gotoSuraAyah: {
                        GotoSuraAyahDialog suraDialog = new GotoSuraAyahDialog();
                        GotoSuraAyahHandler suraHandler = new GotoSuraAyahHandler(displayActivity);
                        suraDialog.listener = suraHandler;
                        suraDialog.show(displayActivity.getSupportFragmentManager(), "MyDialogFragment");
                        return;
                    }
                    case R.id.gotoJozaHezb: {
                        GotoJuzHezbDialog dialog = new GotoJuzHezbDialog();
                        GotoJuzHezbHandler handler = new GotoJuzHezbHandler(displayActivity);
                        dialog.listener = handler;
                        dialog.show(displayActivity.getSupportFragmentManager(), "MyDialogFragment");
                        return;
                    }
                    case R.id.gotoPage: {
                        // Builds an input dialog for a page number by hand: an input stub view, a
                        // show listener, and a positive button that starts disabled, with
                        // text-change and OK callbacks that both wrap GotoPageHandler.
                        MaterialDialog builder = new MaterialDialog(displayActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                        builder.title(R.string.gotoPage, null);
                        GotoPageHandler callback = new GotoPageHandler(displayActivity);
                        Integer layoutRes = R.layout.md_dialog_stub_input;

                        boolean viewNoVPadding = false;

                        MDUtil.INSTANCE.assertOneSet("customView", null, layoutRes);
                        builder.getConfig().put("md.custom_view_no_vertical_padding", false);
                        builder.getView().getContentLayout().addCustomView(layoutRes, null, viewNoVPadding, false, false);
                        InputShowListener autoShowInput = new InputShowListener(builder);
                        builder.getShowListeners$core().add(autoShowInput);
                        // Makes sure a positive action button exists before its callback is
                        // attached and its enabled state is set.
                        if (!DialogActionExtKt.hasActionButton(builder, WhichButton.POSITIVE)) {
                            builder.positiveButton(android.R.string.ok, null, null);
                        }

                        builder.positiveButton(null, null, new InputOkCallback(builder, callback));
                        builder.getContext().getResources();
                        DialogInputExtKt.getInputField(builder);
                        // OK starts disabled until InputTextCallback reacts to typed text.
                        DialogActionExtKt.setActionButtonEnabled(builder, WhichButton.POSITIVE, false);
                        builder.getContext().getResources();
                        TextView inputField = DialogInputExtKt.getInputField(builder);
                        DialogInputExtKt.getInputLayout(builder).setHint(null);
                        // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers
                        // digits.
                        inputField.setInputType(2);
                        MDUtil.INSTANCE.maybeSetTextColor(inputField, builder.getContext(), R.attr.md_color_content, R.attr.md_color_hint);
                        Typeface typeface = builder.getBodyFont();
                        if (typeface != null) {
                            inputField.setTypeface(typeface);
                        }

                        TextView watchedField = DialogInputExtKt.getInputField(builder);
                        InputTextCallback textCallback = new InputTextCallback(builder, callback);
                        MDUtil.INSTANCE.textChanged((EditText) watchedField, textCallback);
                        builder.positiveButton(R.string.ok, null, new CloseCallback());
                        builder.negativeButton(R.string.cancel, null, new CloseCallback());
                        builder.show();
                        return;
                    }
                    case R.id.go_back: {
                        // Stops the audio only if the shared player and its stream exist and the
                        // stream is playing. The break then reaches activity.finish() below.
                        AudioPlayer2 audioPlayer2 = StaticObjects.player;
                        if (audioPlayer2 != null) {
                            AudioPlayer stream = audioPlayer2.stream;
                            if (stream != null && stream.isPlaying()) {
                                StaticObjects.player.stopPlayback();
                            }
                        }
                        break;
                    }
                    case R.id.word_meaning_on: {
                        // Saves the setting, then finishes and restarts the activity with its own
                        // intent so the pages are rebuilt with the new setting.
                        NightModeChecker.setWordMeaning(displayActivity, true);
                        displayActivity.finish();
                        displayActivity.startActivity(displayActivity.getIntent());
                        return;
                    }
                    case R.id.word_meaning_off: {
                        NightModeChecker.setWordMeaning(displayActivity, false);
                        displayActivity.finish();
                        displayActivity.startActivity(displayActivity.getIntent());
                        return;
                    }
                    case R.id.sharePage: {
                        View v = displayActivity.findViewById(R.id.pager);
                        // The drawing cache of the pager is copied into a new bitmap, so the cache
                        // can be turned off straight away.
                        v.setDrawingCacheEnabled(true);
                        Bitmap b;
                        b = Bitmap.createBitmap(v.getDrawingCache());
                        v.setDrawingCacheEnabled(false);
                        Intent share = new Intent("android.intent.action.SEND");
                        final String shareMessage = "https://play.google.com/store/apps/details?id=com.example.app";
                        share.setType("image/*");
                        share.putExtra("android.intent.extra.TEXT", shareMessage);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // The image is written into the media store to get a content URI that the
                        // receiving app can open.
                        String imgBitmapPath = MediaStore.Images.Media.insertImage(displayActivity.getContentResolver(), b, "Title", null);
                        // insertImage returns null when the media store refuses the image.
                        if (imgBitmapPath == null) return;
                        Uri imgBitmapUri = Uri.parse(imgBitmapPath);
                        share.putExtra("android.intent.extra.STREAM", imgBitmapUri);
                        displayActivity.startActivity(Intent.createChooser(share, "Select"));
                        return;
                    }

                    case R.id.add_bookmark_menu_item: {
                        SharedPreferences bookmarks = displayActivity.getSharedPreferences("BookMarks", Context.MODE_PRIVATE);
                        // Pager items are 0-based, so item 4 is stored as page 5.
                        int currentPage = displayActivity.pager.getCurrentItem();
                        int pageNumber = currentPage + 1;
                        // The first ayah of the first content line of the visible page gives the
                        // sura and verse to store.
                        List<Ayah> v = (List) displayActivity.getCurrentQuranView().getContentLines().get(0);
                        long timeStamp = System.currentTimeMillis();
                        ReadingPosition position = new ReadingPosition(v.get(0).verseNumber, v.get(0).suraNumber, timeStamp, pageNumber);
                        SharedPreferences.Editor editor = bookmarks.edit();
                        // The key is the millisecond timestamp, so each bookmark gets its own
                        // entry and a new one never replaces an old one unless both share the same
                        // millisecond.
                        editor.putString(position.timestamp + "", position.serialize());
                        editor.apply();
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast t = Toast.makeText(displayActivity, R.string.added_to_bookmarks, 0);
                        t.show();
                        return;
                    }
                    case R.id.play_sound_menu_item: {
                        // Maps labels to ayahs on the current page. An empty map does nothing, one
                        // entry plays at once, and more entries let the user choose from a list.
                        HashMap pageLabels = displayActivity.getPageLabelMap();
                        if (pageLabels.size() == 0) {
                            return;
                        } else if (pageLabels.size() == 1) {
                            Object firstKey = pageLabels.keySet().toArray()[0];
                            Ayah ayah = (Ayah) pageLabels.get((String) firstKey);
                            // The sura is stored globally before playAyah, which is given only the
                            // ayah number.
                            StaticObjects.currentSuraId = ayah.suraNumber;
                            displayActivity.playAyah(ayah.ayahNumber);
                            return;
                        } else {
                            MaterialDialog listDialog = new MaterialDialog(displayActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                            listDialog.title(R.string.choose, null);
                            Set keys = pageLabels.keySet();
                            // The labels keep the HashMap's iteration order, which need not follow
                            // their order on the page.
                            List<String> pages = new ArrayList(keys);
                            PageChoiceCallback choiceCallback = new PageChoiceCallback(displayActivity, pageLabels);
                            // Reusing an existing adapter requires it to be a PlainListDialogAdapter;
                            // otherwise an IllegalStateException is thrown. Without one, a new
                            // PlainListDialogAdapter is set.
                            if (DialogListExtKt.getListAdapter(listDialog) != null) {
                                String warning = "Prefer calling updateListItems(...) over listItems(...) again.";
                                Log.w("MaterialDialogs", warning.toString());
                                RecyclerView.Adapter listAdapter = DialogListExtKt.getListAdapter(listDialog);
                                if (!(listAdapter instanceof PlainListDialogAdapter)) {
                                    String error = "updateListItems(...) can't be used before you've created a plain list dialog.";
                                    throw new IllegalStateException(error.toString());
                                }

                                PlainListDialogAdapter pageAdapter = (PlainListDialogAdapter)listAdapter;
                                pageAdapter.setItems$core(pages);
                                pageAdapter.setSelection$core(choiceCallback);
                                pageAdapter.notifyDataSetChanged();
                            } else {
                                DialogListExtKt.customListAdapter(listDialog, new PlainListDialogAdapter(listDialog, pages, null, true, choiceCallback), null);
                            }

                            // Every branch of this case returns, so control never runs on into the
                            // pause case.
                            listDialog.positiveButton(R.string.ok, null, new CloseCallback());
                            listDialog.negativeButton(R.string.cancel, null, new CloseCallback());
                            listDialog.show();
                            return;
                        }

                    }
                    case R.id.pause_sound_menu_item: {
                        // Shown only while the stream plays: the stream holds where it is.
                        BASS.BASS_ChannelPause(StaticObjects.player.stream.streamHandle);
                        return;
                    }
                    case R.id.stop_sound_menu_item: {
                        StaticObjects.player.stopPlayback();
                        return;
                    }
                    case R.id.download_audio_menu_item: {
                        // Opens settings for audio download, then the break finishes the display
                        // activity.
                        Intent intent = new Intent(displayActivity, SettingsActivity.class);
                        displayActivity.startActivity(intent);
                        break;
                    }
                    // Unknown ids return without finishing the activity, though the menu has
                    // already been removed.
                    default:
                        return;
                }


                // Reached only from the go_back and download_audio cases.
                activity.finish();
            }

        }

    }
}
