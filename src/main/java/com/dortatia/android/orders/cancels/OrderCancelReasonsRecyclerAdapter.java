/*
 * Shows the cancel reasons as a single-choice list with a check icon and reports the chosen
 * reason's code. The adapter keeps one selected position, which starts at INVALID_INDEX. Tapping a
 * different row clears the old choice, stores the new position and asks both rows to redraw. A
 * code restored after rotation goes through setSelectedReasonFromPreviousOrientation, which maps
 * it to a position and also keeps the code itself. Rows whose code matches that stored code draw
 * as selected until the next tap clears it. Each time a row binds as selected, the optional
 * listener is notified.
 */
package com.dortatia.android.orders.cancels;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderCancelReasonsRecyclerAdapter extends RecyclerView.Adapter<OrderCancelReasonsRecyclerAdapter.ViewHolder> {
    /**
     * Sentinel for "nothing selected"; getSelectedReasonCode returns null while selectedPosition
     * holds it.
     */
    private static final int INVALID_INDEX = -1;

    private List<OrderCancelReasonsModel.CancelReason> cancelReasons;
    private Context context;
    /**
     * Adapter position of the chosen reason, or INVALID_INDEX.
     */
    private int selectedPosition;
    /**
     * Reason code carried over from before rotation; the first tap that changes the selection sets
     * it to null.
     */
    private String selectedReasonFromPreviousOrientation;
    private CancelReasonSelectedListener cancelReasonSelectedListener;

    public OrderCancelReasonsRecyclerAdapter(List<OrderCancelReasonsModel.CancelReason> cancelReasons, Context context, CancelReasonSelectedListener cancelReasonSelectedListener) {
        this.cancelReasons = cancelReasons;
        selectedPosition = INVALID_INDEX;
        this.context = context;
        this.cancelReasonSelectedListener = cancelReasonSelectedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_cancel_reasons_dialog_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return cancelReasons != null ? cancelReasons.size() : 0;
    }

    public String getSelectedReasonCode() {
        // For example, with selectedPosition 2 this returns the code of the third reason in the
        // list.
        return selectedPosition == INVALID_INDEX ? null : cancelReasons.get(selectedPosition).code;
    }

    public void setSelectedReasonFromPreviousOrientation(String selectedCancelReason) {
        selectedReasonFromPreviousOrientation = selectedCancelReason;
        // A null or empty code leaves selectedPosition unchanged. A code that matches no reason
        // sets it to INVALID_INDEX.
        if (!TextUtils.isEmpty(selectedCancelReason)) {
            selectedPosition = getIndexOfSelectedReasonFromPreviousOrientation();
        }
    }

    /**
     * Linear search that stops at the first reason whose code equals the stored one and returns
     * its index, or INVALID_INDEX when none matches.
     */
    private int getIndexOfSelectedReasonFromPreviousOrientation() {
        int index = INVALID_INDEX;
        for (OrderCancelReasonsModel.CancelReason cancelReason : cancelReasons) {
            if (TextUtils.equals(cancelReason.code, selectedReasonFromPreviousOrientation)) {
                index = cancelReasons.indexOf(cancelReason);
                break;
            }
        }
        return index;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private HtmlTextView cancelReasonTextView;
        private AppCompatImageView cancelReasonSelectedImg;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cancelReasonTextView = itemView.findViewById(R.id.order_cancel_reasons_list_item_text);
            cancelReasonSelectedImg = itemView.findViewById(R.id.order_cancel_reasons_list_item_selected_icon);
        }

        public void bindData(int position) {
            OrderCancelReasonsModel.CancelReason cancelReason = cancelReasons.get(position);
            setSelectedIconView(cancelReason);

            cancelReasonTextView.setHtmlFromString(cancelReason.title);
            // Tapping the row that is already selected does nothing, so a tap can never clear the
            // selection entirely.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != selectedPosition) {
                    clearPreSelectedReason();
                    // getAdapterPosition is read at click time instead of using the bound
                    // position, so it reflects the row's current place in the list.
                    selectedPosition = getAdapterPosition();
                    // Rebinding the new row makes setSelectedIconView show its icon and notify the
                    // listener.
                    notifyItemChanged(selectedPosition, null);
                }
            });
        }

        private void setSelectedIconView(OrderCancelReasonsModel.CancelReason cancelReason) {
            // A row shows as selected if its code matches the carried-over code or it sits at
            // selectedPosition. The listener fires on every such bind, so it can fire more than
            // once for one selection.
            if (TextUtils.equals(selectedReasonFromPreviousOrientation, cancelReason.code) ||
                    selectedPosition == getAdapterPosition()) {
                cancelReasonSelectedImg.setVisibility(View.VISIBLE);
                if (cancelReasonSelectedListener != null) {
                    cancelReasonSelectedListener.onCancelReasonSelected();
                }
            } else {
                cancelReasonSelectedImg.setVisibility(View.GONE);
            }
        }

        private void clearPreSelectedReason() {
            // The carried-over code is cleared before the old row is asked to redraw. When that
            // row rebinds, selectedPosition already points at the new row, so neither check passes
            // and its icon is hidden.
            selectedReasonFromPreviousOrientation = null;
            notifyItemChanged(selectedPosition, null);
        }
    }

    /**
     * Callback fired whenever a row binds in the selected state.
     */
    public interface CancelReasonSelectedListener {
        void onCancelReasonSelected();
    }
}
