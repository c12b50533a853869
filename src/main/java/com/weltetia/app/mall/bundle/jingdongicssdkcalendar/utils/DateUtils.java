/*
 * Static helpers that turn millisecond timestamps into formatted strings and back, build
 * year-month-day strings from their parts, and style a year-month label in a TextView. Parsing and
 * formatting create a new SimpleDateFormat on each call, in the default time zone, so no formatter
 * is shared between threads.
 */
package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class DateUtils {
	public static String getDate(long roundTime) {
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateformat.format(new Date(roundTime));
	}

	public static String getFromatDate(long data, String format) {
		SimpleDateFormat simpleDateformat = new SimpleDateFormat(format);
		try {
			return simpleDateformat.format(new Date(data));
		} catch (Exception e) {
			return "";
		}
	}

	public static long getTimestamp(String dateStr) {
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
		// Stays 0 when the text does not parse, so callers cannot tell a failure from the epoch.
		long timestamp = 0;
		try {
			timestamp = simpleDateformat.parse(dateStr).getTime();
		} catch (ParseException e) {
		}
		return timestamp;
	}

	public static String getFromatDate(String data, String format) {
		if(data == null){
			return null;
		}

		SimpleDateFormat simpleDateformat = new SimpleDateFormat(format);
		try {
			// The string must hold milliseconds; non-numeric text makes parseLong throw, and the
			// method returns an empty string.
			return simpleDateformat.format(new Date(Long.parseLong(data)));
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean checkDate(String dateStr) {
		// Checks only the digit layout of the whole string, so month 13 or day 99 still matches.
		String reg = "\\d{4}-\\d{2}-\\d{2}";
		return Pattern.matches(reg, dateStr);
	}

	/**
	 * 年月层用的日期
	 */
	public static String formatDateStr(String year, String month) {
		return year + "年" + month + "月";
	}

	/**
	 * 转换日历数使用的日期，格式：yyyy-M-d
	 */
	public static String formatDate(int year, int month, int day) {
		// There is no padding: month 3 and day 5 give year-3-5.
		return year + "-" + month + "-" + day;
	}

	/**
	 * 转换日历数使用的日期，格式：yyyy-M
	 */
	public static String formatMonth(int year, int month) {
		return year + "-" + month;
	}

	/**
	 * 月份小于10时补0，格式：MM
	 */
	public static String formatMonth(int month) {
	    StringBuilder sb = new StringBuilder();
	    // Single-digit months get a leading zero: 7 gives 07, while 12 stays 12.
	    if (month < 10) {
            return sb.append(0).append(month).toString();
	    }
		return String.valueOf(month);
	}

	/**
	 * 转换日历数使用的日期，格式：yyyy-MM-dd
	 */
	public static String formatDate(int year, String month, String day) {
		return year + "-" + month + "-" + day;
	}

	/**
	 * 转换日历数使用的日期，格式：yyyy-MM-d
	 */
	public static String formatDateToServer(int year, String month, int day) {
		// The month arrives as a string that may already be padded, while the day stays unpadded.
		return year + "-" + month + "-" + day;
	}

	public static void handleDateText(final Context context, final int size1, final int size2, TextView textView, String data) {
		if(context != null && textView != null) {
			try {
				// Expects text shaped like formatDateStr output. If either character is missing,
				// indexOf gives -1, setSpan throws, and the catch shows the plain text.
				int dayIndex = data.indexOf("年");
				int monthIndex = data.indexOf("月");
				SpannableString textSpan = new SpannableString(data);
				// With 年 at index 4 and 月 at 7, the number spans 0–4 and 5–7 are bold at size1,
				// and the characters at 4–5 and 7–8 get size2, in pixels.
				textSpan.setSpan(new AbsoluteSizeSpan(size1), 0, dayIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, dayIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textSpan.setSpan(new AbsoluteSizeSpan(size1), dayIndex + 1, monthIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textSpan.setSpan(new StyleSpan(Typeface.BOLD), dayIndex + 1, monthIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textSpan.setSpan(new AbsoluteSizeSpan(size2), dayIndex, dayIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textSpan.setSpan(new AbsoluteSizeSpan(size2), monthIndex, monthIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				textView.setText(textSpan);
			} catch (Exception e) {
				textView.setText(data);
			}
		}

	}
}
