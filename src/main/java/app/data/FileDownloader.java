/*
 * Downloads over HTTP. fetchTranslationList returns a remote listing as one string, and
 * downloadFile streams a URL into a file while reporting to a DownloadListener. downloadFile
 * reports progress as a percentage of the announced content length. It lets the listener cancel
 * through the return value of onBytesRead, which it stores in cancelled. It ends by calling
 * onError or onComplete and deletes a file that does not match the announced size.
 */
package app.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader
{
    /**
     * Nonzero means cancelled; it is set from the listener's onBytesRead result and checked on
     * each pass of the read loop.
     */
    public long cancelled = 0L;

	public static String fetchTranslationList() throws IOException
	{
		// Start connection
		InputStream stream = null;
		HttpURLConnection connection = null;
		try
		{
			URL url = new URL("https://android.quran.com/data/translations.php?v=5");
			connection = (HttpURLConnection) url.openConnection();
			// Read timeout is 10 s and connect timeout 15 s, both given in milliseconds.
			connection.setReadTimeout(10000 /* milliseconds */);
			connection.setConnectTimeout(15000 /* milliseconds */);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
			connection.setDoInput(true);
			
			// Starts the query
			connection.connect();
			stream = connection.getInputStream();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// A failure to connect or get the response returns null instead of throwing; read
			// errors after this point do throw.
			return null;
		}

		// Convert the InputStream into a string
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 4096);
		StringBuilder builder = new StringBuilder();
		
		String line;
		while ((line = reader.readLine()) != null)
		{
			// readLine strips line breaks, so the lines are joined with nothing between them.
			builder.append(line);
		}
		reader.close();
		connection.disconnect();
		return builder.toString();
	}

	public final void downloadFile(String fileURL, String newFilePath, DownloadListener listener)
	{
		URL url = null;
		File destinationFile = null;
		FileOutputStream fos = null;
		InputStream is = null;
		
		long fileSize = 0;
		// A downloader may be used again after a cancelled download.
		cancelled = 0;
		long downloadedBytesCount = 0;
		int progress = 0, lastProgress = 0;
		
		try
		{
			if(listener != null)
			{
				listener.onProgress(0);
			}

			url = new URL(fileURL);
			URLConnection connection = url.openConnection();
            connection.setConnectTimeout(100000);
            connection.setReadTimeout(100000);
            connection.connect();
            // getContentLength gives -1 when the server announces no length; the body itself is
            // read through a second connection opened by openStream.
            fileSize = connection.getContentLength();

			is = url.openStream();

			destinationFile = new File(newFilePath);

			// create the parent folders if the file doesn't exist yet
			if (!destinationFile.exists())
			{
				destinationFile.getParentFile().mkdirs();
			}

			fos = new FileOutputStream(destinationFile);
			byte[] buf = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = is.read(buf)) != -1 && cancelled == 0)
			{
				downloadedBytesCount += bytesRead;
				// Example: 512 of 2048 bytes gives 512*100/2048 = 25. With no announced length
				// (-1) the result is negative, which the clamp below reports as 0.
				progress = (fileSize != 0 ? (int) (downloadedBytesCount * 100 / fileSize) : 0);

				// The listener hears only changes, so many chunks within one percent cause a
				// single call.
				if(lastProgress != progress){
					lastProgress = progress;

					if(listener != null)
					{
						listener.onProgress(progress >= 0 && progress <= 100 ? progress : 0);
					}
				}

                fos.write(buf, 0, bytesRead);

                // The chunk is already written when the listener is told. A nonzero return ends
                // the loop, but the loop condition reads one more chunk first, and that chunk is
                // discarded.
                if(listener != null)
                    cancelled = listener.onBytesRead(bytesRead);
			}

            // cancelled
            if(cancelled != 0)
                destinationFile.delete();
		}
		catch (MalformedURLException exception)
		{
			// Deletes only when more bytes arrived than were announced, which covers any progress
			// with an unknown length (-1); other partial files are left to the size check in
			// finally.
			if(fileSize < downloadedBytesCount && destinationFile != null)
			{
				destinationFile.delete();
			}
			exception.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			if(fileSize < downloadedBytesCount && destinationFile != null)
			{
				destinationFile.delete();
			}
			e.printStackTrace();
		}
		catch (IOException e)
		{
			if(fileSize < downloadedBytesCount && destinationFile != null)
			{
				destinationFile.delete();
			}
			e.printStackTrace();
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException exception)
				{
					exception.printStackTrace();
				}
			}
			
			// Both streams are closed before the size check, so the delete below acts on a closed
			// file.
			if(fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException exception)
				{
					exception.printStackTrace();
				}
			}
			
			// onError fires when the bytes read differ from the announced size, so a cut-off
			// download keeps no file. Every other ending, including cancellation, reaches onComplete.
			if (fileSize > 0 && fileSize != downloadedBytesCount && cancelled == 0)
			{
				// Example: 1000 bytes announced and 600 received deletes the file and calls
				// onError; with no announced length only onComplete can be reached.
				if (destinationFile != null)
				{
					destinationFile.delete();
				}
				if (listener != null)
				{
					listener.onError();
				}
			}
			else
			{
				if(listener != null)
				{
					listener.onComplete();
				}
			}
		}
	}
}
