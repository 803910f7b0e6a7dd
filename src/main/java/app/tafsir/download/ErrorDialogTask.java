/*
 * Shows a connection-error dialog with the alert title and one OK button that finishes the
 * download activity through FinishActivityCallback. The message view is set up by hand, the way
 * the dialog library's message helper does it: body font, then the theme's content color, then
 * themed line spacing, then the resolved string. TranslationListLoader posts it when the
 * translation list comes back empty.
 */
package app.tafsir.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;

public final class ErrorDialogTask implements Runnable
{
	public final DownloadTafsirTranslationActivity activity;
	@Override
	public void run()
	{
		MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		dialog.title(R.string.alert, null);
		Integer message = R.string.connection_error;
		MDUtil helper = MDUtil.INSTANCE;
		helper.assertOneSet("message", null, message);
		DialogContentLayout contentLayout = dialog.getView().getContentLayout();
		Typeface typeface = dialog.getBodyFont();
		// Creates the message view on first use
		contentLayout.setMessage(dialog, message, null, typeface, null);
		TextView messageView = contentLayout.findViewById(R.id.md_text_message);
		if (typeface != null)
		{
			messageView.setTypeface(typeface);
		}
		helper.maybeSetTextColor(messageView, dialog.getWindowContext(), R.attr.md_color_content, null);
		Context context = dialog.getWindowContext();
		// The array holds one attribute, so index 0 reads it, and 1.1 is used when the theme
		// leaves it unset.
		TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.md_line_spacing_body});
		float spacing;
		try
		{
			spacing = array.getFloat(0, 1.1f);
		}
		finally
		{
			// Recycled in finally so the TypedArray goes back to the pool even if reading it
			// throws.
			array.recycle();
		}
		messageView.setLineSpacing(0.0f, spacing);
		messageView.setText(helper.resolveString(dialog, message, null, false));
		dialog.positiveButton(R.string.ok, null, new FinishActivityCallback(this));		
		dialog.show();
	}

	public ErrorDialogTask(DownloadTafsirTranslationActivity activity)
	{
		this.activity = activity;
	}
}
