/*
 * Shows the 604 Quran pages full-screen in a ViewPager2, with one QuranPageFragment per page; the
 * adapter records each fragment by position so the current page's view can be found later. Every
 * page scroll or selection saves the page and its surah, looked up in an asset map, as the last
 * reading position. A menu click from a page builds a sliding overlay menu whose items depend on
 * the word-meaning preference, the selected qari's downloaded suras and whether
 * StaticObjects.player is playing. Audio goes through that shared player, which playAyah creates
 * on first use.
 */
package com.pritetix.mushaf.quran.presentation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import com.pritetix.mushaf.general.business.StaticObjects;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.audio.AudioPlayer2;
import app.audio.DownloadConfig;

import com.pritetix.mushaf.R;

import app.component.PlayerState;

import helpers.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import locale.LocaleHelper;

import model.Ayah;

import ui.MenuEntry;
import page.MenuTouchListener;
import page.PageCallback;
import page.QuranPageFragment;

import reading.ReadingPosition;

import app.utils.AppUtils;

import android.view.MenuInflater;

public class QuranDisplayActivity extends FragmentActivity implements PageCallback {
	public ViewPager2 pager;
	public QuranPagerAdapter pagerAdapter;
	public static final int defaultPosition = 0;

	/**
	 * Re-reads the whole pagesurahjuzmap.txt asset on each call and takes line pageIndex. Its
	 * second "-"-separated field is parsed as the surah index, while the page is stored 1-based,
	 * so pageIndex 0 is saved as page 1. commit writes synchronously.
	 */
	public static void updateLastReadingPosition(QuranDisplayActivity activity, int pageIndex)
	{
		SharedPreferences mPrefs = activity.getSharedPreferences("lastReadingPositionNew2", MODE_PRIVATE);

		String mapJSON = AppUtils.readAssetText(activity, "pagesurahjuzmap.txt");
		String[] lines = mapJSON.split("\n");
		String[] parts = lines[pageIndex].split("-");
		int surahIndex = Integer.parseInt(parts[1]);

		ReadingPosition lastPosition = new ReadingPosition(0, surahIndex, 0L, pageIndex+1);
		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putString("lastReadingPositionStringNew2", lastPosition.serialize());
		ed.commit();
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocaleHelper.applyLocale(getBaseContext());

		View decorView = getWindow().getDecorView();
		// Hide both the navigation bar and the status bar.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);

		setContentView(R.layout.activity_quran_display);
		pager = findViewById(R.id.pager);
		pagerAdapter = new QuranPagerAdapter(this);
		// The callback must be set before setAdapter, because createFragment copies it into every
		// fragment it builds.
		pagerAdapter.callback = this;
		pager.setAdapter(pagerAdapter);
		// Jump to passed page
		if (savedInstanceState != null) {
			pager.setCurrentItem(savedInstanceState.getInt("pager_position"), false);
		} else if (getIntent().getExtras() != null) {
				pager.setCurrentItem(getIntent().getExtras().getInt("pageIndex"), false);
		}
		else
		{
			pager.setCurrentItem(50, false);
		}

		// Preload previous and next pages
		pager.setOffscreenPageLimit(2);
		ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrollStateChanged(int position) {
			}
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				// position is the index of the leftmost visible page, so the saved position
				// follows the page being dragged, frame by frame.
				updateLastReadingPosition(QuranDisplayActivity.this, position);
			}
			@Override
			public void onPageSelected(int position) {
				updateLastReadingPosition(QuranDisplayActivity.this, position);
			}
		};
		pager.registerOnPageChangeCallback(pageChangeListener);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// BACKLIGHT defaults to true, so the screen stays on unless the user turned it off.
		if(sharedPref.getBoolean("BACKLIGHT", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only the navigation bar flag is reapplied here, unlike the fullscreen pair set in
		// onCreate.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	/**
	 * Turns pager positions 0 to 603 into fragments for pages 1 to 604. Each fragment is stored in
	 * fragments under its position, which getCurrentQuranView reads.
	 */
	public final class QuranPagerAdapter extends FragmentStateAdapter {
		public PageCallback callback;

		public HashMap fragments;

		public QuranPagerAdapter(FragmentActivity activity) {
			super(activity.getSupportFragmentManager(), activity.getLifecycle());
			fragments = new HashMap();
		}
		@Override
		public final Fragment createFragment(int position) {
			QuranPageFragment frag = new QuranPageFragment();
			frag.pageNumber = position + 1;
			if(getIntent().getExtras() != null) {
				int pageNum = getIntent().getExtras().getInt("pageIndex");
			}
			fragments.put(position, frag);

			// The activity set at creation receives the fragment's callbacks, such as onMenuClick.
			frag.callback = this.callback;
			return frag;
		}
		@Override
		public final int getItemCount() {
			return 604;
		}
	}


	@Override
	public final void onBackPressed() {
		// Playback on StaticObjects.player is stopped before going back, but only when its stream is playing.
		if(StaticObjects.player != null)
		{
			if(StaticObjects.player.stream != null && StaticObjects.player.stream.isPlaying())
			{
				StaticObjects.player.stopPlayback();
			}
		}
		super.onBackPressed();
	}


	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Save state between screen orientations
		outState.putInt("pager_position", pager.getCurrentItem());
	}
	/**
	 * Depends on the adapter having created the fragment for the current item, since it is looked
	 * up by that position in fragments.
	 */
	public final QuranViewNew getCurrentQuranView()
    {
        QuranPagerAdapter adapter;
        adapter = pagerAdapter;
        int index = pager.getCurrentItem();
        QuranPageFragment fragment = (QuranPageFragment) adapter.fragments.get(index);
        if(fragment == null)
        	Log.d("Stop", "Stop");
        return  (QuranViewNew)fragment.quranView;
    }

	@Override
	public void onMenuClick(View v)
	{
		if(v == null)
			return;

		PopupMenu popup = new PopupMenu(this, v);
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.genaric_quran_activity_menu, popup.getMenu());
        Menu menu = popup.getMenu();
		// The menu offers only the opposite of the current word-meaning state. When the preference
		// is off, word_meaning_off is removed and word_meaning_on stays.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("WORD_MEANING", true))
		{
			menu.removeItem(R.id.word_meaning_off);
		}
		else
		{
			menu.removeItem(R.id.word_meaning_on);
		}

		HashMap<String, Ayah> labelToAyah = null;

		PlayerState stateHelper = new PlayerState(15, this);

		// Get map label to ayah map, only if a qari is selected
		DownloadConfig selectedQari = stateHelper.getDownloadConfig();
		// labelToAyah stays null when no qari is chosen or the page has no content lines. Null is
		// not an empty map, so the else branch below still shows playback items.
		if(selectedQari != null && getCurrentQuranView().getContentLines() != null)
			labelToAyah = getPageLabelMap();

		// An empty map means the page has no ayah label in a downloaded sura, so all playback
		// items go and only the download item is left.
		if (labelToAyah != null && labelToAyah.size() == 0)
		{
			menu.removeItem(R.id.play_sound_menu_item);
			menu.removeItem(R.id.stop_sound_menu_item);
			menu.removeItem(R.id.pause_sound_menu_item);
		}
		else
		{
			// While the stream plays, stop and pause are offered; otherwise only play. The
			// download item is dropped in both cases.
			if(StaticObjects.player != null && StaticObjects.player.stream != null && StaticObjects.player.stream.isPlaying())
			{
				menu.removeItem(R.id.play_sound_menu_item);
			}
			else
			{
				menu.removeItem(R.id.stop_sound_menu_item);
				menu.removeItem(R.id.pause_sound_menu_item);
			}
			menu.removeItem(R.id.download_audio_menu_item);
		}

		ArrayList<MenuEntry> listMenu = new ArrayList<>();
		// Copies the surviving items into MenuEntry objects, because the menu is shown through a
		// RecyclerView rather than the PopupMenu itself.
		for (int i=0; i<menu.size(); i++)
		{
			MenuItem m = menu.getItem(i);
			listMenu.add(new MenuEntry(m.getItemId(), m.getTitle().toString(), m.getIcon()));
		}

		MenuAdapter mMenuAdapter = new MenuAdapter(this, listMenu);
		LayoutInflater inflaterWater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout)inflaterWater.inflate(R.layout.menu_layout, null);

		RecyclerView recyclerView = layout.findViewById(R.id.recyclerViewMenu);

		// use a linear layout manager
		RecyclerView.LayoutManager mLayoutManager;
		mLayoutManager = new LinearLayoutManager(this);

		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(mMenuAdapter);

		// The overlay takes the decor view's full size and slides in over the content root.
		// MenuActionHandler handles item taps and MenuTouchListener handles touches on the
		// overlay.
		layout.setLayoutParams(new ViewGroup.LayoutParams(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight()));
		Animation bottomUp = AnimationUtils.loadAnimation(this,
				R.anim.slide_left);
		layout.startAnimation(bottomUp);
		ViewGroup rootView = findViewById(android.R.id.content);
		rootView.addView(layout);
		mMenuAdapter.listener = new MenuActionHandler(this, layout, listMenu);
		layout.setOnTouchListener(new MenuTouchListener(this, layout));
	}


	/**
	 * Maps menu labels to the ayah that playback should start from, keeping only ayahs in suras
	 * downloaded for the selected qari; with no qari the result is empty. Labels are map keys, so
	 * a later entry with the same label replaces an earlier one. Two "*" markers on one page, for
	 * example, keep only the second.
	 */
	public final HashMap<String, Ayah> getPageLabelMap()
	{
		HashMap<String, Ayah> labelToAyahMap = new HashMap<>();

		// Add the first ayah label
		Ayah firstAyah = getCurrentQuranView().getContentLines().get(0).get(0);
		labelToAyahMap.put(getResources().getString(R.string.from_start_of_this_page), firstAyah);

		// Add ayah sarting label
		QuranViewNew htmlViewCmp = getCurrentQuranView();
		for (int line = 0; line < htmlViewCmp.getContentLines().size(); line++)
		{
			List<Ayah> ayahLine = htmlViewCmp.getContentLines().get(line);
			for (int ayahPos = 0; ayahPos < ayahLine.size(); ayahPos++)
			{
				String flagText = ayahLine.get(ayahPos).plainText;
				String ayahLabel;

				// Entries whose plainText is all digits are treated as sura starts and labelled
				// with that sura's name; "*" entries get the quarter label.
				if(TextUtils.isDigitsOnly(flagText))
				{
					// suraNumber runs from 1 to 114, and DialogHelper takes it zero-based, so the
					// range check is 0 to 113.
					if(ayahLine.get(ayahPos).suraNumber-1 >= 0 && ayahLine.get(ayahPos).suraNumber-1 <= 113)
					{
						String text = DialogHelper.getSuraName(this, ayahLine.get(ayahPos).suraNumber-1);
						ayahLabel = getResources().getString(R.string.from_start_of) + text;
					}
					else
						continue;
				}
				else if(ayahLine.get(ayahPos).plainText.equals("*"))
					ayahLabel = getResources().getString(R.string.from_start_of_quarter);
				else
					continue;

				labelToAyahMap.put(ayahLabel, ayahLine.get(ayahPos));
			}
		}

		Set keysSet = labelToAyahMap.keySet();

		// now update downloadedAyahLabels
		HashMap<String, Ayah> downloadedAyahLabels = new HashMap<>();
		PlayerState stateHelper = new PlayerState(15, this);
		DownloadConfig selectedQari = stateHelper.getDownloadConfig();
		// keysSet is not changed inside the loop, so each toArray call gives the same order and
		// index i points at the same key.
		for(int i=0; i<keysSet.size(); i++)
		{
			Ayah data = labelToAyahMap.get(((Object[])(keysSet.toArray()))[i]);
			if(selectedQari != null && stateHelper.isSuraDownloaded(selectedQari.audioId, data.suraNumber))
				downloadedAyahLabels.put(keysSet.toArray()[i].toString(), labelToAyahMap.get(((Object[])(keysSet.toArray()))[i]));
		}

		return downloadedAyahLabels;
	}

	/**
	 * Starts playback at a global ayah number through the shared player. The repeat count is
	 * stored as a string preference and parsed, defaulting to "3".
	 */
	public final void playAyah(int globalAyahNumber)
	{
		// The player is created once, so later changes to the repeat settings do not reach an
		// existing StaticObjects.player.
		if(StaticObjects.player == null)
		{
			boolean repeatConfig = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AYAHAT_REPEAT", false);
			int repeat = Integer.parseInt(
					PreferenceManager.getDefaultSharedPreferences(this).getString("AYAHAT_REPEAT_NUM", "3")); // Default is repeat 3 times
			StaticObjects.player = new AudioPlayer2(this, repeatConfig, repeat);
		}

		StaticObjects.player.playFromWord(globalAyahNumber);
	}
}
