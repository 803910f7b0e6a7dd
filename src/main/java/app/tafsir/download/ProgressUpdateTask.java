package app.tafsir.download;

import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

public final class ProgressUpdateTask implements Runnable
{
	public final DownloadTafsirTranslationActivity activity;
	@Override
	public void run()
	{
		// bytesRead holds the bytes read so far. For example, 2500 of 10000 gives 25. The float
		// math keeps bytes×100 from overflowing an int.
		int percent = (int) (activity.bytesRead * 100.0f / activity.totalBytes);
		activity.downloadProgress.setProgress(percent);
	}
	public ProgressUpdateTask(DownloadTafsirTranslationActivity activity)
	{
		this.activity = activity;
	}
}
