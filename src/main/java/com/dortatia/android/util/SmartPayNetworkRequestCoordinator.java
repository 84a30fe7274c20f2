package com.dortatia.android.util;

import android.net.Uri;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;

public class SmartPayNetworkRequestCoordinator {

    /*
        todo: instead of passing in components required for both analytics and the request, we should refactor our
              request pipeline to use a common information bundle across both requests and see all clicks
     */
    public void makeRequestAndUpdate(SectionModel section, String analyticsUri, String analyticsClickTrackingFieldName, SmartPayV1Model.Item item, Uri analyticsFlexData) {
        // Sends a PATCH to analyticsUri carrying the item's value, without a section position.
        SafetyHelper.tryCatch(
                () -> section.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(analyticsUri,
                                UriHelper.Navigation.HttpMethod.PATCH,
                                buildSmartPayUpdateRequest(analyticsClickTrackingFieldName, item.value),
                                analyticsFlexData
                        ),
                        SectionsHelper.NO_POSITION));
    }

    private String buildSmartPayUpdateRequest(String trackingKey, int trackingValue) {
        // Builds a one-key JSON body by concatenation, so the key must not contain quotes or
        // backslashes. Example: ("plan", 3) gives {"plan": 3}.
        return "{" + "\"" + trackingKey + "\"" + ":" + " " + trackingValue + "}";
    }
}
