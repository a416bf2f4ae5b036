/*
 * Builds day bounds with a Calendar in the default time zone and locale; the Date passed in is not
 * changed.
 */
package com.raldeno.tools;

import java.util.Calendar;
import java.util.Date;

public class DateUtil1s {

	public static Date now() {
		return new Date();
	}

	/** 00:00:00.000 of the day of date. */
	public static Date dayBegin(Date date) {
		return at(date, 0, 0, 0, 0);
	}

	/** 23:59:59.999 of the day of date. */
	public static Date dayEnd(Date date) {
		return at(date, 23, 59, 59, 999);
	}

	/**
	 * Keeps the year, month and day of date and overwrites the time of day, so any time such as
	 * 14:20:05 gives 23:59:59.999 of that same day for dayEnd.
	 */
	private static Date at(Date date, int hour, int minute, int second, int milli) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, milli);
		return c.getTime();
	}
}
