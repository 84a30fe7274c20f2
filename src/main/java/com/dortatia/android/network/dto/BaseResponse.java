/*
 * Common base for API responses: an envelope of session values, a numeric status and an optional
 * error. Success means status is exactly 1, and the envelope and error accessors return null, -1
 * or an empty string instead of throwing when those parts are absent.
 */
package com.dortatia.android.network.dto;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseResponse implements Serializable {
    Envelope envelope;
    int status;
    Error error;


    /**
     * Any other status, including the default 0 when the field is absent, counts as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public boolean failedWithoutMesssage(){
        return !isSuccess() && !hasMessage();
    }

    /**
     * -1 marks a missing error block; a block without a code gives the int default 0.
     */
    public int getErrorCode() {
        return error != null ? error.code : -1;
    }

    /**
     * Uses StringUtils.isNotEmpty, so a null or empty message counts as no message.
     */
    public boolean hasMessage() {
        return error != null && StringUtils.isNotEmpty(error.getMessage());
    }

    public String getToken() {
        return envelope == null ? null : envelope.getToken();
    }

    public String getUdid() {
        return envelope == null ? null : envelope.getUdid();
    }

    public String getVersion() {
        return envelope == null ? null : envelope.getVersion();
    }

    public String getLocale() {
        return envelope == null ? null : envelope.getLocale();
    }

    public String getCurrency() {
        return envelope == null ? null : envelope.getCurrency();
    }


    /**
     * Returns "" only when error is absent; an error present without a message still yields null.
     */
    public String getErrorMessage() {
        return error == null ? "" : error.getMessage();
    }

    @Nullable
    public Error getError() {
        return error;
    }




    public static class Envelope implements Serializable {
        String token;
        String udid;
        String version;
        String agent;
        String locale;
        String currency;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUdid() {
            return udid;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAgent() {
            return agent;
        }

        public String getLocale() {
            return locale;
        }

        public String getCurrency() {
            return currency;
        }
    }

    /**
     * Inside this class Error names this nested type, which shadows java.lang.Error.
     */
    public static class Error implements Serializable {
        int code;
        String message;
        String headline;
        List<String> fields;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getHeadline() {
            return headline;
        }

        public List<String> getFields() {
            return fields;
        }
    }
}
