package com.raldeno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar: a row of week day names over the day grid of the shown month, weeks starting
 * on Sunday. Today is drawn red and the tapped day on a blue disc; a tap on a day reports that
 * day at 00:00.
 */
public class RiliView extends View {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/** First day of the shown month, 00:00. */
	private final Calendar month = Calendar.getInstance();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Calendar selected;
	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void OnItemClick(Date date);
	}

	public RiliView(Context context, AttributeSet attrs) {
		super(context, attrs);
		month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
		// set(y, m, d, h, min, s) leaves milliseconds alone, so they are cleared here.
		month.set(Calendar.MILLISECOND, 0);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/** The shown month as "year-month", month 1..12 without padding, e.g. "2015-6". */
	public String getYearAndmonth() {
		// Calendar.MONTH counts from 0, hence the +1.
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	/** Shows the month before and returns it as getYearAndmonth does. */
	public String clickLeftMonth() {
		// Rolls over years, so January minus one is December of the previous year.
		month.add(Calendar.MONTH, -1);
		invalidate();
		return getYearAndmonth();
	}

	/** Shows the month after and returns it as getYearAndmonth does. */
	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		return getYearAndmonth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// 7 rows (names + up to 6 weeks), each 3/4 of a column wide
		setMeasuredDimension(width, resolveSize(width * 3 / 4, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cw = getWidth() / 7f;
		float ch = getHeight() / 7f;
		paint.setTextSize(ch * 0.45f);
		paint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cw * (i + 0.5f), ch * 0.65f, paint);
		}
		// Read on each draw, so the red mark moves when the date changes.
		Calendar today = Calendar.getInstance();
		Calendar day = (Calendar) month.clone();
		int first = firstColumn();
		for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			// Cells count from the Sunday of the first week. If the month starts Wednesday, first
			// = 3 and day 10 is cell 12: column 5, in row 2 below the names.
			int cell = first + d - 1;
			float x = cw * (cell % 7 + 0.5f);
			// A 31-day month starting Saturday reaches cell 36, which is the 7th and last row.
			float y = ch * (cell / 7 + 1);
			// The selection is drawn over the today colour.
			if (sameDay(day, selected)) {
				paint.setColor(Color.rgb(3, 123, 255));
				canvas.drawCircle(x, y + ch / 2, Math.min(cw, ch) * 0.45f, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(sameDay(day, today) ? Color.RED : Color.BLACK);
			}
			canvas.drawText(String.valueOf(d), x, y + ch * 0.65f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Clamped so a tap at x == width stays in column 6.
			int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
			// Minus 1 skips the names row, so a tap there gives -1 and is ignored.
			int row = (int) (event.getY() * 7 / getHeight()) - 1;
			// The inverse of the cell formula in onDraw.
			int d = row * 7 + column - firstColumn() + 1;
			// Taps on blank cells before day 1 or after the last day do nothing.
			if (row >= 0 && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				selected = (Calendar) month.clone();
				selected.set(Calendar.DAY_OF_MONTH, d);
				invalidate();
				if (listener != null) {
					listener.OnItemClick(selected.getTime());
				}
			}
		}
		// Consuming every event is needed to receive the ACTION_UP after ACTION_DOWN.
		return true;
	}

	/** Column (0 = Sunday) of the month's first day. */
	private int firstColumn() {
		// DAY_OF_WEEK runs from Sunday = 1, so Sunday gives 0 and Saturday gives 6.
		return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		// selected is null before the first tap, and null never matches.
		return b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
