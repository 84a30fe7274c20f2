/*
 * Full-width list item for category_tree_v1 whose Gson-mapped fields describe a header, a
 * recursive tree of category nodes with their own analytics and protocol URIs, a background color,
 * the URI of the selected node and a button. Binding casts the RecyclerView holder to
 * CategoryTreeV1ViewHolder and passes the whole model to CategoryTreeV1View.setData, and the item
 * reports no analytics type.
 */
package com.dortatia.android.sections.model.frame;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.CategoryTreeV1View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "category_tree_v1")
public class CategoryTreeV1Model extends FullWidthModel{

    @SerializedName("header")
    public Header header;
    @SerializedName("root")
    public List<Node> root;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("selected_node_uri")
    public String selectedNodeUri;
    @SerializedName("button")
    public Button button;
    /**
     * Transient, so Gson skips it; it starts false for every new instance.
     */
    public transient boolean isLaunching = false;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A HandledException is swallowed silently, and any other throwable is logged, so bind
        // failures do not propagate out of bindViewHolder.
        try {
            ((CategoryTreeV1ViewHolder)viewHolder).bindView(this);
        } catch (HandledException he) {
            // we don't care
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CATEGORY_TREE_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class Header {

        @SerializedName("protocol_uri")
        public String protocolUri;
        @SerializedName("title_span")
        public String titleSpan;

    }

    public static class Node {

        @SerializedName("analytics")
        public SectionModel.SectionAnalyticsContainer analytics;
        @SerializedName("protocol_uri")
        public String protocolUri;
        @SerializedName("text_span")
        public String textSpan;
        /**
         * Each node can hold further nodes, which makes root the top level of a tree of any depth.
         */
        @SerializedName("child_nodes")
        public List<Node> childNodes;

    }

    public static class Button {

        @SerializedName("text_span")
        public String textSpan;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("image_url")
        public String imageUrl;

    }

    public static class CategoryTreeV1ViewHolder extends SectionsViewHolder {

        CategoryTreeV1View view;

        public CategoryTreeV1ViewHolder(View view) {
            super(view);
            // The item view itself must be a CategoryTreeV1View; the holder keeps it so bindView
            // can pass the model on.
            this.view = (CategoryTreeV1View) view;
        }

        public void bindView(CategoryTreeV1Model categoryTreeV1Model) {
            view.setData(categoryTreeV1Model);
        }

    }

}
