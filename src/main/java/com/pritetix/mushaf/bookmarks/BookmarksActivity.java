/*
 * Lists saved bookmarks, each stored as a string value in the private "BookMarks" preferences and
 * keyed by its timestamp. Every change rebuilds the list the same way: read all values, parse each
 * into a ReadingPosition, sort with BookmarkComparator, and set a fresh BookmarkAdapter on the
 * list view. A tap opens the display activity at the bookmarked page. A long press asks before
 * deleting one entry, and the clear-all menu item empties the store.
 */
package com.pritetix.mushaf.bookmarks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import com.pritetix.mushaf.general.business.StaticObjects;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import locale.LocaleHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import reading.ReadingPosition;

public class BookmarksActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener,  AdapterView.OnItemLongClickListener {

	public ListView listView;
	/**
	 * Replaced rather than updated after each change, so handlers read items through this field
	 * and not through a saved copy.
	 */
	public BookmarkAdapter bookmarkAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before setContentView, so the locale step comes ahead of layout inflation.
		LocaleHelper.applyLocale(getBaseContext());

		setContentView(R.layout.bookmark);

		Toolbar myChildToolbar = findViewById(R.id.tool_bar);
		myChildToolbar.setTitle(R.string.bookmarks);
		setSupportActionBar(myChildToolbar);

		listView = (ListView) findViewById(R.id.lv_bookmarks);

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		{
			// Transparent cache colours keep the list from painting an opaque fill behind its rows
			// while it scrolls.
			listView.setDrawingCacheEnabled(false);
			listView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
			listView.setCacheColorHint(Color.TRANSPARENT);
		}

		listView.requestFocus(0);

		final SharedPreferences sharedpreferences = getSharedPreferences("BookMarks", Context.MODE_PRIVATE);
		ArrayList<ReadingPosition> arrayList = new ArrayList<>();
		// Only the values are read, and each must be a String or the cast below throws
		// ClassCastException; map order is unspecified, which is why the list is sorted.
		Object[] sharedpreferencesMap = sharedpreferences.getAll().values().toArray();

		for (int index=0; index<sharedpreferencesMap.length ; index++) {
			String keyAsString = (String) sharedpreferencesMap[index];
			arrayList.add(new ReadingPosition(keyAsString));
		}

		Collections.sort(arrayList, new BookmarkComparator());

		bookmarkAdapter = new BookmarkAdapter(this, arrayList);
		listView.setAdapter(bookmarkAdapter);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bookmarks_activity, menu);
		// SupportMenu offers group dividers on every API level, but the framework Menu method
		// exists only from API 28 (P), so other menus are checked against the SDK version.
		if (menu instanceof androidx.core.internal.view.SupportMenu) {
			((androidx.core.internal.view.SupportMenu) menu).setGroupDividerEnabled(true);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			menu.setGroupDividerEnabled(true);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ReadingPosition readingPosition = (ReadingPosition) bookmarkAdapter.getItem(position);
		Intent intent = new Intent(BookmarksActivity.this, QuranDisplayActivity.class);
		// The extra is one less than the stored page; for example, page 5 is sent as pageIndex 4.
		intent.putExtra("pageIndex", readingPosition.page - 1);
		// Both shared position fields are reset to -1 before launching, so the page extra is the
		// only position handed over.
		StaticObjects.currentSuraId = -1;
		StaticObjects.currentWordIndex = -1;
		startActivity(intent);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menuItemClearAll) {
			SharedPreferences sharedpreferences = getSharedPreferences("BookMarks", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			// apply() updates the in-memory map at once and writes to disk later, so the getAll()
			// below already returns no values and the rebuilt list is empty.
			editor.clear();
			editor.apply();

			ArrayList<ReadingPosition> arrayList = new ArrayList<>();
			Object[] sharedpreferencesMap = sharedpreferences.getAll().values().toArray();

			for (int index=0; index<sharedpreferencesMap.length ; index++) {
				String keyAsString = (String) sharedpreferencesMap[index];
				arrayList.add(new ReadingPosition(keyAsString));
			}

			Collections.sort(arrayList, new BookmarkComparator());

			bookmarkAdapter = new BookmarkAdapter(this, arrayList);
			listView.setAdapter(bookmarkAdapter);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> adapterView, View view, final int position, long id) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						// The position is captured from the long press, and the item is looked up
						// only when Yes is pressed.
						ReadingPosition readingPosition = (ReadingPosition) bookmarkAdapter.getItem(position);

						SharedPreferences sharedpreferences = getSharedPreferences("BookMarks", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferences.edit();
						// Keys are the bookmark's timestamp as a decimal string, so this removes
						// exactly that entry; a key that is not present leaves the store
						// unchanged.
						editor.remove(readingPosition.timestamp+"");
						editor.apply();

						ArrayList<ReadingPosition> arrayList = new ArrayList<>();
						Object[] sharedpreferencesMap = sharedpreferences.getAll().values().toArray();

						for (int index=0; index<sharedpreferencesMap.length ; index++) {
							String keyAsString = (String) sharedpreferencesMap[index];
							arrayList.add(new ReadingPosition(keyAsString));
						}

						Collections.sort(arrayList, new BookmarkComparator());

						bookmarkAdapter = new BookmarkAdapter(BookmarksActivity.this, arrayList);
						listView.setAdapter(bookmarkAdapter);

						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.do_you_want_to_delete).setPositiveButton(R.string.yes, dialogClickListener)
				.setNegativeButton(R.string.no, dialogClickListener);
		AlertDialog dialog = builder.create();
		dialog.show();
		Button btnNegative = dialog.getButton(Dialog.BUTTON_NEGATIVE);
		Button btnPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);

		// Returning true consumes the long press, so onItemClick does not also fire for the same
		// touch.
		return true;
	}
}
