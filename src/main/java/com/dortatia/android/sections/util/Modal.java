/*
 * Plain holder for a modal's analytics, its event name and description spans, and its image URLs.
 */
package com.dortatia.android.sections.util;

import com.dortatia.android.sections.model.SectionModel;

import java.util.ArrayList;

public class Modal {
    public SectionModel.SectionAnalyticsContainer analytics;

    public String eventNameSpan;
    public String eventDescriptionSpan;
    public ArrayList<String> imageUrls;
}
