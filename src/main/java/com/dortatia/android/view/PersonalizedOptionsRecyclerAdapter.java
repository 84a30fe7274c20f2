/*
 * Shows the options of one single-select personalization step as a list and keeps one of them
 * marked as chosen. The adapter and its view holders share the selected value: binding compares
 * each option's value with it to decide the checked state. A click on a different option writes
 * the new value into the adapter and back into the step model, tells the section context that the
 * choice changed, and redraws every row so the old mark is cleared. Passing a new step to
 * updateSingleSelect replaces the list and the selection together.
 */
package com.dortatia.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.List;

public class PersonalizedOptionsRecyclerAdapter extends RecyclerView.Adapter<PersonalizedOptionsRecyclerAdapter.ViewHolder> {
    private List<ProductPersonalizationV1Model.PersonalizationStep.SingleSelect.Option> mItems;
    private ProductPersonalizationV1Model.PersonalizationStep.SingleSelect mSingleSelect;
    private SectionsHelper.SectionContext mSectionContext;

    /**
     * Value of the chosen option, copied from the step's userSelection; rows are matched against
     * it with equals, so when it is null no row shows as selected.
     */
    private String mSelectedValue;

    public PersonalizedOptionsRecyclerAdapter(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect singleSelect, SectionsHelper.SectionContext sectionContext) {
        this.mSectionContext = sectionContext;
        updateSingleSelect(singleSelect);
        init(singleSelect);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ActivityHelper.I.getMainActivity()).inflate(R.layout.personalized_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The selected flag is worked out on each bind rather than stored per row, so a
        // notifyDataSetChanged after a selection change is enough to move the mark.
        holder.onBind(mItems.get(position), mItems.get(position).value.equals(mSelectedValue));
    }

    public void updateContext(SectionsHelper.SectionContext sectionContext) {
        this.mSectionContext = sectionContext;
    }

    public void updateSingleSelect(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect singleSelect) {
        init(singleSelect);
        notifyDataSetChanged();
    }

    /**
     * A reference to the step is kept, not a copy, so selections written later through
     * mSingleSelect land in the same model object the caller holds.
     */
    private void init(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect singleSelect) {
        mSingleSelect = singleSelect;
        mItems = singleSelect.options;

        // When the user has not chosen yet, the default is written into userSelection itself, so
        // from then on the model reports the default as the user's choice.
        if(singleSelect.userSelection == null) {
            singleSelect.userSelection = singleSelect.defaultValue;
        }
        mSelectedValue = singleSelect.userSelection;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private PersonalizedOption mOption;
        private PersonalizedOption.OptionClickListener mOptionClickListener;
        private ProductPersonalizationV1Model.PersonalizationStep.SingleSelect.Option mItem;

        public ViewHolder(View view) {
            super(view);
            mOption = (PersonalizedOption) view;
            mOptionClickListener = new PersonalizedOption.OptionClickListener() {
                @Override
                public void onOptionClick() {
                    try {
                        // Clicking the option that is already selected does nothing, so no change
                        // event is sent and no redraw happens.
                        if (!mItem.value.equals(mSelectedValue)) {
                            mSelectedValue = mItem.value;
                            mSingleSelect.userSelection = mSelectedValue;
                            // Sent after the model is updated, so whatever handles the changed URI
                            // reads the new userSelection.
                            mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationDropdownChangedUri(), SectionsHelper.NO_POSITION);
                            // A full refresh is used because two rows change: the newly chosen one
                            // and the one chosen before.
                            notifyDataSetChanged();
                        }
                    } catch (HandledException ignore) {
                        // do nothing.
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };
        }

        public void onBind(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect.Option item, boolean isSelected) {
            try {
                // The click listener is created once per holder and reads the option from this
                // field, so it always acts on whichever option was bound most recently to this
                // recycled row.
                this.mItem = item;
                mOption.setData(mItem, isSelected, mOptionClickListener);
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
