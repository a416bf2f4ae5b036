package com.raldeno.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Timetool {

	private static final String DAY = "yyyy-MM-dd";

	/** Today's date as yyyy-MM-dd, so one value stands for the whole day. */
	public static String getnowtime2() {
		// A new formatter is made per call, because SimpleDateFormat is not safe to share across
		// threads.
		return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
	}

	/** Seconds since 1970 at the start of the given yyyy-MM-dd day; 0 if it does not parse. */
	public static long getTime1(String time) {
		try {
			// Uses the default time zone: "1970-01-02" at UTC+8 gives 57600. Parsing is lenient
			// and ignores trailing text, so "2015-13-01" gives 2016-01-01.
			return new SimpleDateFormat(DAY, Locale.CHINA).parse(time).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}
}
