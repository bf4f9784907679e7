/*
 * Date helpers. Dates arrive as text from the server ("yyyy-MM-dd…" publish dates, ISO 8601
 * timestamps) and from the app itself (notes saved on the device carry "yyyy-MM-dd'T'HH:mm:ss",
 * history and bookmark rows carry epoch milliseconds). They are shown as a day-month-year date in
 * the language of the screen, or as a time span relative to now.
 */
package com.evvano.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

	public static final String DISPLAY_DATE = "dd MMMM yyyy";
	public static final String DISPLAY_DATE_TIME = "dd MMMM yyyy HH:mm";

	/** Formats read in order; the whole text has to match one of them. */
	public static final String[] DATE_FORMATS = new String[] {
			"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
			"yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd"
	};

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	public static Date convertISOStringToDate(String date) throws ParseException {
		if (date == null) {
			throw new ParseException("No date", 0);
		}
		String text = date.trim();
		for (String pattern : DATE_FORMATS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date result = format.parse(text, position);
			if (result != null && position.getIndex() == text.length()) {
				return result;
			}
		}
		// a date followed by anything else, e.g. "2024-03-05 10:20"
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		format.setLenient(false);
		return format.parse(text);
	}

	public static String convertYMDtoDateBible(Context context, String ymd) throws ParseException {
		Date date = convertISOStringToDate(ymd);
		return new SimpleDateFormat(DISPLAY_DATE, getLocale(context)).format(date);
	}

	public static String formatDateBible(Context context, long millis) {
		return new SimpleDateFormat(DISPLAY_DATE_TIME, getLocale(context)).format(new Date(millis));
	}

	public static String printHumanDate(Context context, long millis) {
		// "5 minutes ago", "yesterday", …; past a week the date itself
		return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
				DateUtils.MINUTE_IN_MILLIS).toString();
	}

	public static Locale getLocale(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return locale != null ? locale : Locale.getDefault();
	}
}
