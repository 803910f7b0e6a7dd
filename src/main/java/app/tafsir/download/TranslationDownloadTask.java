/*
 * Downloads the chosen translations into the storage tafsir folder and reports back to the
 * activity. It first sums each URL's reported length as the progress total, and gives up on all of
 * them if any lookup fails. Each id that stays inside the folder is then fetched with
 * TafsirManager as listener, saved as <id>.db or unpacked from <id>.zip into <id>.db, and
 * described by an <id>.info line. Afterwards it posts UI work that closes the progress dialog and
 * either relaunches the activity or shows a connection error.
 */
package app.tafsir.download;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import app.data.FileDownloader;
import app.utils.AppUtils;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class TranslationDownloadTask implements Runnable 
{
	public final DownloadTafsirTranslationActivity activity;
	public final TafsirManager manager;
	/**
	 * Downloaded in list order; the list is walked twice, once for sizes and once for files.
	 */
	public final List<TranslationInfo> translations;
	@Override
	public void run()
	{		
		// Lets TafsirManager.onBytesRead add each chunk to this activity's counter.
		manager.listener = activity;
		
		int totalBytes  = 0;
		// The loop stops at the first failed lookup.
		for(int i = 0; i < translations.size() && totalBytes != -1; i++)
		{
			try 
			{
				URL url = new URL(translations.get(i).url);
				URLConnection c = url.openConnection();
				c.connect();
				// An unknown length (-1) adds nothing.
				totalBytes += Math.max(c.getContentLength(), 0);
			}
			catch (MalformedURLException e) 
			{
				e.printStackTrace();
				// -1 marks a failed size lookup and ends the loop. Nothing is then downloaded
				// and the error dialog is posted.
				totalBytes = -1;
			} catch (IOException e) 
			{
				e.printStackTrace();
				totalBytes = -1;
			}
		}
		if(totalBytes != -1)
		{
			// ProgressUpdateTask divides the bytes read by this total.
			activity.totalBytes = totalBytes;
			for(int i = 0; i < translations.size(); i++)
			{
				String tafsirFolder = AppUtils.getWritableStoragePaths(manager.context)[0] + File.separator + "tafsir";
				// Ids that resolve outside the folder are skipped, e.g. "../x" under /s/tafsir
				// becomes /s/x. So are ids that resolve to the folder itself, since the check
				// needs a trailing separator.
				if(!isInsideFolder(tafsirFolder, translations.get(i).id))
				{
					continue;
				}
				FileDownloader downloader = new FileDownloader();
				// URLs containing "ext=zip" are archives, saved as <id>.zip and then read back
				// from that same path.
				if(translations.get(i).url.contains("ext=zip"))
				{
					String savePath = AppUtils.getWritableStoragePaths(manager.context)[0] + File.separator + "tafsir" + File.separator + translations.get(i).id + ".zip";
					downloader.downloadFile(translations.get(i).url, savePath, manager);
					String zipFile = translations.get(i).id + ".zip";
					String unzipLocation = AppUtils.getWritableStoragePaths(manager.context)[0] + File.separator + "tafsir";
					try  
					{
						FileInputStream fis = new FileInputStream(unzipLocation + File.separator + zipFile);
						ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));    
						ZipEntry ze = null;
						int size;
						byte[] buffer = new byte[1024];
						
						while ((ze = zis.getNextEntry()) != null) 
						{
							ze.getName();
							// Every entry is written to the translation's own .db file
							String name = zipFile.replace(".zip", ".db");
							if(ze.isDirectory())
							{
								File unzipFile = new File(unzipLocation + name);
								unzipFile.mkdirs();
								continue;

							}
							// Each file entry opens <id>.db afresh, so in an archive with several
							// files the last one's bytes are kept.
							FileOutputStream fout = new FileOutputStream(unzipLocation + File.separator + name);
							while ((size = zis.read(buffer, 0, buffer.length)) != -1) 
							{
								fout.write(buffer, 0, size);
							}
							zis.closeEntry();
							fout.close();
						}
						zis.close();
					} catch(IOException e) 
					{
						e.printStackTrace();
						// No .info for an archive that could not be extracted.
						continue;
					}
					
				}
				else
				{
					String savePath = AppUtils.getWritableStoragePaths(manager.context)[0] + File.separator + "tafsir" + File.separator + translations.get(i).id + ".db";
					downloader.downloadFile(translations.get(i).url, savePath, manager);
				}
				String infoPath = AppUtils.getWritableStoragePaths(manager.context)[0] + File.separator + "tafsir" + File.separator + translations.get(i).id + ".info";				
				// Tab-separated name, language and translator, the order in which TafsirManager
				// splits them back into a TranslationInfo.
				String line = translations.get(i).name + "\t" + translations.get(i).language + "\t" + translations.get(i).translator;
				File infoFile = new File(infoPath);
				// A failed create is only logged; the FileOutputStream below also creates the file
				// and truncates any old contents.
				if(!infoFile.exists())
				{
					try 
					{
						infoFile.createNewFile();
					} catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
				try
				{
				    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				            new FileOutputStream(infoFile), Charset.forName("UTF-8")));

				    out.write(line);
				    out.newLine();

				    out.close();
				    
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
			
		// Posted whether or not the sizes were found. If the activity is still active, it unlocks
		// the orientation, closes the progress dialog and, unless the sizes failed, relaunches the
		// activity with the same intent so the list reloads.
		final boolean failed = totalBytes == -1;
		// Runnables posted here run in order on the UI thread, so the progress dialog is closed
		// before the error dialog appears.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(!activity.isActive)
				{
					return;
				}
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				if(activity.downloadProgress != null && activity.downloadProgress.isShowing())
				{
					activity.downloadProgress.dismiss();
				}
				// The error dialog posted below shows on this screen.
				if(failed)
				{
					return;
				}
				
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.completed);
				builder.setMessage(R.string.completed_successfuly);
				builder.setPositiveButton(R.string.ok, null);
				
				// Finishing and then restarting with the same intent reopens the screen from
				// scratch.
				activity.finish();
				activity.startActivity(activity.getIntent());
			}
		});
		if(totalBytes == -1)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if(!activity.isActive)
					{
						return;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(R.string.error);
					builder.setMessage(R.string.connection_error);
					builder.setPositiveButton(R.string.ok, null);
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					
					// Only a positive button is set, so this lookup can give null; both lookups
					// are checked before they are colored with the first theme color.
					TextView textView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
					if (textView != null)
					{
						textView.setTextColor(AppUtils.getThemeColors(activity)[0]);
					}
					
					textView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					if (textView != null)
					{
						textView.setTextColor(AppUtils.getThemeColors(activity)[0]);
					}

				}
			});
		}
	}
	/**
	 * Both paths are resolved canonically, so ".." and links are followed before comparing; an
	 * IOException counts as outside.
	 */
	private static boolean isInsideFolder(String folder, String id)
	{
		try
		{
			String base = new File(folder).getCanonicalPath();
			String target = new File(folder, id).getCanonicalPath();
			return target.startsWith(base + File.separator);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	public TranslationDownloadTask(DownloadTafsirTranslationActivity a,
			TafsirManager m, ArrayList<TranslationInfo> infos) 
	{
		activity = a;
		manager = m;
		translations = infos;
	}
}
