/*
 * Resolves a polymorphic section from a wrapper object whose first key names the concrete model
 * class in SectionModel.sectionMap, then deserializes that key's value as the class through the
 * Gson context so other registered adapters apply.
 */
package com.dortatia.android.network.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.util.ErrorHelper;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class SectionDeserializer implements JsonDeserializer<SectionModel> {
	protected static final String TAG = "SectionDeserializer";
	/**
	 * Declared type this instance is registered for; a resolved class must be a subtype of it.
	 */
	private Class classtype;

	public SectionDeserializer(Class classtype) {
		this.classtype = classtype;
	}

	@Override
	public SectionModel deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		JsonObject asJsonObject = element.getAsJsonObject();
		Set<Map.Entry<String, JsonElement>> entries = asJsonObject.entrySet();//will return members of your object
		// Only the first member is read; others are ignored, an empty object makes next() throw
		// NoSuchElementException, and a non-object element fails at getAsJsonObject.
		Map.Entry<String, JsonElement> classnameElement = entries.iterator().next();
		Class<? extends SectionModel> aClass = SectionModel.sectionMap.get(classnameElement.getKey());
		SectionModel section = null;
		// Unknown section keys yield null
		if (aClass != null) {
			if (classtype.isAssignableFrom(aClass)) {
				section = context.deserialize(classnameElement.getValue(), aClass);
			} else {
				ErrorHelper.log(ErrorHelper.makeReport(classtype + " not assignable from " + aClass.getSimpleName()).fillInStackTrace());
			}
		}
		return section;
	}
}
