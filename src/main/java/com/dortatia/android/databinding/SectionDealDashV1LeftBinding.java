/*
 * Binds the section_deal_dash_v1_left layout, whose root must be a DealDashV1View, to eleven child
 * views, and exposes the root a second time as dealDash. inflate builds the tree and hands it to
 * bind. bind looks up each child by id in order and throws naming the first absent one; otherwise
 * it passes everything to the private constructor, whose fields are then fixed. Apart from its
 * layout, the class matches SectionDealDashV1RightBinding, except that it binds a right text
 * guideline instead of a left one.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DealDashV1View;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the {@link com.dortatia.android.sections.view.DealDashV1View}
 */
public final class SectionDealDashV1LeftBinding implements ViewBinding {
  /**
   * rootView and dealDash always refer to the same object, since bind fills both from the same
   * root.
   */
  @NonNull
  private final DealDashV1View rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final HtmlTextView ctaButton;

  @NonNull
  public final DealDashV1View dealDash;

  @NonNull
  public final ZuFixedAspectRatioImageView dealDashImage;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * A Guideline from ConstraintLayout draws nothing. Holding it lets callers move it at runtime,
   * for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline textGuidelineRight;

  @NonNull
  public final HtmlTextView timerText;

  @NonNull
  public final HtmlTextView topBar;

  private SectionDealDashV1LeftBinding(@NonNull DealDashV1View rootView,
      @NonNull LinearLayout bottomBar, @NonNull HtmlTextView ctaButton,
      @NonNull DealDashV1View dealDash, @NonNull ZuFixedAspectRatioImageView dealDashImage,
      @NonNull ImageView iconView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull Guideline textGuidelineRight,
      @NonNull HtmlTextView timerText, @NonNull HtmlTextView topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.ctaButton = ctaButton;
    this.dealDash = dealDash;
    this.dealDashImage = dealDashImage;
    this.iconView = iconView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textGuidelineRight = textGuidelineRight;
    this.timerText = timerText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public DealDashV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDealDashV1LeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDealDashV1LeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.section_deal_dash_v1_left, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDealDashV1LeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // id is set before each search, so when a find returns null the break leaves id naming that
    // view. dealDash needs no lookup, so it never changes id.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cta_button;
      HtmlTextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // dealDash is the root itself, taken by cast instead of by lookup. If the root is not a
      // DealDashV1View, this throws ClassCastException before the later children are checked, so a
      // wrong root type hides any ids missing after this point.
      DealDashV1View dealDash = (DealDashV1View) rootView;

      id = R.id.deal_dash_image;
      ZuFixedAspectRatioImageView dealDashImage = ViewBindings.findChildViewById(rootView, id);
      if (dealDashImage == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // text_1 to text_4 are four separate required TextViews; any one of them missing stops the
      // bind.
      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_guideline_right;
      Guideline textGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (textGuidelineRight == null) {
        break missingId;
      }

      id = R.id.timer_text;
      HtmlTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      HtmlTextView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held in dealDash.
      return new SectionDealDashV1LeftBinding((DealDashV1View) rootView, bottomBar, ctaButton,
          dealDash, dealDashImage, iconView, text1, text2, text3, text4, textGuidelineRight,
          timerText, topBar);
    }
    // Example: with top_bar absent and all others present, id is R.id.top_bar when the block is
    // left, so the exception message ends in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
