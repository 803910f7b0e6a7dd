/*
 * Builds the list of downloadable translations and hands it to the activity. It fetches the remote
 * JSON list and makes one TranslationInfo per "data" item, with a "qcom"-prefixed id. Items that
 * TafsirManager already finds in storage are disabled. On the UI thread, an empty list shows
 * ErrorDialogTask; otherwise it installs the adapter and closes the wait dialog.
 */
package app.tafsir.download;

import app.data.FileDownloader;

import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TranslationListLoader implements Runnable
{
	public final DownloadTafsirTranslationActivity activity;
	@Override
	public void run()
	{
		TafsirManager manager = new TafsirManager(activity);
		final List<TranslationInfo> infos = new ArrayList<TranslationInfo>();
		
		String response = null;
		try 
		{
			response = FileDownloader.fetchTranslationList();
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}
		
		try 
		{
			// A failed fetch becomes "", which JSONObject rejects; the JSONException is caught
			// below, the list stays empty and the error dialog shows.
			JSONObject responseObject = new JSONObject(response == null ? "" : response);
			JSONArray translations = responseObject.getJSONArray("data");

			for (int i = 0; i < translations.length(); i++)
			{
				JSONObject o = translations.getJSONObject(i);
				// The prefix sends the id to the database branch of getVerseText, e.g. id 7
				// becomes qcom7 and is stored as qcom7.db.
				String id = "qcom" + o.getString("id");
				String name = o.getString("displayName");
				String translator = "";
				if(o.has("translator"))
				{
					translator = o.getString("translator");
				}
				if(o.has("translatorForeign"))
				{
					translator += " - " + o.getString("translatorForeign");
				}
				// A missing required key throws, which keeps only the items parsed before it.
				String language = o.getString("languageCode");
				String url = o.getString("fileUrl");
				TranslationInfo t = new TranslationInfo(id, name, language, translator, null, url);
				t.enabled = !manager.isDownloaded(id);
				infos.add(t);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(infos == null || infos.size() == 0)
				{
					// This already runs on the UI thread, so the task runs right away.
					activity.runOnUiThread(new ErrorDialogTask(activity));
				}
				else
				{
					activity.adapter = new TranslationListAdapter(activity, infos);
					activity.listView.setAdapter(activity.adapter);

					
					if (activity.waitDialog != null && activity.waitDialog.isShowing())
					{
						activity.waitDialog.dismiss();
					}
				}
				
			}
			
		});
	}
	public TranslationListLoader(DownloadTafsirTranslationActivity activity)
	{
		this.activity = activity;
	}
}
