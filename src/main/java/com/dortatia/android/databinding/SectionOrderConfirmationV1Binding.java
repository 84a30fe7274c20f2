/*
 * Binds the section_order_confirmation_v1 layout to typed references for its sixteen child views.
 * inflate builds the view tree from that layout and passes it to bind. bind looks up each child by
 * ID and either returns a binding holding all of them or throws, naming the first ID it could not
 * find. The root must be an OrderConfirmationV1View, because bind casts it to that type and
 * getRoot returns it as such. Callers read the children through the public final fields, which the
 * private constructor sets once.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.orders.confirmation.OrderConfirmationV1View;
import com.dortatia.android.sms.SMSSwitchView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The constructor is private, so bind is the only way to get an instance. Each instance ties one
 * inflated tree to its child references and holds no other state.
 */
public final class SectionOrderConfirmationV1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower OrderConfirmationV1View return
   * type, so callers get the custom root without casting.
   */
  @NonNull
  private final OrderConfirmationV1View rootView;

  /**
   * Every public field is non-null after construction, because bind returns a binding only once
   * every lookup has succeeded.
   */
  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1AddressView;

  @NonNull
  public final Barrier sectionOrderConfirmationV1HorizontalGuide;

  @NonNull
  public final ImageView sectionOrderConfirmationV1NavIcon;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1NavInfoView;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1OrderCountView;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1OrderIdView;

  @NonNull
  public final LinearLayout sectionOrderConfirmationV1OrderNotification;

  @NonNull
  public final ImageView sectionOrderConfirmationV1PaymentImgView;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1PaymentMethodTextView;

  /**
   * Typed as SMSSwitchView, so the view at this ID in the layout must be that class or a subclass,
   * or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SMSSwitchView sectionOrderConfirmationV1SmsSwitch;

  @NonNull
  public final LinearLayout sectionOrderConfirmationV1ThumbnailContainer;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1TitleView;

  @NonNull
  public final HtmlTextView sectionOrderConfirmationV1UserNameView;

  @NonNull
  public final Guideline sectionOrderConfirmationV1VerticalGuideEnd;

  @NonNull
  public final Guideline sectionOrderConfirmationV1VerticalGuideMid;

  @NonNull
  public final Guideline sectionOrderConfirmationV1VerticalGuideRightEdge;

  /**
   * Only stores its arguments and does no checks of its own; it relies on bind to have found every
   * view first.
   */
  private SectionOrderConfirmationV1Binding(@NonNull OrderConfirmationV1View rootView,
      @NonNull HtmlTextView sectionOrderConfirmationV1AddressView,
      @NonNull Barrier sectionOrderConfirmationV1HorizontalGuide,
      @NonNull ImageView sectionOrderConfirmationV1NavIcon,
      @NonNull HtmlTextView sectionOrderConfirmationV1NavInfoView,
      @NonNull HtmlTextView sectionOrderConfirmationV1OrderCountView,
      @NonNull HtmlTextView sectionOrderConfirmationV1OrderIdView,
      @NonNull LinearLayout sectionOrderConfirmationV1OrderNotification,
      @NonNull ImageView sectionOrderConfirmationV1PaymentImgView,
      @NonNull HtmlTextView sectionOrderConfirmationV1PaymentMethodTextView,
      @NonNull SMSSwitchView sectionOrderConfirmationV1SmsSwitch,
      @NonNull LinearLayout sectionOrderConfirmationV1ThumbnailContainer,
      @NonNull HtmlTextView sectionOrderConfirmationV1TitleView,
      @NonNull HtmlTextView sectionOrderConfirmationV1UserNameView,
      @NonNull Guideline sectionOrderConfirmationV1VerticalGuideEnd,
      @NonNull Guideline sectionOrderConfirmationV1VerticalGuideMid,
      @NonNull Guideline sectionOrderConfirmationV1VerticalGuideRightEdge) {
    this.rootView = rootView;
    this.sectionOrderConfirmationV1AddressView = sectionOrderConfirmationV1AddressView;
    this.sectionOrderConfirmationV1HorizontalGuide = sectionOrderConfirmationV1HorizontalGuide;
    this.sectionOrderConfirmationV1NavIcon = sectionOrderConfirmationV1NavIcon;
    this.sectionOrderConfirmationV1NavInfoView = sectionOrderConfirmationV1NavInfoView;
    this.sectionOrderConfirmationV1OrderCountView = sectionOrderConfirmationV1OrderCountView;
    this.sectionOrderConfirmationV1OrderIdView = sectionOrderConfirmationV1OrderIdView;
    this.sectionOrderConfirmationV1OrderNotification = sectionOrderConfirmationV1OrderNotification;
    this.sectionOrderConfirmationV1PaymentImgView = sectionOrderConfirmationV1PaymentImgView;
    this.sectionOrderConfirmationV1PaymentMethodTextView = sectionOrderConfirmationV1PaymentMethodTextView;
    this.sectionOrderConfirmationV1SmsSwitch = sectionOrderConfirmationV1SmsSwitch;
    this.sectionOrderConfirmationV1ThumbnailContainer = sectionOrderConfirmationV1ThumbnailContainer;
    this.sectionOrderConfirmationV1TitleView = sectionOrderConfirmationV1TitleView;
    this.sectionOrderConfirmationV1UserNameView = sectionOrderConfirmationV1UserNameView;
    this.sectionOrderConfirmationV1VerticalGuideEnd = sectionOrderConfirmationV1VerticalGuideEnd;
    this.sectionOrderConfirmationV1VerticalGuideMid = sectionOrderConfirmationV1VerticalGuideMid;
    this.sectionOrderConfirmationV1VerticalGuideRightEdge = sectionOrderConfirmationV1VerticalGuideRightEdge;
  }

  /**
   * Returns the same root object that bind received. That is the top of the inflated layout, not
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public OrderConfirmationV1View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params made by a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SectionOrderConfirmationV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so it can build matching layout params, and always with
   * attachToRoot false; the root is then added here when asked. With attachToParent true, parent
   * must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static SectionOrderConfirmationV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_confirmation_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the lookups see the same tree either way, and the
    // returned binding covers the inflated root rather than the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as the root is an
   * OrderConfirmationV1View and contains all sixteen IDs. Lookups run in field order, and the
   * first miss stops the search.
   */
  @NonNull
  public static SectionOrderConfirmationV1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block and lands on the code after it, with id still holding
    // the ID that failed. For example, if both the nav icon and the order ID view are absent, the
    // nav icon ID is reported because its lookup comes first.
    missingId: {
      id = R.id.section_order_confirmation_v1_address_view;
      // findChildViewById returns null when no child of rootView, or descendant of one, carries
      // the ID. A view that exists but has the wrong class instead throws a ClassCastException
      // here, because the result is assigned to a typed local.
      HtmlTextView sectionOrderConfirmationV1AddressView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1AddressView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_horizontal_guide;
      Barrier sectionOrderConfirmationV1HorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1HorizontalGuide == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_nav_icon;
      ImageView sectionOrderConfirmationV1NavIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1NavIcon == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_nav_info_view;
      HtmlTextView sectionOrderConfirmationV1NavInfoView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1NavInfoView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_order_count_view;
      HtmlTextView sectionOrderConfirmationV1OrderCountView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1OrderCountView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_order_id_view;
      HtmlTextView sectionOrderConfirmationV1OrderIdView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1OrderIdView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_order_notification;
      LinearLayout sectionOrderConfirmationV1OrderNotification = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1OrderNotification == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_payment_img_view;
      ImageView sectionOrderConfirmationV1PaymentImgView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1PaymentImgView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_payment_method_text_view;
      HtmlTextView sectionOrderConfirmationV1PaymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1PaymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_sms_switch;
      // The switch is the only custom view class among the children; a layout that declares a
      // different class at this ID fails at this assignment rather than being reported missing.
      SMSSwitchView sectionOrderConfirmationV1SmsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1SmsSwitch == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_thumbnailContainer;
      LinearLayout sectionOrderConfirmationV1ThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1ThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_title_view;
      HtmlTextView sectionOrderConfirmationV1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1TitleView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_user_name_view;
      HtmlTextView sectionOrderConfirmationV1UserNameView = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1UserNameView == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_vertical_guide_end;
      Guideline sectionOrderConfirmationV1VerticalGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1VerticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_vertical_guide_mid;
      Guideline sectionOrderConfirmationV1VerticalGuideMid = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1VerticalGuideMid == null) {
        break missingId;
      }

      id = R.id.section_order_confirmation_v1_vertical_guide_right_edge;
      Guideline sectionOrderConfirmationV1VerticalGuideRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderConfirmationV1VerticalGuideRightEdge == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast needs rootView to be an
      // OrderConfirmationV1View; otherwise it throws a ClassCastException instead of the
      // missing-view exception.
      return new SectionOrderConfirmationV1Binding((OrderConfirmationV1View) rootView,
          sectionOrderConfirmationV1AddressView, sectionOrderConfirmationV1HorizontalGuide,
          sectionOrderConfirmationV1NavIcon, sectionOrderConfirmationV1NavInfoView,
          sectionOrderConfirmationV1OrderCountView, sectionOrderConfirmationV1OrderIdView,
          sectionOrderConfirmationV1OrderNotification, sectionOrderConfirmationV1PaymentImgView,
          sectionOrderConfirmationV1PaymentMethodTextView, sectionOrderConfirmationV1SmsSwitch,
          sectionOrderConfirmationV1ThumbnailContainer, sectionOrderConfirmationV1TitleView,
          sectionOrderConfirmationV1UserNameView, sectionOrderConfirmationV1VerticalGuideEnd,
          sectionOrderConfirmationV1VerticalGuideMid,
          sectionOrderConfirmationV1VerticalGuideRightEdge);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example one
    // ending in id/section_order_confirmation_v1_title_view, so the message names the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding, and none of the views found before the miss are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
