/*
 * Parses DateTime values from digit-only epoch-second strings or from three text layouts, choosing
 * the layout by string length and the character at index 10. Any parse failure returns null;
 * errors other than HandledException are reported through ErrorHelper.
 */
package com.dortatia.android.network.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Deserializer to support customized DateTime objects coming as payload from network
 * of the following format
 * <p/>
 * "yyyy-MM-dd HH:mm:ss"
 * "yyyy-MM-dd HH:mm:ss ZZZ"
 * "yyyy-MM-dd'T'HH:mm:ssZ"
 * [epoch in seconds]
 */
public class DateTimeTypeDeserializer implements JsonDeserializer<DateTime> {
	/**
	 * Zone for epoch input and for the zone-less pattern; strings carrying an offset keep their
	 * own.
	 */
	static DateTimeZone tz = DateTimeZone.forID("America/Los_Angeles");
	// "yyyy-MM-dd HH:mm:ss"
	static String minPattern = "yyyy-MM-dd HH:mm:ss";
	// ISO variant, with an offset appended: "yyyy-MM-dd'T'HH:mm:ssZ"
	static String minPatternISO = "yyyy-MM-dd'T'HH:mm:ss";
	static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(minPattern, Locale.ENGLISH);
	static DateTimeFormatter simpleDateFormatISO = new DateTimeFormatterBuilder()
			.appendPattern(minPatternISO)
			.appendTimeZoneOffset("Z", true, 2, 4)
			.toFormatter();
	static DateTimeFormatter completeDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss ZZZ");
	String TAG = "DateTimeTypeDeserializer";

	@Override
	public DateTime deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		try {
			String dateString = element.getAsString();
			// Only digit strings take this branch, so "-5" or "1.5" fall to the text layouts; "90"
			// becomes 90000 ms after the epoch.
			if (StringUtils.isNumeric(dateString)) {
				long milliSeconds = Long.parseLong(dateString) * 1000;
				return new DateTime(milliSeconds, tz);
			} else if (dateString.length() <= minPattern.length()) {
				Date date;
				synchronized (simpleDateFormat) {
					simpleDateFormat.setTimeZone(tz.toTimeZone());
					date = simpleDateFormat.parse(dateString);
				}
				return new DateTime(date, tz);
			} else if (dateString.length() <= minPatternISO.length() + 5
					&& dateString.charAt(minPattern.indexOf(' ')) == 'T') {
				return simpleDateFormatISO.parseDateTime(dateString);
			} else {
				return completeDateFormat.parseDateTime(dateString);
			}
		} catch (HandledException e) {
		} catch (Throwable x) {
			ErrorHelper.log(x);
		}
		return null;
	}
}
