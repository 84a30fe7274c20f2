/*
 * Keeps scheduled notifications in a local SQLite table, one row per notification with its
 * category, title, calendar date, time, text, repeat and favorite flags. A single helper instance
 * is shared through getHelper, and each query or write opens the database, does its work and
 * closes it again in a finally block. Rows are turned into DortatiaNotification objects by column
 * position, so the column order in onCreate and the indexes read in buildNotificationsFromCursor
 * must stay in step. Date lookups compare the stored day, month and year with the fields of a
 * Calendar, whose month is zero-based.
 */
package com.dortatia.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.network.gson.GsonManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHelper extends SQLiteOpenHelper {
	static final String NOTIFICATIONS_TABLE_NAME = "notifications";
	public static final String TAG = DatabaseHelper.class.getSimpleName();
	private Gson gson = GsonManager.getGson();
	/**
	 * Raising this runs onUpgrade on existing installs, which must then handle the old version.
	 */
	static final int DATABASE_VERSION = 4;
	private static final String DATABASE_NAME = "dortatia";
	/**
	 * Set on every getHelper call to the caller's context, which getTodayNotifications then uses
	 * to read the notification zone.
	 */
	private static Context context;
	private static DatabaseHelper dbHelper;
	private final static Object synclock = new Object();

	/**
	 * Creates the shared instance on first call under synclock, bound to the application context;
	 * later calls return that same instance whatever context is passed.
	 */
	public static DatabaseHelper getHelper(final Context context) {
		synchronized (synclock) {
			if (dbHelper == null) {
				dbHelper = new DatabaseHelper(context.getApplicationContext());
			}
		}
		com.dortatia.android.util.DatabaseHelper.context = context;
		return dbHelper;
	}

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public void dumpDebug(){
		context.getDatabasePath(DATABASE_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + NOTIFICATIONS_TABLE_NAME + " " + "(id integer primary key autoincrement, "
			+ "categoryId integer, title text, day integer, month integer, year integer, hour integer, minute integer, notificationText text, repeating integer, "
			+ "notificationId integer, favorite integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps run from the installed version upward: case 2 has no break, so a version 2
		// database is rebuilt and then also gets the favorite column from case 3. Version 3 only
		// adds that column; other versions fall outside the switch.
		switch (oldVersion) {
		case 2:
			db.execSQL("drop table if exists remote_data");
			db.execSQL("drop table if exists " + NOTIFICATIONS_TABLE_NAME);
			// This schema has no favorite column; the ALTER in case 3, reached by fall-through,
			// adds it.
			db.execSQL("create table if not exists " + NOTIFICATIONS_TABLE_NAME + " " + "(id integer primary key autoincrement, "
				+ "categoryId integer, title text, day integer, month integer, year integer, hour integer, minute integer, notificationText text, repeating integer, "
				+ "notificationId integer)");
			try {
				DortatiaPreferences prefs = DortatiaPreferences.getInstance();
				// Copies the session id into the token for an authenticated user who has a session
				// but no token; a failure here is logged so the schema upgrade still completes.
				if (prefs.isUserAuthenticated() && StringUtils.isEmpty(prefs.getToken()) && StringUtils.isNotEmpty(prefs.getSessionId())) {
					prefs.setToken(prefs.getSessionId());
				}
			} catch (Exception e) {
				ErrorHelper.log(e);
			}
		case 3:
			db.execSQL("ALTER TABLE " + NOTIFICATIONS_TABLE_NAME + " ADD COLUMN favorite integer");
		}
	}

	/**
	 * Deletes all notifications with the given category id.
	 * 
	 * @param categoryId
	 *            the category id whose notifications are deleted
	 */
	public synchronized void deleteNotificationsWithCategoryId(final int categoryId) {
		final SQLiteDatabase database = getWritableDatabase();
		database.delete(NOTIFICATIONS_TABLE_NAME, "categoryId=?", new String[] { "" + categoryId });
		database.close();
	}

	public synchronized List<DortatiaNotification> getNotificationsWithCategoryId(final int categoryId) {
		final List<DortatiaNotification> result = new ArrayList<DortatiaNotification>();
		final SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query(NOTIFICATIONS_TABLE_NAME, new String[] { "*" }, "categoryId = ?", new String[] { "" + categoryId }, null, null, null);
			result.addAll(buildNotificationsFromCursor(cursor));
		} finally {
			// A failed query still closes the cursor and then the database through the nested
			// finally blocks.
			try {
				if (cursor != null) {
					cursor.deactivate();
					cursor.close();
				}
			} finally {
				database.close();
			}
		}
		return result;
	}

	public synchronized void insertNotication(final DortatiaNotification notification) {
		final SQLiteDatabase database = getWritableDatabase();
		try {
			final ContentValues cv = new ContentValues();
			// The id column is filled by autoincrement and notificationId is left unset, so
			// neither is put here.
			cv.put("title", notification.getTitle());
			cv.put("day", notification.getDay());
			cv.put("month", notification.getMonth());
			cv.put("year", notification.getYear());
			cv.put("hour", notification.getHour());
			cv.put("minute", notification.getMinute());
			cv.put("repeating", notification.getRepeating());
			cv.put("categoryId", notification.getCategoryId());
			cv.put("notificationText", notification.getNotificationMessage());
			cv.put("favorite", notification.getFavorite());
			database.insert(NOTIFICATIONS_TABLE_NAME, null, cv);
		} finally {
			database.close();
		}
	}

	private DortatiaNotification constructNotification(String title, int day, int month, int year, int hour, int minute, String notificationText,
		int repeating, int categoryId, int favorite) {
		DortatiaNotification n = new DortatiaNotification();
		n.setTitle(title);
		n.setDay(day);
		n.setMonth(month);
		n.setYear(year);
		n.setHour(hour);
		n.setMinute(minute);
		n.setNotificationMessage(notificationText);
		n.setRepeating(repeating);
		n.setCategoryId(categoryId);
		n.setFavorite(favorite);
		return n;
	}

	/**
	 * Counts rows for the category on the calendar date of timeMillis in the device's default
	 * zone; hour and minute are not compared, so any row on that date counts.
	 */
	public boolean isEventNotificationSet(final int categoryId, final long timeMillis) {
		final SQLiteDatabase database = getReadableDatabase();
		long rows = 0;

		try {
			final Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timeMillis);
			rows = DatabaseUtils.queryNumEntries(database, NOTIFICATIONS_TABLE_NAME, "categoryId=" + categoryId + " AND day=" + cal.get(Calendar.DAY_OF_MONTH)
				+ " AND month=" + cal.get(Calendar.MONTH) + " AND year=" + cal.get(Calendar.YEAR));
		} finally {
			database.close();
		}

		return rows > 0;
	}

	/**
	 * One notification row as an object; Gson reads the JSON keys event_id and name into
	 * categoryId and message.
	 */
	public static class DortatiaNotification implements Serializable {

		private static final long serialVersionUID = 4459297906068946883L;
		@SerializedName("event_id")
		int categoryId;
		int repeating;
		int day;
		int month;
		int year;
		String title;
		int hour;
		int minute;
		@SerializedName("name")
		String message;
		int favorite;

		public int getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public int getRepeating() {
			return repeating;
		}

		public void setRepeating(int repeating) {
			this.repeating = repeating;
		}

		public int getDay() {
			return day;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public int getMonth() {
			return month;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public int getYear() {
			return year;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getHour() {
			return hour;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getMinute() {
			return minute;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public String getNotificationMessage() {
			return message;
		}

		public void setNotificationMessage(String notificationMessage) {
			this.message = notificationMessage;
		}

		public void setFavorite(int favorite) {
			this.favorite = favorite;
		}

		public int getFavorite() {
			return favorite;
		}

		private void parse(final JSONObject response) throws JSONException {
			if (response.has("title")) {
				title = response.getString("title");
			}

			if (response.has("hour")) {
				hour = response.getInt("hour");
			}

			if (response.has("minute")) {
				minute = response.getInt("minute");
			}

			if (response.has("message")) {
				message = response.getString("notificationText");
			}
		}

		/**
		 * putOpt leaves out a null title or message; hour and minute are always present, so an
		 * unset time is written as 0.
		 */
		public JSONObject getJson() throws JSONException {
			final JSONObject json = new JSONObject();
			json.putOpt("title", title);
			json.putOpt("hour", hour);
			json.putOpt("minute", minute);
			json.putOpt("notificationText", message);

			return json;
		}
	}

	public synchronized List<DortatiaNotification> retrieveAllPendingNotifications() {
		final String[] columns = new String[] { "*" };
		final SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = null;
		try {
			// An empty selection adds no WHERE clause, so every stored row is returned whatever
			// its date.
			cursor = database.query(NOTIFICATIONS_TABLE_NAME, columns, "", null, null, null, null);
			return buildNotificationsFromCursor(cursor);
		} finally {
			try {
				if (cursor != null) {
					cursor.deactivate();
					cursor.close();
				}
			} finally {
				database.close();
			}
		}
	}

	/**
	 * Takes today's date in the notification zone, then builds noon of that date in the default
	 * zone, so getSingleDayNotifications, which reads the date back in the default zone, sees the
	 * same day, month and year.
	 */
	public List<DortatiaNotification> getTodayNotifications() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(AnalyticsHelper.INSTANCE.getCurrentDeviceTime());
		cal.setTimeZone(TimeZone.getTimeZone(context.getString(R.string.notification_time_timezone)));
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 12, 0);
		return getSingleDayNotifications(day.getTimeInMillis());

	}

	public List<DortatiaNotification> getSingleDayNotifications(final long dayTimeInMillis) {
		final SQLiteDatabase database = getReadableDatabase();
		try {
			final String[] columns = new String[] { "*" };
			final Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(dayTimeInMillis);
			Cursor cursor = null;
			try {
				// Month comes from Calendar.MONTH, which is zero-based, so stored rows must use
				// the same convention (January is 0).
				String selection = "day=" + cal.get(Calendar.DAY_OF_MONTH) + " AND " + "month=" + cal.get(Calendar.MONTH) + " AND " + "year="
					+ cal.get(Calendar.YEAR);
				cursor = database.query(NOTIFICATIONS_TABLE_NAME, columns, selection, null, null, null, null);
				return buildNotificationsFromCursor(cursor);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		} finally {
			database.close();
		}
	}

	/**
	 * Reads by position: 1 categoryId, 2 title, 3 to 7 day, month, year, hour and minute, 8 text,
	 * 9 repeating, 11 favorite; column 0 (id) and column 10 (notificationId) are skipped. An empty
	 * cursor yields an empty list.
	 */
	private List<DortatiaNotification> buildNotificationsFromCursor(Cursor cursor) {
		List<DortatiaNotification> result = new ArrayList<DortatiaNotification>(cursor.getCount());
		while (cursor.moveToNext()) {
			final int categoryId = cursor.getInt(1);
			DortatiaNotification n = constructNotification(cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),
				cursor.getInt(7), cursor.getString(8), cursor.getInt(9), categoryId, cursor.getInt(11));
			result.add(n);
		}
		return result;
	}
}
