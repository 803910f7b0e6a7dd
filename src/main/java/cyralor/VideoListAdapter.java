/*
 * Fills a list with looping video previews and gives each row a select button; each video is read
 * from an asset inside another installed package. getView reuses rows through the ViewHolder
 * stored in the view tag and rebinds the video and button for the current item. A click saves that
 * item's id under the TV_BG_CHOOSE preference, then posts BackgroundSelectedToast to the main
 * thread.
 */
package cyralor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.alqurantv.CyraLorActivity;
import com.pritetix.mushaf.scalablevideoview.ScalableVideoView;

import java.io.IOException;
import java.util.Vector;

public final class VideoListAdapter extends ArrayAdapter<VideoItem> {
    public final CyraLorActivity activity;


    /**
     * Holds a row's two child views so that a recycled row skips findViewById; it is stored as the
     * row's tag.
     */
    public static final class ViewHolder {
        public ScalableVideoView videoView;
        public Button selectButton;
    }

    public VideoListAdapter(CyraLorActivity activity, Vector videos) {
        super(activity, R.layout.generic_list_row_for_video, videos);
        this.activity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VideoItem item = getItem(position);
        final ViewHolder holder;

        View rowView = convertView;

        // Only a fresh row is inflated; a recycled convertView already carries the ViewHolder
        // tagged here.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.generic_list_row_for_video, parent, false);
            holder.videoView = (ScalableVideoView) rowView.findViewById(R.id.scalableVideoView);
            holder.selectButton = (Button) rowView.findViewById(R.id.btn_select_video);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        try {
            // the video is an asset of another installed package
            holder.videoView.setDataSource(holder.videoView.getContext()
                    .createPackageContext(item.packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                    .getAssets().openFd(item.videoAssetName));
            // The listener is set before prepare() so it is in place when preparation completes;
            // it then sizes the view, turns on looping and starts playback.
            holder.videoView.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

                    holder.videoView.setLayoutParams(params);
                    mp.setLooping(true);
                    mp.start();

                }
            });
            holder.videoView.mediaPlayer.prepare();
        } catch (IOException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        holder.selectButton.setText(activity.getString(R.string.select));
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every getView call, so a recycled row saves the id
                // of its current item.
                int selectedBackgroundId = item.id;

                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("TV_BG_CHOOSE", selectedBackgroundId);
                editor.commit();

                // The toast is posted only after commit() has returned, so it follows the stored
                // choice.
                new Handler(Looper.getMainLooper()).post(
                        new BackgroundSelectedToast(VideoListAdapter.this)
                );
            }
        });


        return rowView;
    }

}
