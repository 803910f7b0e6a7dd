/*
 * Lists translations as checkbox rows, with the name and the translator on two lines. Each box
 * shows the item's selected and enabled flags. Checking a box writes selected back into the same
 * list the caller passed in, so the caller sees the choices. A new row is inflated on every call
 * rather than reusing convertView.
 */
package app.tafsir.download;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import java.util.List;
import java.util.Locale;

public final class TranslationListAdapter extends ArrayAdapter<TranslationInfo>
{
	public List<TranslationInfo> translations;
	public Context context;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
	    // The constructor stores the activity here, so this cast holds.
	    LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
	    View view = inflater.inflate(R.layout.download_tafseer_translation_row, parent, false);
	    CheckBox box = view.findViewById(R.id.checkBox1);
	    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) 
			{
				// Toggling stores the choice on the item at this row's position and redraws the
				// list. setChecked in getView stores nothing new and redraws nothing.
				if(translations.get(position).selected == isChecked) return;
				translations.get(position).selected = isChecked;
				notifyDataSetChanged();
			}
	    	
	    });
	    box.setChecked(translations.get(position).selected);
	    box.setEnabled(translations.get(position).enabled);
	    // The " \n " puts the translator on a second line of the label.
	    box.setText(translations.get(position).name + " \n " +  translations.get(position).translator);
	    return view;
	}
	public TranslationListAdapter(DownloadTafsirTranslationActivity activity,
			List t) 
	{
		super(activity, R.layout.download_audios_row, t);
		this.context = activity;
		this.translations = t;
		Locale.getDefault().getLanguage();
	}
}
