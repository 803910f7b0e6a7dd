package app.tafsir.download;

import callback.ResultCallback;
import dialog.DialogBuilder;

/**
 * Handles the OK button of the connection error dialog by closing the download screen.
 */
public final class FinishActivityCallback implements ResultCallback 
{
	public final ErrorDialogTask owner;

	public FinishActivityCallback(ErrorDialogTask owner)
	{
		this.owner = owner;
	}
	@Override
	public Object onPositive(Object obj) 
	{
		DialogBuilder p = (DialogBuilder) obj;
		owner.activity.finish();
		return null;
	}
}
