/*
 * Builds the app's Gson configuration and keeps one lazily created shared instance that the
 * deserializers here call back into for nested values. createGson wires snake_case field naming,
 * the list factory, boolean and DateTime handling, two list-of-map deserializers and a
 * SectionDeserializer per section model class.
 */
package com.dortatia.android.network.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BaseATBModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.util.ErrorLogger;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class GsonManager {
	private static Gson gson;

	public static Gson getGson() {
		// Created on first call with a fixed logger tag and no pretty printing, then reused.
		if (gson == null) {
			gson = createGson(new ErrorLogger("GSON_MANAGER"), false);
		}
		return gson;
	}

	public static Gson createGson(final ErrorLogger errorLogger, boolean pretty) {
		// Both types are lists whose element type is a parameterized Map, so ArrayAdapterFactory
		// declines them and the map deserializers registered below handle them.
		Type typeStringData = new TypeToken<List<Map<String, String>>>() {}.getType();
		Type typeObjectData = new TypeToken<List<Map<String, Object>>>() {}.getType();
		GsonBuilder gsonBuilder = new GsonBuilder();
		if (pretty) {
			gsonBuilder.setPrettyPrinting();
		}
		// Field names map to lowercase with underscores, so a field named sectionTitle reads from
		// "section_title"; each section registration passes its own class, so a payload can only
		// resolve to a subtype of the declared field type.
		return gsonBuilder
				.registerTypeAdapterFactory(new ArrayAdapterFactory(errorLogger))
				.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
				.registerTypeAdapter(DateTime.class, new DateTimeTypeDeserializer())
				.registerTypeAdapter(boolean.class, new BooleanTypeAdapter(errorLogger))
				.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter(errorLogger))
				.registerTypeAdapter(typeStringData, new RandomMapDeserializer())
				.registerTypeAdapter(typeObjectData, new JsonMapDeserializer())

				.registerTypeAdapter(CellModel.class, new SectionDeserializer(CellModel.class))
				.registerTypeAdapter(FrameModel.class, new SectionDeserializer(FrameModel.class))
				.registerTypeAdapter(FullWidthModel.class, new SectionDeserializer(FullWidthModel.class))
				.registerTypeAdapter(SectionModel.class, new SectionDeserializer(SectionModel.class))
				.registerTypeAdapter(PanelModel.class, new SectionDeserializer(PanelModel.class))
				.registerTypeAdapter(LayoutModel.class, new SectionDeserializer(LayoutModel.class))
				.registerTypeAdapter(HeaderModel.class, new SectionDeserializer(HeaderModel.class))
				.registerTypeAdapter(BaseATBModel.class, new SectionDeserializer(BaseATBModel.class))

				.create();
	}
}
