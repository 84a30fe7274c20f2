/*
 * Binds section_heroes_horizontal_v1, whose root is a HeroesHorizontalV1View, to its left and
 * right advance buttons, its page indicator and its view pager. inflate builds the tree, and bind
 * resolves the four children in the order they are declared, stopping at the first one it cannot
 * find. The root is held only as the binding's root, and none of the public fields refers to it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.InfiniteCirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.HeroesHorizontalV1View;
import com.dortatia.android.ui.WrapContentHeightViewPager;

public final class SectionHeroesHorizontalV1Binding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts to this type, so a tree with any other root type is
   * rejected with ClassCastException.
   */
  @NonNull
  private final HeroesHorizontalV1View rootView;

  @NonNull
  public final ImageButton heroHorizontalV1AdvancerLeft;

  @NonNull
  public final ImageButton heroHorizontalV1AdvancerRight;

  @NonNull
  public final InfiniteCirclePageIndicator heroHorizontalV1PageIndicator;

  @NonNull
  public final WrapContentHeightViewPager heroHorizontalV1ViewPager;

  /**
   * Called only from bind after all four lookups succeed, so every field is non-null for the life
   * of the binding.
   */
  private SectionHeroesHorizontalV1Binding(@NonNull HeroesHorizontalV1View rootView,
      @NonNull ImageButton heroHorizontalV1AdvancerLeft,
      @NonNull ImageButton heroHorizontalV1AdvancerRight,
      @NonNull InfiniteCirclePageIndicator heroHorizontalV1PageIndicator,
      @NonNull WrapContentHeightViewPager heroHorizontalV1ViewPager) {
    this.rootView = rootView;
    this.heroHorizontalV1AdvancerLeft = heroHorizontalV1AdvancerLeft;
    this.heroHorizontalV1AdvancerRight = heroHorizontalV1AdvancerRight;
    this.heroHorizontalV1PageIndicator = heroHorizontalV1PageIndicator;
    this.heroHorizontalV1ViewPager = heroHorizontalV1ViewPager;
  }

  @Override
  @NonNull
  public HeroesHorizontalV1View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static SectionHeroesHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeroesHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below handles that, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.section_heroes_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeroesHorizontalV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is left button, right button, indicator, then pager. For example, a tree
    // missing both buttons reports hero_horizontal_v1_advancer_left.
    missingId: {
      id = R.id.hero_horizontal_v1_advancer_left;
      ImageButton heroHorizontalV1AdvancerLeft = ViewBindings.findChildViewById(rootView, id);
      if (heroHorizontalV1AdvancerLeft == null) {
        break missingId;
      }

      id = R.id.hero_horizontal_v1_advancer_right;
      ImageButton heroHorizontalV1AdvancerRight = ViewBindings.findChildViewById(rootView, id);
      if (heroHorizontalV1AdvancerRight == null) {
        break missingId;
      }

      id = R.id.hero_horizontal_v1_page_indicator;
      InfiniteCirclePageIndicator heroHorizontalV1PageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (heroHorizontalV1PageIndicator == null) {
        break missingId;
      }

      id = R.id.hero_horizontal_v1_view_pager;
      WrapContentHeightViewPager heroHorizontalV1ViewPager = ViewBindings.findChildViewById(rootView, id);
      if (heroHorizontalV1ViewPager == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // wrong root type.
      return new SectionHeroesHorizontalV1Binding((HeroesHorizontalV1View) rootView,
          heroHorizontalV1AdvancerLeft, heroHorizontalV1AdvancerRight,
          heroHorizontalV1PageIndicator, heroHorizontalV1ViewPager);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
