/*
 * Binds a gift-card cart item into a framed panel. It sets the background color and a dashed
 * rounded border on the inner content frame, then shows or hides eleven title and value text views
 * according to whether each model span has text. onFinishInflate looks up every child view, so it
 * must run before bindModelToView, which writes into them.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemGiftCardDetailsV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartItemGiftCardDetailsV1View extends FrameLayout {
    public CartItemGiftCardDetailsV1View(final Context context) {
        super(context);
    }

    public CartItemGiftCardDetailsV1View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CartItemGiftCardDetailsV1View(final Context context, final AttributeSet attrs,
                                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigned in onFinishInflate; null until then.
     */
    private FrameLayout contentView;
    private HtmlTextView titleView;
    private HtmlTextView amountTitleView;
    private HtmlTextView amountView;
    private HtmlTextView sendDateTitleView;
    private HtmlTextView sendDateView;
    private HtmlTextView messageTitleView;
    private HtmlTextView messageView;
    private HtmlTextView recipientTitleView;
    private HtmlTextView recipientView;
    private HtmlTextView senderTitleView;
    private HtmlTextView senderView;

    /**
     * Every field of the model is applied on each call, so rebinding with a different model hides
     * views whose spans are now empty.
     */
    public void bindModelToView(@NonNull CartItemGiftCardDetailsV1Model model){
        SafetyHelper.tryCatch(()-> {
            setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, getResources().getColor(R.color.smart_white)));

            // Passed to the border helper as inner spacing: 16 on the left and right, 8 on the top
            // and bottom.
            Rect padding = new Rect();
            padding.left = 16;
            padding.top = 8;
            padding.right = 16;
            padding.bottom = 8;

            // The border is drawn on the inner content frame, not on this view, and light_gray is
            // the fallback for the model's border color.
            SectionsHelper.setDashedRoundedBorderBackgroundRectangleForView(contentView,
                    ColorHelper.parseColor(model.borderColor, getResources().getColor(R.color.light_gray)),
                    padding);

            showOrHideSpanView(model.titleSpan, titleView);
            showOrHideSpanView(model.amountTitleSpan, amountTitleView);
            showOrHideSpanView(model.amountSpan, amountView);
            showOrHideSpanView(model.dateTitleSpan, sendDateTitleView);
            showOrHideSpanView(model.dateSpan, sendDateView);
            showOrHideSpanView(model.messageTitleSpan, messageTitleView);
            showOrHideSpanView(model.messageSpan, messageView);
            showOrHideSpanView(model.recipientTitleSpan, recipientTitleView);
            showOrHideSpanView(model.recipientSpan, recipientView);
            showOrHideSpanView(model.senderTitleSpan, senderTitleView);
            showOrHideSpanView(model.senderSpan, senderView);

        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(()-> {
            contentView = (FrameLayout) this.findViewById(R.id.cart_item_gift_card_details_v1_content);
            titleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_title_view);
            amountTitleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_amount_title_view);
            amountView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_amount_view);
            sendDateTitleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_send_date_title_view);
            sendDateView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_send_date_view);
            messageTitleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_message_title_view);
            messageView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_message_view);
            recipientTitleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_recipient_title_view);
            recipientView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_recipient_view);
            senderTitleView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_sender_title_view);
            senderView = (HtmlTextView) this.findViewById(R.id.cart_item_gift_card_details_v1_sender_view);
        });
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The text is set only when the view is
     * shown, so a hidden view keeps its old text. The call is guarded on its own, so one failing
     * view does not stop the views bound after it.
     */
    private void showOrHideSpanView(String span, HtmlTextView spanView){
        SafetyHelper.tryCatch(()-> {
            if (!TextUtils.isEmpty(span)) {
                spanView.setHtmlFromString(span);
                spanView.setVisibility(VISIBLE);
            } else {
                spanView.setVisibility(GONE);
            }
        });
    }
}
