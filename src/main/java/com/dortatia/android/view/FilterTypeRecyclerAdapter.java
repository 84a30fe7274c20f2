/*
 * Backs a RecyclerView that lists filter and sort rows of several kinds: group headers, filter
 * types, dividers, two styles of toggle, and sort choices. Each row is one
 * FilterHelper.FilterBindable in a list the adapter holds but does not copy. getItemViewType turns
 * the row's FilterBindableType into its ordinal, and onCreateViewHolder turns that number back
 * into the enum to choose a layout and holder class. Binding is handed back to the row object
 * itself, which receives the holder and position. User actions in the holders update the shared
 * model objects first and then report to an OnFragmentInteractionListener as a navigation URI.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.util.FilterV3;
import com.dortatia.android.sections.util.Toggle;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FilterBindableType;
import com.dortatia.android.util.FilterHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ViewHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FilterTypeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Only a group whose label exactly equals this string shows the results count and registers
     * for its updates.
     */
    private static final String GROUP_LABEL_FILTERS = "Filters";

    private Context mContext;
    private List<FilterHelper.FilterBindable> mFilterBindableList;

    /**
     * The list is kept by reference, so clear() and the sort handler later change the caller's
     * list objects.
     */
    public FilterTypeRecyclerAdapter(Context context, @NonNull List<FilterHelper.FilterBindable> filterBindables) {
        mContext = context;
        mFilterBindableList = filterBindables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is always an ordinal from getItemViewType, so the values() lookup lands on
        // the same constant. Any constant without a case here falls to default and gets a null
        // holder.
        switch (FilterBindableType.values()[viewType]) {
            case FILTER_GROUP: {
                View groupView = LayoutInflater.from(mContext).inflate(R.layout.section_filter_group, parent, false);
                return new FilterGroupViewHolder(groupView);
            }
            case FILTER_TYPE: {
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.section_filter_type, parent, false);
                return new FilterTypeViewHolder(typeView);
            }
            case FILTER_DIVIDER: {
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.divider_view_light, parent, false);
                return new FilterDividerViewHolder(typeView);
            }
            case FILTER_TOGGLE_OLD: {
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.filter_toggle_old, parent, false);
                return new FilterToggleOldViewHolder(typeView);
            }
            case FILTER_TOGGLE: {
                View typeView = LayoutInflater.from(mContext).inflate(R.layout.filter_toggle, parent, false);
                return new FilterToggleViewHolder(typeView);
            }
            case SORT_ITEM: {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.section_filter_item, parent, false);
                return new SortItemViewHolder(itemView);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter does not know which bindView overload a row needs; the row object receives
        // the holder and position and binds it.
        mFilterBindableList.get(position).bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mFilterBindableList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mFilterBindableList.get(position).getFilterBindableType().ordinal();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The list is replaced outright and every row is redrawn; no item-level diff is computed.
     */
    public void setData(List<FilterHelper.FilterBindable> filterBindables) {
        mFilterBindableList = filterBindables;
        this.notifyDataSetChanged();
    }

    public void clear() {
        // The size is read before clearing, because afterward it would be 0 and the removal range
        // would be empty.
        int size = mFilterBindableList.size();
        mFilterBindableList.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    /**
     * A single row of a single-choice sort list. Clicking it selects this sort, deselects the
     * others, and reports the choice.
     */
    public class SortItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckBox mCheckBox;
        HtmlTextView mFilterItemLabel;
        FilterV3.Sort mSort;
        OnFragmentInteractionListener mOnFragmentInteractionListener;
        List<FilterV3.Sort> sorts;

        public SortItemViewHolder(View itemView) {
            super(itemView);
            try {
                mFilterItemLabel = itemView.findViewById(R.id.filter_item_title);
                mCheckBox = itemView.findViewById(R.id.filter_item_checkbox);
                // The checkbox gets no listener of its own. A tap is handled by the whole row's
                // click listener, so setChecked in bindView reports nothing.
                mCheckBox.setOnCheckedChangeListener(null);
                itemView.setOnClickListener(this);
            } catch (HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }

        /**
         * The full sorts list is stored so that a later click can clear the other choices.
         */
        public void bindView(FilterV3.Sort sort, List<FilterV3.Sort> sorts, OnFragmentInteractionListener onFragmentInteractionListener) {
            try{
                mFilterItemLabel.setHtmlFromString(sort.getLabel());
                mSort = sort;
                mCheckBox.setChecked(sort.getSelected());
                mOnFragmentInteractionListener = onFragmentInteractionListener;
                this.sorts = sorts;
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View view) {
            try{
                // The listener is set on itemView, so this test passes only when the row's root
                // view has the id filter_item_container.
                if (view.getId() != R.id.filter_item_container) return;
                // Clicking toggles the row. If sort A is selected and B is tapped, B goes false to
                // true and A is set to 0. Tapping an already checked row unchecks it and leaves no
                // sort selected.
                boolean shouldPerform = !mCheckBox.isChecked();

                mCheckBox.setChecked(shouldPerform);

                mSort.setSelected(shouldPerform ? 1 : 0);
                // The current sort is picked out with equals, so two Sort objects that compare
                // equal both keep their state.
                for(FilterV3.Sort sort : sorts) {
                    if(!sort.equals(mSort))
                        sort.setSelected(0);
                }

                // Every row is rebound, so other visible checkboxes show the values that were just
                // cleared.
                notifyDataSetChanged();

                mOnFragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.buildAllRefinementsModalSortUri(mSort.sortName, mSort.getValue(), shouldPerform));
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * A group header. Only the "Filters" group also shows the results-count text and follows
     * changes to it.
     */
    public class FilterGroupViewHolder extends RecyclerView.ViewHolder implements FilterBarV1Model.ResultsTextUpdatedListener {

        HtmlTextView mFilterGroupLabel;
        HtmlTextView mResultsCountLabel;
        FilterV3.Group mGroup;
        FilterBarV1Model mFilterBarV1Model;

        public FilterGroupViewHolder(View itemView) {
            super(itemView);
            try{
                mFilterGroupLabel = itemView.findViewById(R.id.filter_group_title);
                mResultsCountLabel = itemView.findViewById(R.id.results_count);
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }

        public void bindView(FilterBarV1Model filterBarV1Model, FilterV3.Group group) {
            try{
                mGroup = group;
                mFilterBarV1Model = filterBarV1Model;
                mFilterGroupLabel.setHtmlFromString(group.label == null ? "" : group.label);

                // Only need to register listeners if we're setting the text
                if (GROUP_LABEL_FILTERS.equals(group.label)) {
                    // The holder registers itself on the model, so onResultsTextUpdated can
                    // refresh the count later without a rebind.
                    mFilterBarV1Model.setResultsTextUpdatedListener(this);

                    // When the results text is empty, the count label is left as it is until the
                    // listener fires.
                    if (!TextUtils.isEmpty(mFilterBarV1Model.filterV3.resultsText)) {
                        mResultsCountLabel.setHtmlFromString(mFilterBarV1Model.filterV3.resultsText);
                    }
                } else {
                    // Other groups clear the count label, since a recycled holder may still hold
                    // text from a "Filters" row.
                    mResultsCountLabel.setHtmlFromString("");
                }
            } catch(HandledException e){
                // no-op
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onResultsTextUpdated() {
            try{
                // The group label is checked again, in case this holder has since been bound to a
                // group other than "Filters".
                if (mResultsCountLabel != null && mGroup != null && GROUP_LABEL_FILTERS.equals(mGroup.label)) {
                    mResultsCountLabel.setHtmlFromString(mFilterBarV1Model.filterV3.resultsText);
                }
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * A row that opens one filter type. It reports only which row was tapped.
     */
    public class FilterTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        HtmlTextView mFilterTypeLabel;
        FilterV1Model.Filter mFilter;
        OnFragmentInteractionListener mOnFragmentInteractionListener;


        public FilterTypeViewHolder(View itemView) {
            super(itemView);
            try{
                mFilterTypeLabel = itemView.findViewById(R.id.filter_type_title);
                itemView.setOnClickListener(this);
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }

        public void bindView(FilterV1Model.Filter filter, OnFragmentInteractionListener onFragmentInteractionListener) {
            try{
                mFilter = filter;
                mFilterTypeLabel.setHtmlFromString(filter.getLabel());
                mOnFragmentInteractionListener = onFragmentInteractionListener;
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View view) {
            try{
                if (view.getId() == R.id.filter_type_container) {
                    // The position sent is the holder's current adapter position, not the position
                    // it was bound at.
                    mOnFragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation
                            .buildFilterTypeSelectedUri(getAdapterPosition()));
                }
            } catch(HandledException e){
                // no-op
            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * A switch row that reports the toggle's name and new state on every change.
     */
    public class FilterToggleOldViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {


        private Toggle mToggle;
        private SwitchCompat mSwitch;
        private HtmlTextView mLabelTextView;
        private OnFragmentInteractionListener mOnFragmentInteractionListener;

        public FilterToggleOldViewHolder(View itemView) {
            super(itemView);
            mSwitch = itemView.findViewById(R.id.toggle_switch);
            mLabelTextView = itemView.findViewById(R.id.label_textview);
        }

        public void bindView(Toggle toggle, OnFragmentInteractionListener onFragmentInteractionListener) {

            mToggle = toggle;
            mOnFragmentInteractionListener = onFragmentInteractionListener;
            mSwitch.setEnabled(true);  //this toggle is always enabled
            // The listener is detached before setChecked, so restoring the bound state does not
            // fire onCheckedChanged and send an interaction nobody made. It is reattached right
            // after.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(toggle.isSelected());
            mSwitch.setOnCheckedChangeListener(this);

            //Set label with styling if it exists
            if(!TextUtils.isEmpty(toggle.getLabelSpan())){
                mLabelTextView.setHtmlFromString(toggle.getLabelSpan());
            } else {
                // An empty string is set explicitly, so a recycled row does not keep the previous
                // toggle's label.
                mLabelTextView.setHtmlFromString("");
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try{
                // The model is updated before the listener hears of it, so whatever handles the
                // URI reads the new selected state.
                mToggle.setSelected(isChecked);

                mOnFragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.buildAllRefinementsModalSwitchUri(mToggle.getName(), isChecked));

            } catch(HandledException e){

            } catch(Throwable t){
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * A divider row with no data to bind.
     */
    public class FilterDividerViewHolder extends RecyclerView.ViewHolder {


        public FilterDividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A switch row where the whole container takes the tap. Disabled toggles ignore taps.
     */
    public class FilterToggleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Toggle toggle;
        private OnFragmentInteractionListener listener;
        private final SwitchCompat switchView;
        private final View containerView;
        private final HtmlTextView labelView;

        public FilterToggleViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.filter_toggle_container);
            switchView = itemView.findViewById(R.id.filter_toggle_switch);
            labelView = itemView.findViewById(R.id.filter_toggle_label);
        }

        public void bindView(@NonNull Toggle toggle, @NonNull OnFragmentInteractionListener listener) {
            this.toggle = toggle;

            this.listener = listener;

            switchView.setEnabled(toggle.isEnabled());
            switchView.setChecked(toggle.isSelected());

            // Disabled toggles get no click listener. onClick therefore runs only for toggles that
            // were enabled when bound.
            if (toggle.isEnabled()) {
                containerView.setOnClickListener(this);
            } else {
                containerView.setOnClickListener(null);
            }

            ViewHelper.setHtmlTextOrHide(labelView, toggle.getLabelSpan());

        }

        @Override
        public void onClick(View view) {

            // The new state comes from the model rather than from the switch, and the switch and
            // model are then set to it together.
            boolean newSelectState = !toggle.isSelected();

            switchView.setChecked(newSelectState);
            toggle.setSelected(newSelectState);

            // Unlike the other handlers, this one sends a generic change URI that carries neither
            // the toggle's name nor its state.
            listener.onFragmentInteraction(UriHelper.Navigation.buildOnChangedFilterSelectionUri());
        }
    }
}
