/*
 * Callbacks from FileDownloader.downloadFile; a nonzero onBytesRead return cancels the download.
 */
package app.data;

public interface DownloadListener
{
	public void onComplete();
	public long onBytesRead(long bytesRead);
	public void onError();
	public void onProgress(int percent);
}
