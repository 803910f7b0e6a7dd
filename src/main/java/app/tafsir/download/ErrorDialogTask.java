package app.tafsir.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.pritetix.mushaf.R;
import com.pritetix.mushaf.tafsir.DownloadTafsirTranslationActivity;

import dialog.DialogBuilder;
import dialogutil.DialogHelper;
import viewutil.ViewInflater;

/**
 * Builds the connection error dialog. Pressing OK finishes the download activity.
 */
public final class ErrorDialogTask implements Runnable
{
	public final DownloadTafsirTranslationActivity activity;
	@Override
	public void run()
	{
		DialogBuilder dialog = new DialogBuilder(activity);
		dialog.title(R.string.alert);
		Integer message = R.string.connection_error;
		DialogHelper helper = DialogHelper.instance;
		DialogHelper.requireOneSet("message", null, message);
		DialogContentLayout contentLayout = dialog.dialogLayout.getContentLayout();
		Typeface typeface = dialog.bodyTypeface;
		contentLayout.a(false);
		// Create the message view on first use
		if (contentLayout.s == null)
		{
			ViewGroup parent = contentLayout.r;
			TextView view = (TextView) ViewInflater.inflate(contentLayout, R.layout.md_dialog_stub_message, parent);
			contentLayout.r.addView(view);
			contentLayout.s = view;
		}
		TextView messageView = contentLayout.s;
		if (typeface != null)
		{
			messageView.setTypeface(typeface);
		}
		helper.applyTextColor(messageView, dialog.windowContext, R.attr.md_color_content, null);
		Context context = dialog.windowContext;
		// Reads the body line spacing from the theme and falls back to 1.1. The finally block
		// recycles the TypedArray even if reading throws.
		TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.md_line_spacing_body});
		float spacing;
		try
		{
			spacing = array.getFloat(0, 1.1f);
		}
		finally
		{
			array.recycle();
		}
		messageView.setLineSpacing(0.0f, spacing);
		messageView.setText(DialogHelper.resolveText(dialog, message, null, 4));
		dialog.positiveButton(R.string.ok, null, new FinishActivityCallback(this));		
	}

	public ErrorDialogTask(DownloadTafsirTranslationActivity activity)
	{
		this.activity = activity;
	}
}
