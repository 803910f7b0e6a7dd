/*
 * Accepts names ending in ".info", the metadata files TafsirManager scans for.
 */
package app.tafsir.download;

import java.io.File;
import java.io.FilenameFilter;

public final class InfoFileFilter implements FilenameFilter
{
	@Override
	public boolean accept(File dir, String filename)
	{
		return filename.endsWith(".info");
	}
}
