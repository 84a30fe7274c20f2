/*
 * Turns a JSON object into a one-element list holding a map from each key to a string, a list or
 * null; nested objects and non-primitive array items are parsed as OrderedItem through the shared
 * Gson from GsonManager. Input that is not an object yields an empty list.
 */
package com.dortatia.android.network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dortatia.android.network.dto.OrderedItem;
import com.dortatia.android.util.ZuLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Deserializer to support maps to objects, this will be used for maps with primitives or object values
 */
public class JsonMapDeserializer implements JsonDeserializer<List<Map<String, Object>>> {
    @Override
    public List<Map<String, Object>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // For {"a":1,"b":[2,{...}]} the result is [{a="1", b=["2", OrderedItem]}].
        List<Map<String, Object>> data = new ArrayList<>();
        Gson gson = GsonManager.getGson();
        if (jsonElement.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            data.add(map);
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();//will return members of your object
            for (Map.Entry<String, JsonElement> entry : entries) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // Primitives are stored in string form, so 3 and true become "3" and "true".
                if (value.isJsonPrimitive()) {
                    map.put(key, value.getAsString());
                } else if (value.isJsonObject()) {
                    // A nested object is wrapped in a one-element list; if parsing it fails, the
                    // error is logged and an empty list is stored, so the key is still present.
                    List<Object> objects = new ArrayList<>();
                    try {
                        objects.add(gson.fromJson(value, OrderedItem.class));
                    } catch (Exception e) {
                        ZuLog.e(JsonMapDeserializer.class.getSimpleName(), android.util.Log.getStackTraceString(e));
                    }
                    map.put(key, objects);
                } else if (value.isJsonArray()) {
                    // Array items keep their order; unlike the single-object case, a parse failure
                    // here propagates, and a JSON null item becomes a null entry.
                    List<Object> objects = new ArrayList<>();
                    JsonArray jsonArray = (JsonArray) value;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement item = jsonArray.get(i);
                        if (item.isJsonPrimitive()) {
                            objects.add(item.getAsString());
                        } else {
                            objects.add(gson.fromJson(item, OrderedItem.class));
                        }
                    }
                    map.put(key, objects);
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
