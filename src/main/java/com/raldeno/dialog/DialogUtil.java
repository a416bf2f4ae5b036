/*
 * Keeps at most one dialog at a time in a static field. Each create method first dismisses
 * whatever is held, then builds, fills and shows a new one, so opening a second dialog closes the
 * first.
 */
package com.raldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldeno.jiaolian.R;

/** 加载框与确认框；同一时间只记一个，dismiss() 关掉它。 */
public class DialogUtil {
	private static Dialog dialog;

	public interface Listener {
		void SureOnClick();

		void CancleOnClick();
	}

	public static void createLoadingDialog(Context context, String msg) {
		dismiss();
		dialog = new Dialog(context, R.style.LodingDialog);
		dialog.setContentView(R.layout.dialog_loading_view);
		((TextView) dialog.findViewById(R.id.loading_txt)).setText(msg);
		// The loading dialog ignores back, so only dismiss() closes it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * listener must not be null, since each button press calls it. Neither button closes the
	 * dialog, so it stays open until the listener or a cancel does.
	 */
	public static void createBaseCustomDialog(Context context, String title, boolean cancelable,
			String text, final Listener listener) {
		dismiss();
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_base_custom);
		((TextView) dialog.findViewById(R.id.dialog_base_title_tv_custom)).setText(title);
		((TextView) dialog.findViewById(R.id.dialog_base_text_tv_custom)).setText(text);
		dialog.findViewById(R.id.dialog_base_confirm_btn_custom_sure).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.SureOnClick();
					}
				});
		dialog.findViewById(R.id.dialog_base_confirm_btn_custom_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.CancleOnClick();
					}
				});
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already hidden, so the next create starts with no
		// dialog held.
		dialog = null;
	}
}
