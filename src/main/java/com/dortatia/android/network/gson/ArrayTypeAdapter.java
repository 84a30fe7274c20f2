/*
 * Reads a JSON value into a list of one element class, accepting either an array or a single
 * object so a lone object still yields a list; elements are parsed with the shared GsonManager
 * instance, not the Gson that built this adapter.
 */
package com.dortatia.android.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dortatia.android.util.ErrorLogger;
import com.dortatia.android.util.SafetyHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayTypeAdapter<T> extends TypeAdapter<List<T>> {
	private final ErrorLogger errorLogger;
	private final Class<T> adapterClass;

	public ArrayTypeAdapter(final ErrorLogger errorLogger, final Class<T> adapterClass) {
		this.errorLogger = errorLogger;
		this.adapterClass = adapterClass;
	}

	@Override
	public void write(final JsonWriter out, final List<T> value) throws IOException {

	}

	@Override
	public List<T> read(final JsonReader in) throws IOException {
		final List<T> list = new ArrayList<T>();
		final Gson gson = GsonManager.getGson();
		if (in.peek() == JsonToken.BEGIN_OBJECT) {
			final T object = gson.fromJson(in, adapterClass);
			// A value that Gson reads as null is dropped, so a single object yields a list of size
			// 0 or 1.
			if (object != null) {
				list.add(object);
			}
		} else if (in.peek() == JsonToken.BEGIN_ARRAY) {

			in.beginArray();

			while (in.hasNext()) {
				final T object = gson.fromJson(in, adapterClass);
				if (object != null) {
					list.add(object);
				}
			}

			in.endArray();
		// Otherwise, the current token is a primitive type
		} else {
			SafetyHelper.tryCatch(() -> {
				final String value = in.toString();
				errorLogger.log("Attempting to deserialize an array from primitive : " + value);
			});
			in.skipValue();
		}
		return list;
	}
}
