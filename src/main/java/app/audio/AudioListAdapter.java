/*
 * Adapts a list of AudioItem to checkbox rows. getView inflates a row for position n and copies
 * the item's checked and enabled flags onto its checkbox. Checkbox changes are written back into
 * the same item before the list is redrawn, so items remains the record of what is selected.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pritetix.mushaf.R;

import java.util.List;
import java.util.Locale;

public final class AudioListAdapter extends ArrayAdapter<AudioItem>
{
    public Context context;
    public List<AudioItem> items;
    public final String language;
    
    public AudioListAdapter(final Context context, final List<AudioItem> items) {
        super(context, R.layout.download_audios_row, items);
        this.context = context;
        this.items = items;
        // Read once at construction; a later locale change does not reorder the row text.
        this.language = Locale.getDefault().getLanguage();
    }
    
    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in is replaced.
        inflate = ((Activity)this.context).getLayoutInflater().inflate(R.layout.download_audio_row, viewGroup, false);
        final CheckBox checkBox = (CheckBox)inflate.findViewById(R.id.checkBox1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                // Writes into the item at this row's position n; notifyDataSetChanged then redraws
                // all rows from items.
                items.get(n).checked = checked;
                notifyDataSetChanged();
            }
        });
        // Both flags are unboxed, so a null checked or enabled throws NullPointerException.
        checkBox.setChecked(this.items.get(n).checked);
        checkBox.setEnabled(this.items.get(n).enabled);
        // Right-to-left languages show the subtitle first.
        if (this.language.equals("ar") || this.language.equals("fa") || this.language.equals("ur") || this.language.equals("ckb") || this.language.equals("yi")) {
            checkBox.setText(this.items.get(n).subtitle + " \t " + this.items.get(n).title);
        }
        else {
            checkBox.setText(this.items.get(n).title + " \t " + this.items.get(n).subtitle);
        }
        return inflate;
    }
}
