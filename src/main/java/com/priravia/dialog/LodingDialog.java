/*
 * Builds a loading dialog from the LodingDialog style and the dialog_loading layout; the
 * constructor is private, so DialogFactor is the only way to get one, and it returns the dialog
 * already showing.
 */
package com.priravia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** 带转圈和文字的加载框。 */
public class LodingDialog extends Dialog {

	private LodingDialog(Context context) {
		super(context, R.style.LodingDialog);
		setContentView(R.layout.dialog_loading);
	}

	/** 建好并显示一个加载框，cancelable 决定能否按返回键关闭。 */
	public static LodingDialog DialogFactor(Context context, String msg, boolean cancelable) {
		LodingDialog dialog = new LodingDialog(context);
		((TextView) dialog.findViewById(R.id.loading_title)).setText(msg);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
