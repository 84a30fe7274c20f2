/*
 * Support contact details (hours, phone, service and feedback strings) exposed through read-only
 * getters.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class Support implements Serializable {
    String hours;
    String phone;
    String service;
    String feedback;

    public String getHours() {
        return hours;
    }

    public String getPhone() {
        return phone;
    }

    public String getService() {
        return service;
    }

    public String getFeedback() {
        return feedback;
    }
}
