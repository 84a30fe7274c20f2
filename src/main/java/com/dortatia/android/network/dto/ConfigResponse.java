/*
 * Unwraps app configuration (host names and a settings object) from the response envelope.
 * getConfig throws NullPointerException when the response object is missing.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class ConfigResponse extends BaseResponse{
    Response response;

    public Config getConfig(){
        return response.getConfig();
    }

    public static class Response implements Serializable {
        Config config;

        public Config getConfig() {return config;}
    }

    public static class Config implements Serializable {
        public String [] hosts;
        Settings settings;

        public Settings getSettings() {return settings;}
    }
}
