/*
 * Shows order filter groups and their options as a single RecyclerView list. The constructor
 * flattens the modal so each group is followed by its options, and each item's class decides its
 * view type and holder. Options behave like radio buttons within their group: a tap unselects the
 * group's options through the parent group, marks the tapped one selected and rebinds the whole
 * list. getFlattenedList returns that same list, so a caller sees the selections as changed by
 * taps, next to the originalIsSelected values recorded while flattening.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.orders.main.OrderFilterV1Model;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.view.viewholder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderFilterGroupRecyclerAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<OrderFilterV1Model.OrderFilter> flattenedList;

  /**
   * View type codes returned by getItemViewType; UNDEFINED covers items that are neither a group
   * nor an option.
   */
  private static final int ORDER_FILTER_BINDABLE_GROUP = 0;
  private static final int ORDER_FILTER_BINDABLE_TYPE = 1;
  private static final int ORDER_FILTER_BINDABLE_UNDEFINED = -1;

  public OrderFilterGroupRecyclerAdapter(Context context, OrderFilterV1Model.OrderFilterModal model) {
    this.context = context;
    flattenedList = this.flattenGroupLists(model);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    switch(viewType) {
      case ORDER_FILTER_BINDABLE_GROUP:
        view = LayoutInflater.from(context).inflate(R.layout.order_filter_group, parent, false);
        return new OrderFilterGroupViewHolder(view);
      case ORDER_FILTER_BINDABLE_TYPE:
        view = LayoutInflater.from(context).inflate(R.layout.order_filter_option, parent, false);
        return new OrderFilterOptionViewHolder(view, this);
      case ORDER_FILTER_BINDABLE_UNDEFINED:
      default:
        // Unknown items get an empty plain View, so they take a blank row and are never bound.
        view = new View(context);
        return new EmptyViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // For group A with options a1 and a2 followed by group B with b1, the list is A, a1, a2, B, b1
    // and the types are 0, 1, 1, 0, 1.
    if (flattenedList.get(position) instanceof OrderFilterV1Model.OrderFilterGroup) return ORDER_FILTER_BINDABLE_GROUP;
    else if (flattenedList.get(position) instanceof OrderFilterV1Model.OrderFilterOption) return ORDER_FILTER_BINDABLE_TYPE;
    else return ORDER_FILTER_BINDABLE_UNDEFINED;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof OrderFilterGroupViewHolder) {
      ((OrderFilterGroupViewHolder) holder).bindView((OrderFilterV1Model.OrderFilterGroup) flattenedList.get(position));
    } else if (holder instanceof OrderFilterOptionViewHolder) {
      ((OrderFilterOptionViewHolder) holder).bindView((OrderFilterV1Model.OrderFilterOption) flattenedList.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return flattenedList.size();
  }

  public List<OrderFilterV1Model.OrderFilter> getFlattenedList() {
    // Returns the adapter's own list rather than a copy, so option taps are visible through it.
    return flattenedList;
  }

  private List<OrderFilterV1Model.OrderFilter> flattenGroupLists(OrderFilterV1Model.OrderFilterModal model) {
    // Created outside the lambda so the lambda can add to it as an effectively final local.
    List<OrderFilterV1Model.OrderFilter> newFlattenedList = new ArrayList<>();

    SafetyHelper.tryCatch(() -> {
      for (OrderFilterV1Model.OrderFilterGroup group : model.filterGroups) {
        newFlattenedList.add(group);

        for (OrderFilterV1Model.OrderFilterOption option : group.filterOptions) {
          // Keeps the selection from before any tap, since a tap overwrites isSelected.
          option.originalIsSelected = option.isSelected;
          // The option click handler relies on this link to clear the other options in the same
          // group.
          option.parentGroup = group;
          newFlattenedList.add(option);
        }
      }
    });

    return newFlattenedList;
  }

  public static class OrderFilterGroupViewHolder extends RecyclerView.ViewHolder {
    HtmlTextView headerTitle;

    public OrderFilterGroupViewHolder(@NonNull View itemView) {
      super(itemView);

      headerTitle = itemView.findViewById(R.id.order_filter_group_title);
    }

    public void bindView(OrderFilterV1Model.OrderFilterGroup orderFilterGroup) {
      headerTitle.setHtmlFromString(orderFilterGroup.headerTitleSpan);
    }
  }

  public static class OrderFilterOptionViewHolder extends RecyclerView.ViewHolder {
    OrderFilterGroupRecyclerAdapter adapter;

    ConstraintLayout optionView;
    HtmlTextView optionTitle;
    RadioButton optionRadioButton;

    public OrderFilterOptionViewHolder(@NonNull View itemView, OrderFilterGroupRecyclerAdapter adapter) {
      super(itemView);

      optionView = itemView.findViewById(R.id.order_filter_option_layout);
      optionTitle = itemView.findViewById(R.id.order_filter_option_title);
      optionRadioButton = itemView.findViewById(R.id.order_filter_option_radio_button);

      this.adapter = adapter;
    }

    public void bindView(OrderFilterV1Model.OrderFilterOption filterOption) {
      optionTitle.setHtmlFromString(filterOption.titleSpan);
      optionRadioButton.setChecked(filterOption.isChecked());

      // Set on every bind because holders are recycled; the lambda captures the option bound this
      // time.
      optionView.setOnClickListener(view -> {
        filterOption.parentGroup.setOptionsUnselected();
        // isSelected is numeric here, and 1 marks the chosen option after its siblings were
        // cleared.
        filterOption.isSelected = 1;
        // Rebinds every row so the previously checked radio button in the group is redrawn
        // unchecked.
        adapter.notifyDataSetChanged();
      });
    }
  }
}
