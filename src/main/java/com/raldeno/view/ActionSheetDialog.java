/*
 * builder must be called before any other method, because it creates the dialog and the content
 * container that the rest of the methods use. Each addSheetItem appends a TextView to that
 * container and numbers it from the container's child count. show opens the dialog, and either a
 * choice or cancel closes it.
 */
package com.raldeno.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeno.jiaolian.R;

/**
 * A sheet of choices rising from the bottom of the screen with a cancel button under them. Use:
 * new ActionSheetDialog(context).builder(), then addSheetItem(...) for each choice, then show().
 * A tap on a choice closes the sheet and calls its listener with the choice's number from 1.
 */
public class ActionSheetDialog {

	private final Context context;
	private Dialog dialog;
	private LinearLayout content;

	/**
	 * Blue is the only colour; its hex string is parsed by Color.parseColor in addSheetItem.
	 */
	public enum SheetItemColor {
		Blue("#037BFF");

		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		// A minimum width of the full screen width, so the sheet spans the screen.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the sheet; no item listener is called.
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Together with the MATCH_PARENT width, this pins the sheet to the bottom edge across its
		// whole width.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// Counted before the item is added, so the first item gets 1 and the third gets 3. This
		// holds only while the container holds nothing but sheet items.
		final int which = content.getChildCount() + 1;
		float density = context.getResources().getDisplayMetrics().density;
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(Color.parseColor(color.color));
		item.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density));
		// Items after the first get a 1 px gap above them, through which the container's
		// background shows as a separator.
		params.topMargin = which == 1 ? 0 : 1;
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet is closed before the listener runs, so the listener sees it already
				// gone.
				dialog.dismiss();
				listener.onClick(which);
			}
		});
		content.addView(item, params);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
