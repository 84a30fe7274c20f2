package com.dortatia.android.network;

import com.dortatia.android.network.gson.GsonManager;

import java.util.Map;

/**
 * The options chosen for a customizable product, option id to value. toString gives the JSON
 * object sent as custom_options, e.g. {"12":"Happy birthday"}.
 */
public class CustomOptionChoices {

    private final Map<String, String> choices;

    public CustomOptionChoices(Map<String, String> choices) {
        this.choices = choices;
    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(choices);
    }
}
