/*
 * Supplies Gson with list adapters: for a List whose single type argument is a plain class, create
 * returns an ArrayTypeAdapter for that element class, and otherwise returns null so Gson falls
 * back to its other adapters.
 */
package com.dortatia.android.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.dortatia.android.util.ErrorLogger;
import com.dortatia.android.util.ZuLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {
	private static final String TAG = "ArrayAdapterFactory";
	private final ErrorLogger errorLogger;

	public ArrayAdapterFactory(final ErrorLogger errorLogger) {
		this.errorLogger = errorLogger;
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		ArrayTypeAdapter result = null;
		try {
			// Only List itself matches; ArrayList and other implementations get null.
			if (type.getRawType() == List.class) {
				final ParameterizedType listType = (ParameterizedType) type.getType();
				final Type genType = listType.getActualTypeArguments()[0];
				// Wildcards, type variables and nested generics such as List<List<X>> are declined
				// here.
				if (!(genType instanceof Class)) {
					return null;
				}
				final Class adapterClass = (Class<?>) genType;
				result = new ArrayTypeAdapter(errorLogger, adapterClass);
			}
		} catch (final Exception exception) {
			String message;
			try {
				message = "Type: " + type.getType() + " then " + ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
			} catch (final Exception other) {
				message = "Type: " + android.util.Log.getStackTraceString(other);
			}
			ZuLog.e(TAG, message, exception);
		}
		return result;
	}

}
