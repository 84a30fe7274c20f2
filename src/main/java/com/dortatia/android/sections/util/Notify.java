/*
 * Describes a reminder toggle for an event or a product. It holds the current state, the target (a
 * productId or an event), the labels and messages for registering and deregistering, and the path
 * for each action.
 */
package com.dortatia.android.sections.util;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.network.dto.EventV2;

public class Notify {
    
        /**
         * Stored as 1 or 0. isReminderSet treats only 1 as set, and setReminder writes back the
         * same encoding.
         */
        private int isSet;

        public boolean isReminderSet() {
            return isSet == 1;
        }

        public void setReminder(boolean isSet) {
            this.isSet = isSet ? 1 : 0;
        }

        /**
         * Gson maps the lowercase JSON values event and product to these constants.
         */
        public enum NotifyType {
            @SerializedName("event")
            EVENT,
            @SerializedName("product")
            PRODUCT,
        }

        public NotifyType type;

        public String productId;
        public EventV2 event;

        public String registerSpan;
        public String deregisterSpan;
        public String errorMessage;

        public String registerMessage;
        public String deregisterMessage;

        public String registerPath;
        public String deregisterPath;
    
}
