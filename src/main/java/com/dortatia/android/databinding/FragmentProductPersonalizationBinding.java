/*
 * Binds the product personalization layout, whose root is a ProductPersonalizationFrameV1, to its
 * image pager, page indicator and a set of optional views. inflate loads
 * R.layout.fragment_product_personalization and hands the tree to bind. bind requires only
 * circlePageIndicator and productImageViewPager, and throws a NullPointerException naming
 * whichever of the two is absent first. Every other lookup may return null, and the matching field
 * then stays null. buttonPagerContainer and personalizationViewPager are nested bindings, built by
 * passing the found view to their own bind methods.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.view.TouchInterceptingScrollView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentProductPersonalizationBinding implements ViewBinding {
  /**
   * Typed as the frame class because bind casts the root to it, and getRoot returns that same
   * object.
   */
  @NonNull
  private final ProductPersonalizationV1Model.ProductPersonalizationFrameV1 rootView;

  /**
   * A nested binding rather than a view, so its views are reached through it. It is null when no
   * view under the root has the button_pager_container id.
   */
  @Nullable
  public final ButtonPagerBinding buttonPagerContainer;

  @NonNull
  public final CirclePageIndicator circlePageIndicator;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @Nullable
  public final ConstraintLayout constraintLayout3;

  @Nullable
  public final ImageView divider;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline guideline3;

  @Nullable
  public final Guideline guideline4;

  @Nullable
  public final Guideline guideline6;

  @Nullable
  public final HtmlTextView legalTextView;

  @Nullable
  public final TouchInterceptingScrollView personalizationContainerScrollview;

  @Nullable
  public final RecyclerView personalizationRecyclerView;

  /**
   * Also a nested binding, built the same way as buttonPagerContainer and null under the same
   * condition.
   */
  @Nullable
  public final PersonalizationViewpagerBinding personalizationViewPager;

  @NonNull
  public final ViewPager productImageViewPager;

  @Nullable
  public final TabLayout viewpagerTabLayout;

  @Nullable
  public final LinearLayout viewpagerTabLayoutContainer;

  @Nullable
  public final HtmlTextView zuPriceTextView;

  private FragmentProductPersonalizationBinding(
      @NonNull ProductPersonalizationV1Model.ProductPersonalizationFrameV1 rootView,
      @Nullable ButtonPagerBinding buttonPagerContainer,
      @NonNull CirclePageIndicator circlePageIndicator,
      @Nullable ConstraintLayout constraintLayout, @Nullable ConstraintLayout constraintLayout3,
      @Nullable ImageView divider, @Nullable Guideline guideline, @Nullable Guideline guideline3,
      @Nullable Guideline guideline4, @Nullable Guideline guideline6,
      @Nullable HtmlTextView legalTextView,
      @Nullable TouchInterceptingScrollView personalizationContainerScrollview,
      @Nullable RecyclerView personalizationRecyclerView,
      @Nullable PersonalizationViewpagerBinding personalizationViewPager,
      @NonNull ViewPager productImageViewPager, @Nullable TabLayout viewpagerTabLayout,
      @Nullable LinearLayout viewpagerTabLayoutContainer,
      @Nullable HtmlTextView zuPriceTextView) {
    this.rootView = rootView;
    this.buttonPagerContainer = buttonPagerContainer;
    this.circlePageIndicator = circlePageIndicator;
    this.constraintLayout = constraintLayout;
    this.constraintLayout3 = constraintLayout3;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.legalTextView = legalTextView;
    this.personalizationContainerScrollview = personalizationContainerScrollview;
    this.personalizationRecyclerView = personalizationRecyclerView;
    this.personalizationViewPager = personalizationViewPager;
    this.productImageViewPager = productImageViewPager;
    this.viewpagerTabLayout = viewpagerTabLayout;
    this.viewpagerTabLayoutContainer = viewpagerTabLayoutContainer;
    this.zuPriceTextView = zuPriceTextView;
  }

  @Override
  @NonNull
  public ProductPersonalizationV1Model.ProductPersonalizationFrameV1 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, parent only supplies layout parameters here; attaching, if
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductPersonalizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Only circlePageIndicator and productImageViewPager are required; the rest may be absent.
    int id;
    missingId: {
      // id is set before each lookup, optional views included. Because a missing optional view
      // never breaks out of the block, only the two required ids can end up in the error.
      id = R.id.button_pager_container;
      ButtonPagerBinding buttonPagerContainer;
      View buttonPagerContainerView = ViewBindings.findChildViewById(rootView, id);
      // A missing nested layout is recorded as null instead of failing. When the view is present,
      // ButtonPagerBinding.bind runs on it, and any exception it raises passes out of this method
      // unchanged.
      if (buttonPagerContainerView == null) {
        buttonPagerContainer = null;
      } else {
        buttonPagerContainer = ButtonPagerBinding.bind(buttonPagerContainerView);
      }

      id = R.id.circlePageIndicator;
      CirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      // This is the first required check. If circlePageIndicator is missing, the later lookups,
      // productImageViewPager included, are never tried, and the error names circlePageIndicator.
      if (circlePageIndicator == null) {
        break missingId;
      }

      // Optional lookups have no null check, so a null result goes straight into the constructor.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.legalTextView;
      HtmlTextView legalTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.personalization_container_scrollview;
      TouchInterceptingScrollView personalizationContainerScrollview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.personalizationRecyclerView;
      RecyclerView personalizationRecyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.personalizationViewPager;
      PersonalizationViewpagerBinding personalizationViewPager;
      View personalizationViewPagerView = ViewBindings.findChildViewById(rootView, id);
      if (personalizationViewPagerView == null) {
        personalizationViewPager = null;
      } else {
        personalizationViewPager = PersonalizationViewpagerBinding.bind(personalizationViewPagerView);
      }

      // Example: with circlePageIndicator present and productImageViewPager absent, id is
      // reassigned here and the break below fires. The exception then names productImageViewPager,
      // even though optional ids were assigned in between.
      id = R.id.productImageViewPager;
      ViewPager productImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productImageViewPager == null) {
        break missingId;
      }

      id = R.id.viewpager_tab_layout;
      TabLayout viewpagerTabLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewpager_tab_layout_container;
      LinearLayout viewpagerTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.zu_price_text_view;
      HtmlTextView zuPriceTextView = ViewBindings.findChildViewById(rootView, id);

      // The root is cast only here, after both required views are found, so a root of another type
      // shows up as a ClassCastException rather than as the missing-view error.
      return new FragmentProductPersonalizationBinding(
          (ProductPersonalizationV1Model.ProductPersonalizationFrameV1) rootView,
          buttonPagerContainer, circlePageIndicator, constraintLayout, constraintLayout3, divider,
          guideline, guideline3, guideline4, guideline6, legalTextView,
          personalizationContainerScrollview, personalizationRecyclerView, personalizationViewPager,
          productImageViewPager, viewpagerTabLayout, viewpagerTabLayoutContainer, zuPriceTextView);
    }
    // Since optional lookups never break, id at this point is always one of the two required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
