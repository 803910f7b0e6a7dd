/*
 * Positive-button handler for the dialog built by ErrorDialogTask: a click finishes that task's
 * activity and returns null.
 */
package app.tafsir.download;

import callbacks.ResultCallback;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FinishActivityCallback implements ResultCallback 
{
	public final ErrorDialogTask owner;

	public FinishActivityCallback(ErrorDialogTask owner)
	{
		this.owner = owner;
	}
	@Override
	public Object invoke(Object obj) 
	{
		MaterialDialog p = (MaterialDialog) obj;
		owner.activity.finish();
		return null;
	}
}
