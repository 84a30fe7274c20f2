/*
 * Converts loosely typed JSON booleans: true and false literals pass through, numbers and strings
 * are mapped, and unexpected input is logged through the ErrorLogger while still yielding a value.
 */
package com.dortatia.android.network.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dortatia.android.util.ErrorLogger;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    private static final String TAG = "BooleanTypeAdapter";
    private final ErrorLogger errorLogger;


    BooleanTypeAdapter(ErrorLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    @Override
    public Boolean deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (element instanceof JsonPrimitive) {
            final JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isBoolean()) {
                return element.getAsBoolean();
            } else if (primitive.isNumber()) {
                // Only exactly 1 is true; 0 is quietly false, and any other number such as 5 is
                // logged and becomes false.
                int anInt = element.getAsInt();
                if ((anInt != 1) && (anInt != 0)) {
                    errorLogger.log(TAG + " : Tried to convert int " + anInt + " to bool, returning false.");
                }
                return (anInt == 1);
            } else if (primitive.isString()) {
                // Matching ignores case: "TRUE" and "1" give true, "false" and "0" give false
                // quietly, and any other text such as "yes" is logged and gives false.
                String s = primitive.getAsString().toLowerCase();
                boolean b = "true".equals(s) || "1".equals(s);
                final List<String> booleans = Arrays.asList("true", "1", "false", "0");
                if (!b && !booleans.contains(s)) {
                    errorLogger.log(TAG + " : Tried to convert string '" + s + "' to bool, returning false.");
                }
                return b;
            }
        } else {
            // Objects and arrays are logged and give null.
            errorLogger.log(TAG + " : Tried to convert JSON object or array to bool, returning null.");
        }
        return null;
    }
}
