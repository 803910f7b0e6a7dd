/*
 * Metadata for one tafsir translation: id, display name, language, translator, source plugin
 * package and download URL, either of which may be null, plus list flags.
 */
package app.tafsir.download;

public final class TranslationInfo
{
	public boolean selected, enabled;
	public final String id, url, name, language, translator;
	public String packageName;
	public TranslationInfo(String id, String name, String language, String translator, String packageName, String url)
	{
		this.id = id;
		this.name = name;
		this.language = language;
		this.translator = translator;
		this.packageName = packageName;
		this.url = url;
	}
}
