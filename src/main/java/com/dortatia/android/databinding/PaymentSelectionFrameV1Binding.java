/*
 * Binds the payment selection frame, whose root is a PaymentSelectionFrameV1View. It holds a
 * title, a radio group of saved methods, a panel of further methods, an add-more text, a
 * separator, and save and cancel buttons. inflate builds payment_selection_frame_v1 and passes the
 * root to bind, which resolves seven children by id and throws on the first one absent. A binding
 * exists only when all seven are found, so callers can use every field without null checks.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.actioncell.ActionCellsPanelView;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.sections.view.PaymentSelectionFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PaymentSelectionFrameV1Binding implements ViewBinding {
  @NonNull
  private final PaymentSelectionFrameV1View rootView;

  @NonNull
  public final HtmlTextView paymentSelectionAddMoreSpan;

  @NonNull
  public final ActionCellsPanelView paymentSelectionAdditionalMethodsPanel;

  @NonNull
  public final ButtonView paymentSelectionCancelButton;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final PaymentSelectionFrameV1View paymentSelectionFrameV1;

  @NonNull
  public final ButtonView paymentSelectionSaveButton;

  @NonNull
  public final RadioGroupView paymentSelectionSavedPaymentMethodsRg;

  @NonNull
  public final View paymentSelectionSeparator;

  @NonNull
  public final HtmlTextView paymentSelectionTitleSpan;

  private PaymentSelectionFrameV1Binding(@NonNull PaymentSelectionFrameV1View rootView,
      @NonNull HtmlTextView paymentSelectionAddMoreSpan,
      @NonNull ActionCellsPanelView paymentSelectionAdditionalMethodsPanel,
      @NonNull ButtonView paymentSelectionCancelButton,
      @NonNull PaymentSelectionFrameV1View paymentSelectionFrameV1,
      @NonNull ButtonView paymentSelectionSaveButton,
      @NonNull RadioGroupView paymentSelectionSavedPaymentMethodsRg,
      @NonNull View paymentSelectionSeparator, @NonNull HtmlTextView paymentSelectionTitleSpan) {
    this.rootView = rootView;
    this.paymentSelectionAddMoreSpan = paymentSelectionAddMoreSpan;
    this.paymentSelectionAdditionalMethodsPanel = paymentSelectionAdditionalMethodsPanel;
    this.paymentSelectionCancelButton = paymentSelectionCancelButton;
    this.paymentSelectionFrameV1 = paymentSelectionFrameV1;
    this.paymentSelectionSaveButton = paymentSelectionSaveButton;
    this.paymentSelectionSavedPaymentMethodsRg = paymentSelectionSavedPaymentMethodsRg;
    this.paymentSelectionSeparator = paymentSelectionSeparator;
    this.paymentSelectionTitleSpan = paymentSelectionTitleSpan;
  }

  @Override
  @NonNull
  public PaymentSelectionFrameV1View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PaymentSelectionFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSelectionFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout parameters from the
    // parent without adding the view. Attaching happens only through the addView below, so a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.payment_selection_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectionFrameV1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every exit from this block is either the return at its end or a break after a failed lookup.
    // The code after it therefore runs only with id set to the view that was not found.
    missingId: {
      id = R.id.payment_selection_add_more_span;
      HtmlTextView paymentSelectionAddMoreSpan = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionAddMoreSpan == null) {
        break missingId;
      }

      id = R.id.payment_selection_additional_methods_panel;
      ActionCellsPanelView paymentSelectionAdditionalMethodsPanel = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionAdditionalMethodsPanel == null) {
        break missingId;
      }

      id = R.id.payment_selection_cancel_button;
      ButtonView paymentSelectionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionCancelButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type throws ClassCastException
      // only after the first three children have been found.
      PaymentSelectionFrameV1View paymentSelectionFrameV1 = (PaymentSelectionFrameV1View) rootView;

      id = R.id.payment_selection_save_button;
      ButtonView paymentSelectionSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionSaveButton == null) {
        break missingId;
      }

      id = R.id.payment_selection_saved_payment_methods_rg;
      RadioGroupView paymentSelectionSavedPaymentMethodsRg = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionSavedPaymentMethodsRg == null) {
        break missingId;
      }

      id = R.id.payment_selection_separator;
      View paymentSelectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionSeparator == null) {
        break missingId;
      }

      id = R.id.payment_selection_title_span;
      HtmlTextView paymentSelectionTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionTitleSpan == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView behind getRoot, and once as the
      // public paymentSelectionFrameV1 field.
      return new PaymentSelectionFrameV1Binding((PaymentSelectionFrameV1View) rootView,
          paymentSelectionAddMoreSpan, paymentSelectionAdditionalMethodsPanel,
          paymentSelectionCancelButton, paymentSelectionFrameV1, paymentSelectionSaveButton,
          paymentSelectionSavedPaymentMethodsRg, paymentSelectionSeparator,
          paymentSelectionTitleSpan);
    }
    // For example, if the save button is absent, id is R.id.payment_selection_save_button.
    // getResourceName then yields '<package>:id/payment_selection_save_button', which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
