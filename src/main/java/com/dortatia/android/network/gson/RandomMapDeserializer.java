/*
 * Flattens a JSON object of primitive values into a one-element list holding a string map; JSON
 * null values are kept as null entries, and any nested object or array throws JsonParseException,
 * failing the whole parse. Input that is not an object returns an empty list.
 */
package com.dortatia.android.network.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Deserializer to support maps to objects, this will be used for only maps with primitive values
 */
public class RandomMapDeserializer implements JsonDeserializer<List<Map<String, String>>> {
    @Override
    public List<Map<String, String>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        List<Map<String, String>> data = new ArrayList<>();
        if (jsonElement.isJsonObject()) {
            HashMap<String, String> map = new HashMap<>();
            data.add(map);
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();//will return members of your object
            for (Map.Entry<String, JsonElement> entry : entries) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    // Values are stored as text, so {"n":5,"f":true} gives [{n="5", f="true"}].
                    map.put(key, value.getAsString());
                } else if (value.isJsonObject()) {// not supported
                    throw new JsonParseException("");
                } else if (value.isJsonNull()) {
                    map.put(key, null);
                } else {//lets assume the worst
                    throw new JsonParseException("");
                }
            }

        }
        return data;
    }
}
