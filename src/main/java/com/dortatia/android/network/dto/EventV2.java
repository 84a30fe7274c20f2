/*
 * An event read from JSON that also serves as a cell in a section list. It reports the EVENT_V2
 * view type for every position, and its view holder comes from ViewCreator, which inflates the
 * horizontal event layout. bindViewHolder then hands this event and the section context to that
 * holder. Analytics for the cell are built from protocolUri.
 */
package com.dortatia.android.network.dto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.EventHorizontalItemV1ViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class EventV2 extends CellModel implements Serializable {

    /**
     * One formatter shared by all instances; the pattern gives strings such as "Tue 3/5", using
     * the default locale.
     */
    private static final SimpleDateFormat sdf_date = new SimpleDateFormat("E M/d");

    public int id;
    public DateTime startTime;
    public DateTime endTime;
    public String description;
    public String category;
    public String name;
    public String metaDescription;

    public int isLovable;
    public int isLovedByCustomer;
    public String eventHighlights;
    public List<Icon> icons;

    public String imageUrl;

    public String protocolUri;  // Used as AnalyticsType
    public String categoryHomepageImage;

    @SerializedName("ETag")
    public String eTag;

    public Snipe snipe;
    public Share share;

    public TreatmentEvent treatment;

    public ArrayList<ProductDetails> products;

    public ShippingInformation shippingInformation;

    /**
     * Turns the Joda DateTime into a java.util.Date for the formatter, so startTime must not be
     * null.
     */
    public String getStartDateDisplayString() {
        return sdf_date.format(startTime.toDate());
    }

    public String getEndDateDisplayString() {
        return sdf_date.format(endTime.toDate());
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The tile analytics type is built from protocolUri, so a null URI is passed through as
        // is.
        return new AnalyticsType.Tile(protocolUri);
    }

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        // Every position reports the same type, so the list always builds this cell with the
        // ViewCreator below.
        return BindHelper.BindableType.EVENT_V2;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on the holder having been made by ViewCreator; any other holder type
        // throws ClassCastException.
        final EventHorizontalItemV1ViewHolder modularHolder = (EventHorizontalItemV1ViewHolder)holder;
        modularHolder.bindView(this, getSectionContext());
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the view itself later.
            View view = inflater.inflate(R.layout.section_event_horizontal_v1_item, parent, false);

            return new EventHorizontalItemV1ViewHolder(view);
        }
    }

}
