/*
 * Binds the section_express_checkout_v1 layout: an ExpressCheckoutV1View root holding collapsed
 * and expanded groups, each with a title, chevron and wallets row. Both inflate overloads build
 * the view tree and then defer to bind. bind looks up nine children in a fixed order and stops at
 * the first one absent. Once construction succeeds, the binding holds final references to the
 * views as they were when bind ran. Views swapped into the tree later are not picked up.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ExpressCheckoutV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionExpressCheckoutV1Binding implements ViewBinding {
  @NonNull
  private final ExpressCheckoutV1View rootView;

  /**
   * Every public field below is non-null after construction, because bind reaches the constructor
   * only when each lookup has returned a view.
   */
  @NonNull
  public final AppCompatImageView expressCheckoutCollapsedChevron;

  @NonNull
  public final ConstraintLayout expressCheckoutCollapsedLayout;

  @NonNull
  public final HtmlTextView expressCheckoutCollapsedTitle;

  @NonNull
  public final LinearLayout expressCheckoutCollapsedWallets;

  @NonNull
  public final AppCompatImageView expressCheckoutExpandedChevron;

  @NonNull
  public final ConstraintLayout expressCheckoutExpandedLayout;

  @NonNull
  public final HtmlTextView expressCheckoutExpandedTitle;

  @NonNull
  public final ConstraintLayout expressCheckoutExpandedTitleChevronLayout;

  @NonNull
  public final LinearLayout expressCheckoutExpandedWallets;

  /**
   * Private, so instances come only from bind, which has already found every argument under
   * rootView.
   */
  private SectionExpressCheckoutV1Binding(@NonNull ExpressCheckoutV1View rootView,
      @NonNull AppCompatImageView expressCheckoutCollapsedChevron,
      @NonNull ConstraintLayout expressCheckoutCollapsedLayout,
      @NonNull HtmlTextView expressCheckoutCollapsedTitle,
      @NonNull LinearLayout expressCheckoutCollapsedWallets,
      @NonNull AppCompatImageView expressCheckoutExpandedChevron,
      @NonNull ConstraintLayout expressCheckoutExpandedLayout,
      @NonNull HtmlTextView expressCheckoutExpandedTitle,
      @NonNull ConstraintLayout expressCheckoutExpandedTitleChevronLayout,
      @NonNull LinearLayout expressCheckoutExpandedWallets) {
    this.rootView = rootView;
    this.expressCheckoutCollapsedChevron = expressCheckoutCollapsedChevron;
    this.expressCheckoutCollapsedLayout = expressCheckoutCollapsedLayout;
    this.expressCheckoutCollapsedTitle = expressCheckoutCollapsedTitle;
    this.expressCheckoutCollapsedWallets = expressCheckoutCollapsedWallets;
    this.expressCheckoutExpandedChevron = expressCheckoutExpandedChevron;
    this.expressCheckoutExpandedLayout = expressCheckoutExpandedLayout;
    this.expressCheckoutExpandedTitle = expressCheckoutExpandedTitle;
    this.expressCheckoutExpandedTitleChevronLayout = expressCheckoutExpandedTitleChevronLayout;
    this.expressCheckoutExpandedWallets = expressCheckoutExpandedWallets;
  }

  @Override
  @NonNull
  public ExpressCheckoutV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpressCheckoutV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to interpret them, so the
    // returned root carries no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpressCheckoutV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_express_checkout_v1, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpressCheckoutV1Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // missing view. If both the collapsed title and the collapsed wallets row are absent, the
    // break happens at the title, and only the title is reported.
    missingId: {
      id = R.id.express_checkout_collapsed_chevron;
      // findChildViewById searches rootView's descendants, but not rootView itself, and returns
      // null when none has the id. A view of a different class under this id fails with
      // ClassCastException at the assignment instead.
      AppCompatImageView expressCheckoutCollapsedChevron = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutCollapsedChevron == null) {
        break missingId;
      }

      id = R.id.express_checkout_collapsed_layout;
      ConstraintLayout expressCheckoutCollapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutCollapsedLayout == null) {
        break missingId;
      }

      id = R.id.express_checkout_collapsed_title;
      HtmlTextView expressCheckoutCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutCollapsedTitle == null) {
        break missingId;
      }

      id = R.id.express_checkout_collapsed_wallets;
      LinearLayout expressCheckoutCollapsedWallets = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutCollapsedWallets == null) {
        break missingId;
      }

      id = R.id.express_checkout_expanded_chevron;
      AppCompatImageView expressCheckoutExpandedChevron = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutExpandedChevron == null) {
        break missingId;
      }

      id = R.id.express_checkout_expanded_layout;
      ConstraintLayout expressCheckoutExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutExpandedLayout == null) {
        break missingId;
      }

      id = R.id.express_checkout_expanded_title;
      HtmlTextView expressCheckoutExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutExpandedTitle == null) {
        break missingId;
      }

      id = R.id.express_checkout_expanded_title_chevron_layout;
      ConstraintLayout expressCheckoutExpandedTitleChevronLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutExpandedTitleChevronLayout == null) {
        break missingId;
      }

      id = R.id.express_checkout_expanded_wallets;
      LinearLayout expressCheckoutExpandedWallets = ViewBindings.findChildViewById(rootView, id);
      if (expressCheckoutExpandedWallets == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must still be an
      // ExpressCheckoutV1View, or this cast throws ClassCastException.
      return new SectionExpressCheckoutV1Binding((ExpressCheckoutV1View) rootView,
          expressCheckoutCollapsedChevron, expressCheckoutCollapsedLayout,
          expressCheckoutCollapsedTitle, expressCheckoutCollapsedWallets,
          expressCheckoutExpandedChevron, expressCheckoutExpandedLayout,
          expressCheckoutExpandedTitle, expressCheckoutExpandedTitleChevronLayout,
          expressCheckoutExpandedWallets);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message and throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
