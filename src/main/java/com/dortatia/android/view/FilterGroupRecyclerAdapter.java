/*
 * Shows one flat list that mixes filter groups and filter items; expanding a group inserts its
 * items directly after it. The ordinal of each FilterBindable's type is the view type, which picks
 * the layout and holder in onCreateViewHolder, and each element binds itself to its holder.
 * FilterGroupViewHolder expands or collapses by editing the shared list in place through
 * addChildrenAfter and removeChildrenAfter. FilterItemViewHolder toggles a value's selection and
 * reports it to the fragment listener as a refinement URI.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FilterBindableType;
import com.dortatia.android.util.FilterHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Adapter to recyclerView showing expandable filter groups and their filter items.
 */
public class FilterGroupRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Edited in place by clear, addChildrenAfter and removeChildrenAfter, so the list passed in
     * must support add and remove.
     */
    private List<FilterHelper.FilterBindable> mFilterBindableList;

    public FilterGroupRecyclerAdapter(Context context, List<FilterHelper.FilterBindable> data) {
        mContext = context;
        mFilterBindableList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Relies on getItemViewType returning the enum ordinal. A type without a case here yields
        // a null holder.
        switch (FilterBindableType.values()[viewType]) {
            case FILTER_GROUP:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.section_filter_group, parent, false);
                return new FilterGroupViewHolder(itemView);
            case FILTER_ITEM:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.section_filter_item, parent, false);
                return new FilterItemViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The element binds itself, so it must cast the holder to the type matching its own
        // FilterBindableType.
        mFilterBindableList.get(position).bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mFilterBindableList != null ? mFilterBindableList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mFilterBindableList.get(position).getFilterBindableType().ordinal();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void clear() {
        // The size is captured before clearing because afterwards it is 0. For example, 5 rows
        // give notifyItemRangeRemoved(0, 5).
        int size = mFilterBindableList.size();
        mFilterBindableList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void setData(List<FilterHelper.FilterBindable> items) {
        mFilterBindableList = items;
        notifyDataSetChanged();
    }

    protected void addChildrenAfter(int position, List<FilterHelper.FilterBindable> childrenList, boolean persist) {
        // Children go in at position + 1 so they follow the group. For example, a group at 2 with
        // 3 children fills positions 3 to 5. When persist is false the list changes without
        // notifying RecyclerView.
        mFilterBindableList.addAll(position + 1, childrenList);
        if (persist) {
            notifyItemRangeInserted(position + 1, childrenList.size());
        }
    }

    //iterate backwards removing the children that follow the group
    protected void removeChildrenAfter(int adapterPosition, int numberOfItemsToRemove) {
        // Removing from the highest index first keeps the lower indices in place. For example,
        // group 2 with 3 children removes 5, then 4, then 3, and then notifies range (3, 3).
        for (int i = numberOfItemsToRemove - 1; i >= 0; i--) {
            mFilterBindableList.remove(adapterPosition + i + 1);
        }
        notifyItemRangeRemoved(adapterPosition + 1, numberOfItemsToRemove);
    }

  public class FilterGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      FilterV1Model.Filter.Group mGroup;
      FilterV1Model.Filter mFilter;
      /**
       * When true, clicks neither expand nor collapse the group.
       */
      boolean mForceExpand = false;
      OnFragmentInteractionListener mOnFragmentInteractionListener;
      HtmlTextView mFilterGroupLabel;
      public FilterGroupViewHolder(View itemView) {
        super(itemView);

        try {
            mFilterGroupLabel = (HtmlTextView) itemView.findViewById(R.id.filter_group_title);

            // The whole row is the click target; onClick then checks the clicked view's id.
            itemView.setOnClickListener(this);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
      }

        public void bindView(FilterV1Model.Filter filter, FilterV1Model.Filter.Group group, boolean forceExpand, OnFragmentInteractionListener onFragmentInteractionListener) {

            try {
                mGroup = group;
                mForceExpand = forceExpand;
                mFilterGroupLabel.setHtmlFromString(group.getGroup());

                mOnFragmentInteractionListener = onFragmentInteractionListener;
                mFilter = filter;
            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public void onClick(View v) {

            try {
                // Clicks are handled only when the row's id is filter_group_container; otherwise
                // nothing happens.
                if(v.getId() == R.id.filter_group_container) {

                    if(!mForceExpand) {
                        if(mGroup.isExpanded) {
                            //collapse
                            removeChildrenAfter(getAdapterPosition(), mGroup.children.size());
                            mGroup.isExpanded = false;
                            // Dropping the children makes the next expand rebuild them from the
                            // filter's current values.
                            mGroup.children = null;
                        } else {

                            //expand
                            if(mGroup.children == null) {
                                mGroup.children = FilterHelper.getFilterItemBindableListFromFilter(mFilter, mGroup.getValues(), mOnFragmentInteractionListener);
                            }
                            // persist is true here, so RecyclerView animates the inserted rows.
                            addChildrenAfter(getAdapterPosition(), mGroup.children, true);

                            mGroup.isExpanded = true;
                        }
                    }
                }
            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }

    public class FilterItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FilterV1Model.Filter.FilterValue mFilterValue;
        FilterV1Model.Filter mFilter;
        CheckBox mCheckBox;
        HtmlTextView mFilterItemLabel;
        OnFragmentInteractionListener mOnFragmentInteractionListener;
        public FilterItemViewHolder(View itemView) {
            super(itemView);

            try {
                mFilterItemLabel = (HtmlTextView) itemView.findViewById(R.id.filter_item_title);
                mCheckBox = (CheckBox) itemView.findViewById(R.id.filter_item_checkbox);
                mCheckBox.setOnCheckedChangeListener(null);

                itemView.setOnClickListener(this);
            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        public void bindView(FilterV1Model.Filter filter, FilterV1Model.Filter.FilterValue filterValue, OnFragmentInteractionListener onFragmentInteractionListener) {

            try {
                mFilterItemLabel.setHtmlFromString(filterValue.getLabel());
                mFilterValue = filterValue;
                // The checkbox is set from the model on every bind, so a recycled row shows its
                // new value's state.
                mCheckBox.setChecked(filterValue.getSelected());
                mOnFragmentInteractionListener = onFragmentInteractionListener;

                mFilter = filter;
            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // Handled only when the row's id is filter_item_container.
                if (v.getId() == R.id.filter_item_container) {
                    boolean newState = !mCheckBox.isChecked();
                    mCheckBox.setChecked(newState);
                    // The model is updated before the listener fires, so a rebind shows the new
                    // state. The URI carries the filter type, the value and the new checked state.
                    mFilterValue.setSelected(newState ? 1 : 0);

                    mOnFragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.buildAllRefinementsModalUri(mFilter.type, mFilterValue.getValue(), newState));
                }
            } catch(HandledException e){
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }
}
