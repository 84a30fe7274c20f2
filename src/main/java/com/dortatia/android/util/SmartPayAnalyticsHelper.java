/*
 * Logs SmartPay click actions through AnalyticsHelper. Each method tags the event with a uiElement
 * value that tells a radio button apart from the details button, and passes the section's
 * navigation URI, page name, flex and dropdown values.
 */
package com.dortatia.android.util;

import android.net.Uri;

import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;

import java.util.HashMap;
import java.util.Map;

public class SmartPayAnalyticsHelper {

    private static final String TAG_SMARTPAY_DETAILS_KEY_VALUE = "smartpay_details";
    private static final String TAG_RADIO_BUTTON_KEY_VALUE = "radio_button";

    /**
     * Returns the Uri that AnalyticsHelper gives back, or null if anything throws;
     * HandledException is dropped silently and other throwables are logged.
     */
    public static Uri logRadioButtonSelectionAction(SectionModel section, SmartPayV1Model.Item item, String flexId, String flexValue, String dropdownValue) {
        try {
            Map<String, Object> uiInfoMap = new HashMap<>();
            uiInfoMap.put("uiElement", TAG_RADIO_BUTTON_KEY_VALUE);
            // The item's analyticsUri string is used as the target of the action.
            Uri uri = Uri.parse(item.analyticsUri);

            return AnalyticsHelper.logHandledUserActionNoPosition(
                    section.getNavigationUri(),
                    section.getPageName(),
                    AnalyticsHelper.DLRAction.CLICK,
                    uri,
                    uiInfoMap,
                    null,
                    flexId,
                    flexValue,
                    dropdownValue
            );
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return null;
    }

    /**
     * Unlike the radio-button method, this returns nothing, and the caller passes the target URI
     * as a string.
     */
    public static void logDetailsButtonSelectionAction(SectionModel section, String uri, String flexId, String flexValue, String dropdownValue) {
        SafetyHelper.tryCatch(() -> {
            Map<String, Object> uiInfoMap = new HashMap<>();
            uiInfoMap.put("uiElement", TAG_SMARTPAY_DETAILS_KEY_VALUE);

            AnalyticsHelper.logHandledUserActionNoPosition(
                    section.getNavigationUri(),
                    section.getPageName(),
                    AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(uri),
                    uiInfoMap,
                    null,
                    flexId,
                    flexValue,
                    dropdownValue);
        });
    }
}
