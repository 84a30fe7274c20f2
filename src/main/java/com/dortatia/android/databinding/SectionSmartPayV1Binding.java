/*
 * Gives typed access to the views of the section_smart_pay_v1 layout, rooted at a SmartPayV1View.
 * inflate builds the view tree and passes it to bind. bind finds the constraint layout, the
 * details text, the vertical guideline, the frame container and the radio group by ID under the
 * root. The root doubles as the smartPay field. A binding is returned only when all five lookups
 * succeed; otherwise a NullPointerException names the first ID that had no view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SmartPayV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSmartPayV1Binding implements ViewBinding {
  @NonNull
  private final SmartPayV1View rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final HtmlTextView detailsButtonView;

  /**
   * A Guideline is a helper inside ConstraintLayout, so it is looked up by ID like any other
   * child.
   */
  @NonNull
  public final Guideline guidelineSmartPayVertical;

  /**
   * The same object as rootView, set from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final SmartPayV1View smartPay;

  @NonNull
  public final FrameLayout smartPayContainer;

  @NonNull
  public final RadioGroup smartPayRadioGroup;

  private SectionSmartPayV1Binding(@NonNull SmartPayV1View rootView,
      @NonNull ConstraintLayout constraintLayoutContainer,
      @NonNull HtmlTextView detailsButtonView, @NonNull Guideline guidelineSmartPayVertical,
      @NonNull SmartPayV1View smartPay, @NonNull FrameLayout smartPayContainer,
      @NonNull RadioGroup smartPayRadioGroup) {
    this.rootView = rootView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.detailsButtonView = detailsButtonView;
    this.guidelineSmartPayVertical = guidelineSmartPayVertical;
    this.smartPay = smartPay;
    this.smartPayContainer = smartPayContainer;
    this.smartPayRadioGroup = smartPayRadioGroup;
  }

  @Override
  @NonNull
  public SmartPayV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSmartPayV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSmartPayV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; with attachToParent true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.section_smart_pay_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSmartPayV1Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first one to return null breaks out with id still holding
      // that ID. For example, with the guideline and the radio group both missing, only the
      // guideline is named.
      id = R.id.constraintLayout_container;
      ConstraintLayout constraintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContainer == null) {
        break missingId;
      }

      id = R.id.details_button_view;
      HtmlTextView detailsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonView == null) {
        break missingId;
      }

      id = R.id.guideline_smart_pay_vertical;
      Guideline guidelineSmartPayVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSmartPayVertical == null) {
        break missingId;
      }

      // Cast between lookups, so a root of the wrong type throws ClassCastException only after the
      // first three views were found, and before the frame container is checked.
      SmartPayV1View smartPay = (SmartPayV1View) rootView;

      id = R.id.smart_pay_container;
      FrameLayout smartPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartPayContainer == null) {
        break missingId;
      }

      id = R.id.smart_pay_radio_group;
      RadioGroup smartPayRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (smartPayRadioGroup == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as smartPay.
      return new SectionSmartPayV1Binding((SmartPayV1View) rootView, constraintLayoutContainer,
          detailsButtonView, guidelineSmartPayVertical, smartPay, smartPayContainer,
          smartPayRadioGroup);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
