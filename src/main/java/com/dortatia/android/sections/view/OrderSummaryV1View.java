package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.OrderSummaryV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ViewHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows an optional title, a list of line items and a fixed total row. Tapping a line item opens
 * its name button's protocol URI.
 */
public class OrderSummaryV1View extends ConstraintLayout implements View.OnClickListener {

  private HtmlTextView titleTextView;
  private LinearLayout totalLineItem;
  private LinearLayout lineItemContainer;
  private OrderSummaryV1Model orderSummaryV1Model;

  public OrderSummaryV1View(Context context) {
    super(context);
  }

  public OrderSummaryV1View(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OrderSummaryV1View(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // A failed lookup is logged, not thrown. The fields then stay null and a later bindView fails
    // inside the caller.
    try {
      titleTextView = findViewById(R.id.title_text_view);
      lineItemContainer = findViewById(R.id.line_item_container);
      totalLineItem = findViewById(R.id.total_line_item);
    } catch (HandledException e) {
      // Do Nothing
    } catch (Throwable th) {
      ErrorHelper.log(th);
    }
  }

  public void bindView(OrderSummaryV1Model model) {
    orderSummaryV1Model = model;
    // Try to apply panel custom margins. If not, undo parent left padding
    if (!model.applyCustomMargins(this)) {
      BindHelper.undoParentLeftPadding(this, orderSummaryV1Model);
    }

    // smart_white is the fallback color passed along with backgroundColor.
    setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, getResources().getColor(R.color.smart_white)));

    if (!TextUtils.isEmpty(model.titleSpan)) {
      titleTextView.setHtmlFromString(model.titleSpan);
      titleTextView.setVisibility(VISIBLE);
    } else {
      titleTextView.setVisibility(GONE);
    }

    // The total row reuses bindLineItem by wrapping the total spans in a new LineItem. Its fresh
    // Button has no protocolUri, and the total row gets no click listener.
    bindLineItems();
    OrderSummaryV1Model.LineItem totalLineItemModel = new OrderSummaryV1Model.LineItem();
    totalLineItemModel.nameButton = new Button();
    totalLineItemModel.nameButton.textSpan = model.totalNameSpan;
    totalLineItemModel.valueSpan = model.totalValueSpan;
    bindLineItem(totalLineItemModel, totalLineItem);
  }

  /**
   * Set up the line items
   */
  private void bindLineItems() {
    //Remove any previous line items in case this view is being reused
    lineItemContainer.removeAllViews();
    // A null list hides the container. An empty list keeps it visible with no children.
    List<OrderSummaryV1Model.LineItem> lineItems = orderSummaryV1Model.lineItems;
    if (lineItems != null) {
      int lineItemsSize = lineItems.size();
      for (int i = 0; i < lineItemsSize; i++) {
        // do not pad last line item
        Boolean isLastLineItem = false;
        // Only the last item skips the spacing. For example, with 3 items, items 0 and 1 get
        // lineItemSpacing dp as a bottom margin and item 2 gets none.
        if (i == lineItemsSize - 1) {
          isLastLineItem = true;
        }
        lineItemContainer.addView(createLineItem(i, isLastLineItem));
      }
      lineItemContainer.setVisibility(View.VISIBLE);
    } else {
      lineItemContainer.setVisibility(View.GONE);
    }
  }

  /**
   * @param lineItemPosition position of the line item for line items tag
   * @param isLastLineItem flag denoting end of the line items list
   * @return a single line item
   */
  private LinearLayout createLineItem(int lineItemPosition, Boolean isLastLineItem) {
    // Add a clone view for each additional line item and bind it with necessary data
    LinearLayout lineItem = (LinearLayout) LayoutInflater.from(getContext())
        .inflate(R.layout.line_item, lineItemContainer, false);

    // skip if the item is the last in the line items list.
    if (!isLastLineItem && orderSummaryV1Model.lineItemSpacing != null) {
      BindHelper.setBottomMargin(lineItem,
          DisplayUtil.convertDpToPx(orderSummaryV1Model.lineItemSpacing));
    }

    // set the position in the item tag for further processing
    lineItem.setTag(lineItemPosition);
    // The position tag is read back in onClick to find the model item. This stays valid because
    // bindLineItems removes all old rows before adding new ones.
    lineItem.setOnClickListener(this);

    // bind the line item
    bindLineItem(orderSummaryV1Model.lineItems.get(lineItemPosition), lineItem);
    return lineItem;
  }

  /**
   * @param data the line item data
   * @param inflatedView the inflated line item view
   */
  private void bindLineItem(OrderSummaryV1Model.LineItem data, LinearLayout inflatedView) {
    HtmlTextView nameTextView = inflatedView.findViewById(R.id.item_key);
    // RIGHT is used when nameButtonTextAlignment gives no alignment.
    ViewHelper.setTextAlignment(nameTextView, orderSummaryV1Model.nameButtonTextAlignment,
        SectionAlignment.RIGHT);
    // nameButton must be non-null for every item, or binding throws.
    setTextToHtmlTextView(data.nameButton.textSpan, nameTextView);

    HtmlTextView valueTextView = inflatedView.findViewById(R.id.item_value);
    setTextToHtmlTextView(data.valueSpan, valueTextView);
  }

  /**
   * @param htmlString the text
   * @param holder the holder
   */
  private void setTextToHtmlTextView(String htmlString, HtmlTextView holder) {
    // Null or empty text clears the view, so a reused row never keeps older text.
    if (!TextUtils.isEmpty(htmlString)) {
      holder.setHtmlFromString(htmlString);
    } else {
      holder.setHtmlFromString("");
    }
  }

  @Override
  public void onClick(View v) {
    try {
      // Unboxing fails on a view without an Integer tag. The failure is caught and logged below.
      int tag = (int) v.getTag();
      OrderSummaryV1Model.LineItem lineItem = orderSummaryV1Model.lineItems.get(tag);

      // An item without a protocol URI still takes the tap but does nothing.
      if (!TextUtils.isEmpty(lineItem.nameButton.protocolUri)) {
        orderSummaryV1Model.getSectionContext()
            .onFragmentInteraction(Uri.parse(lineItem.nameButton.protocolUri), SectionsHelper.NO_POSITION);
      }
    } catch (HandledException e) {
      // Do nothing
    } catch (Throwable th) {
      ErrorHelper.log(th);
    }
  }
}
