/*
 * Stores and removes scheduled favorite-brand notification rows in the local database, keyed by
 * category id.
 */
package com.dortatia.android.util;

import android.content.Context;

import com.dortatia.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public enum DailyAlarmHelper {
	INSTANCE;
	
	public void setFavoriteBrandNotificationAlarm(final Context context, final Date startDate, final String notificationMessage, final int categoryId,
		final int repeating) {
		final DatabaseHelper dh = DatabaseHelper.getHelper(context);
		final Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		// The instant from startDate is kept; setting the zone makes its day and time fields read
		// in the configured notification zone before the row is built.
		cal.setTimeZone(TimeZone.getTimeZone(context.getString(R.string.notification_time_timezone)));
		DatabaseHelper.DortatiaNotification n = NotificationHelper.constructNotification(context, notificationMessage, categoryId, cal, repeating);
		dh.insertNotication(n);
	}
	
	public void cancelFavoriteBrandNotificationAlarm(Context context, int categoryId) {
		final DatabaseHelper dh = DatabaseHelper.getHelper(context);
		dh.deleteNotificationsWithCategoryId(categoryId);
	}

}
