/*
 * Shows the checkout submit button, found after inflation and filled by bindData. Each bindData
 * call re-enables the button, sets its tall primary style and HTML title, and installs a click
 * handler. On click the button disables itself and passes a submit-order URI built from the
 * model's tag to the model's fragment-interaction callback, with no position.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CheckoutSubmitButtonModel;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

public class CheckoutSubmitButtonView extends ConstraintLayout {

    public static final String INJECT_BUTTON_VALUE = "button_clicked";
    private ZuButton checkoutButton;

    public CheckoutSubmitButtonView(Context context) {
        super(context);
    }

    public CheckoutSubmitButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckoutSubmitButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch( () -> {
            checkoutButton = findViewById(R.id.checkout_submit_button);
        });
    }

    public void bindData(CheckoutSubmitButtonModel data) {
        // Enabling here is the only way the button becomes tappable again after a click has
        // disabled it.
        checkoutButton.setEnabled(true);
        checkoutButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
        checkoutButton.setHtmlFromString(data.titleSpan);
        checkoutButton.setOnClickListener(v-> {
            // Disabling before the callback keeps a second tap from sending the submit URI again
            // until the next bindData call.
            checkoutButton.setEnabled(false);
            data.onFragmentInteraction(UriHelper.Navigation.buildCartCheckoutSubmitOrderUri(data.tag), SectionsHelper.NO_POSITION);
        });
    }
}
