/*
 * Builds the option lists for a payment card's expiry month and year pickers, each with a prompt
 * string at index 0.
 */
package com.dortatia.android.util;

import android.content.Context;

import com.dortatia.android.R;

import java.util.Calendar;

import org.joda.time.DateTimeZone;

public class DateHelper {
	private static final DateTimeZone tz = DateTimeZone.forID("America/Los_Angeles");

	public static String[] getMonths(Context context) {
		String[] months = new String[13];
		months[0] = context.getResources().getString(R.string.payment_card_exp_month_prompt);
		// append a 0 to month string if number < 10
		for (int i = 1; i < 10; i++) {
			months[i] = "0" + i;
		}

		for (int i = 10; i < 13; i++) {
			months[i] = String.valueOf(i);
		}

		return months;
	}

	/**
	 * Index 0 is the prompt; indexes 1 to 21 hold the current year and the next 20, so with
	 * current year Y the list ends at Y+20.
	 */
	public static String[] getYears(Context context) {
		String[] years = new String[22];
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		years[0] = context.getResources().getString(R.string.payment_card_exp_year_prompt);

		for (int i = 1; i < 22; i++) {
			int iYear = year + (i - 1);
			years[i] = String.valueOf(iYear);
		}
		
		return years;
	}
}
