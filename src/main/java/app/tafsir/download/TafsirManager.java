/*
 * Collects the tafsir translations the app can show and serves their verse text. The constructor
 * copies bundled "tafsir" assets to the first writable storage path when they are missing. It then
 * fills translations from the app's own assets, then from each plugin package, then from
 * downloaded .info/.db pairs in storage. getVerseText caches one translation and one sura's
 * verses, and reads again only when either changes. As the download listener it adds read bytes to
 * the activity's counter.
 */
package app.tafsir.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.AssetDatabaseHelper;
import app.data.DatabaseContext;
import app.data.DownloadListener;
import app.plugins.PluginInfo;
import app.plugins.PluginLoader;
import app.utils.AppUtils;

import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class TafsirManager implements DownloadListener
{
	public final Context context;
	/**
	 * Set by TranslationDownloadTask before downloading; onBytesRead casts it to the download
	 * activity.
	 */
	public DownloadHost listener;
	public ArrayList<TranslationInfo> translations;
	public TafsirManager(Context context)
	{
		this.context = context;
		String[] files = new String[0];
		try 
		{
			files = context.getAssets().list("tafsir");
		}
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}

		// Copy bundled tafsir assets to storage when missing
		for(int i = 0; i < files.length; i++)
		{
			try 
			{
		        InputStream ins = this.context.getAssets().open("tafsir/" + files[i]);
		        // With no writable storage path the copying stops for all remaining assets.
		        if (AppUtils.getWritableStoragePaths(context).length < 1)
		        {
		        	break;
		        }
				File file = new File(AppUtils.getWritableStoragePaths(context)[0] + File.separator + "tafsir" + File.separator + files[i]);
				// Only missing files are written; an existing copy is left as it is.
				if(!file.exists())
				{
					file.getParentFile().mkdirs();
					file.createNewFile();		

					OutputStream os = new FileOutputStream(file);

					byte[] buffer = new byte[1024];
					int length;
					while ((length = ins.read(buffer)) != -1)
					{
						os.write(buffer, 0, length);
					}
					ins.close();	    
					os.flush();
					os.close();
				}
				else ins.close();
			}
			catch (Exception e)
			{
				Log.e("tag", e.getMessage());
			}
		}
		translations = new ArrayList<TranslationInfo>();
		ArrayList<TranslationInfo> ts = loadPluginInfos(context.getPackageName());
		translations.addAll(ts);

    	PluginLoader pl = new PluginLoader(this.context);
    	ArrayList<PluginInfo> plugins = pl.loadPlugins("tafseer");
		for (int i = 0; i < plugins.size(); i++)
		{
			ArrayList<TranslationInfo> next = loadPluginInfos(plugins.get(i).packageName);
			translations.addAll(next);
		}

		ts = new ArrayList<TranslationInfo>();
		String tafsirLocation = AppUtils.getWritableStoragePaths(context)[0] + File.separator + "tafsir";
		File tafsirFolder = new File(tafsirLocation);
		files = tafsirFolder.list(new InfoFileFilter());
		if (files != null)
		{
			for(int i = 0; i < files.length; i++)
			{
				File file = new File(tafsirLocation, files[i]);
				// An .info file counts only if its .db is beside it, e.g. qcom12.info needs
				// qcom12.db, and the id is the file name without ".info".
				File dbFile = new File(file.getAbsolutePath().replace(".info", ".db"));
				if(dbFile.exists())
				{
					String contents = "";
					try 
					{
						FileInputStream fis = null;
						fis = new FileInputStream(file);
						InputStreamReader is = new InputStreamReader(fis, StandardCharsets.UTF_8);
						BufferedReader reader = new BufferedReader(is);
						String line = null;
						while ((line = reader.readLine()) != null)
						{
							contents += line + "\n";
						}
						reader.close();
					}
					catch (Exception e) {
					}
					// Line breaks are dropped after trimming, so the "name\tlanguage\ttranslator"
					// line written by TranslationDownloadTask becomes one string whose three
					// tab-separated fields fill name, language and translator.
					contents = contents.trim().replace("\n", "");
					String[] split = contents.split("\t");
					TranslationInfo t = new TranslationInfo(file.getName().replace(".info", ""), split[0], split[1], split[2], null, null);
					ts.add(t);
				}
			}
		}
		translations.addAll(ts);
	}
	/**
	 * Adds the bytes to the activity's running total, posts ProgressUpdateTask to the UI thread to
	 * redraw the percentage, and hands the activity's cancelFlag back to the caller.
	 */
	@Override
	public long onBytesRead(long n) 
	{
		DownloadTafsirTranslationActivity activity = (DownloadTafsirTranslationActivity)listener;
		activity.bytesRead += n;
		activity.runOnUiThread(new ProgressUpdateTask(activity));
		return activity.cancelFlag;
	}

	@Override
	public void onProgress(int progress)
	{
		
	}

	@Override
	public void onComplete() {
		
	}
	/**
	 * Texts of the loaded sura, indexed by ayah minus one.
	 */
	public String[] verses;
	/**
	 * Sura whose verses are in verses; reset to 0 when the translation changes, so the next lookup
	 * reloads.
	 */
	public int loadedSura;
	public TranslationInfo cachedInfo;

	@Override
	public void onError() {
		
	}
	/**
	 * True only when both the .info and the .db for the id exist in the storage tafsir folder.
	 */
	public boolean isDownloaded(String id)
	{
		File info = new File(AppUtils.getWritableStoragePaths(context)[0] + File.separator + "tafsir" +  File.separator + id + ".info");
		File db = new File(AppUtils.getWritableStoragePaths(context)[0] + File.separator + "tafsir" +  File.separator + id + ".db");
		return info.exists() && db.exists();
	}
	/**
	 * Returns one ayah's text, or "" for ayah -1, an unknown translation, a failed load or an ayah
	 * past the end of the sura.
	 */
	public String getVerseText(int sura, int ayah, String translationId)
	{
		if(ayah == -1)
		{
			return "";
		}
		// Ids containing this package name are read on each call from a bundled database named
		// after the id with dots turned into underscores, e.g. "a.b" opens "a_b.db", and the sura
		// cache is not used.
		if(translationId.contains("com.pritetix.alquranplugins"))
		{
			AssetDatabaseHelper helper = new AssetDatabaseHelper(context, translationId.replace(".", "_") + ".db");
			SQLiteDatabase database = helper.getDatabase();
			if(database != null)
			{
				Cursor cursor = database.query("tafseer", new String[]{"tafseer"}, "suraId=" + sura + " AND ayaNum=" + ayah, null, null, null, null);
				String ret = "";
				if(cursor != null)
				{
					// No row for the ayah gives "".
					if(cursor.moveToFirst())
					ret = cursor.getString(0);
					cursor.close();
				}
				
				database.close();
				return ret;
			}
			return "";
		}
		if(cachedInfo == null || cachedInfo.id != translationId)
		{
			for(int i = 0; i < translations.size(); i++)
			{
				if(translations.get(i).id.equalsIgnoreCase(translationId))
				{
					// The loaded verses belong to the previous translation, so they are reloaded.
					if(cachedInfo != translations.get(i))
					{
						loadedSura = 0;
					}
					cachedInfo = translations.get(i);
					break;
				}
			}
			// The cached entry must equal the id exactly, case included, or "" is returned.
			if(cachedInfo == null || !cachedInfo.id.equals(translationId))
			{
				return "";
			}
		}
		// loadedSura holds the number of the sura whose verses are loaded. Verses are reloaded
		// only when the sura or the translation changes.
		if(loadedSura != sura)
		{
			boolean loaded = false;
			// Entries without "qcom" in the id come from plugin assets at
			// tafsir/tafseer<id>/<sura>.txtx, passed through AppUtils.reverseBytes and decoded as
			// UTF-8.
			if(!cachedInfo.id.contains("qcom"))
			{
				try 
				{
					Context c = context.createPackageContext(cachedInfo.packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
					InputStream is = c.getAssets().open("tafsir/tafseer" + cachedInfo.id + "/" + sura + ".txtx");			
					byte[] buffer = new byte[is.available()];
					is.read(buffer);
					is.close();
					AppUtils.reverseBytes(buffer);				
					String text = new String(buffer, StandardCharsets.UTF_8);
					// Ids 26, 30 and 31 hold one verse per line; the rest separate verses with
					// '|', e.g. "a|b|c" gives "b" for ayah 2.
					if(cachedInfo.id.equals("26") || cachedInfo.id.equals("30") || cachedInfo.id.equals("31"))
					{
						verses = text.split("\n");
					}
					else
					{
						verses = text.split("\\|");
					}
					loadedSura = sura;
					loaded = true;
				} 
				catch (PackageManager.NameNotFoundException e) 
				{
					e.printStackTrace();
				} 
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Entries with "qcom" read the downloaded database: row k of table verses for the
				// sura, in cursor order, becomes ayah k+1.
				ArrayList<String> text = new ArrayList<String>();
				DatabaseContext databaseContext = new DatabaseContext(context);
				String dbPath = AppUtils.getWritableStoragePaths(context)[0] + File.separator + "tafsir" + File.separator + cachedInfo.id + ".db";
				SQLiteDatabase db = databaseContext.openOrCreateDatabase(dbPath, Context.MODE_WORLD_READABLE, null);
	
				String select = "sura=" + sura;
				Cursor cursor = db.query("verses", new String[]{"text"}, select, null, null, null, null);
				if(cursor != null && cursor.moveToFirst())
				{
					while(!cursor.isAfterLast())
					{
						text.add(cursor.getString(0));
					    cursor.moveToNext();
					}
		
					verses = text.toArray(new String[text.size()]);
					loadedSura = sura;
					loaded = true;
					cursor.close();
				}
				else
				{
					cursor.close();
				}
				db.close();
			}
			// A failed load leaves loadedSura unchanged, so the next call for this sura tries
			// again.
			if(!loaded)
			{
				return "";
			}
		}
		if(verses == null)
		{
			return "";
		}
		String ret = "";
		if(ayah - 1 < verses.length)
		{
			ret = verses[ayah - 1];
		}
		// "PREV" means the text is shared with the previous ayah
		if(ret.equals("PREV") && ayah > 1)
		{
			// Follows a chain of markers back, e.g. if ayahs 5 and 4 are both "PREV", ayah 5 gets
			// ayah 3's text; a "PREV" at ayah 1 is returned as it is.
			ret = getVerseText(sura, ayah - 1, translationId);
		}
		return ret;
	}
	/**
	 * Reads a plugin's info.txtx, reverses and decodes it, and splits it on CRLF into id,
	 * language, name and translator; returns null when the package or the file is missing.
	 */
	public TranslationInfo loadTranslationInfo(String packageName, String fileName)
	{
		TranslationInfo tafseer = null;
		try
		{
			Context c = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			InputStream is = c.getAssets().open(fileName);			
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			AppUtils.reverseBytes(buffer);				
			String text = new String(buffer, StandardCharsets.UTF_8);
			String[] infos = text.split("\r\n");
			tafseer = new TranslationInfo(infos[0], infos[2], infos[1], infos[3], packageName, null);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return tafseer;
	}
	/**
	 * Each asset folder whose name starts with "tafseer", e.g. tafseer12, yields the entry read
	 * from tafsir/tafseer12/info.txtx. Null entries are skipped, and an exception keeps the
	 * entries found so far.
	 */
	public ArrayList<TranslationInfo> loadPluginInfos(String packageName)
	{
		ArrayList<TranslationInfo> infos = new ArrayList<TranslationInfo>();
		String[] files = new String[0];
		try
		{
			Context ctx = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			files = ctx.getAssets().list("tafsir");
			for(int i = 0; i < files.length; i++)
			{
				if(files[i].startsWith("tafseer"))
				{
					TranslationInfo t = loadTranslationInfo(packageName, "tafsir/" + files[i] + "/info.txtx");
					if(t != null)
					{
						infos.add(t);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return infos;
	}
}
