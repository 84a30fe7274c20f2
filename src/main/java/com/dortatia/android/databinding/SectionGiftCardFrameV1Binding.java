/*
 * Binds an inflated gift-card frame layout: a GiftCardFrameV1View root plus five children. Those
 * children are two tab views, a header image, a TabLayout and a NonSwipeViewPager. inflate
 * produces the view tree and sends its root to bind. bind resolves each child by id in a fixed
 * order and throws if any is absent, so a returned binding always holds all five. Views are only
 * looked up here; how the tabs and pager are linked is not set up in this code.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.GiftCardFrameV1View;
import com.dortatia.android.view.GiveTabView;
import com.dortatia.android.view.NonSwipeViewPager;
import com.dortatia.android.view.ZuImageView;
import com.dortatia.android.view.viewholder.BalanceTabView;

/** Binding class for section_gift_card_frame_v1 */
public final class SectionGiftCardFrameV1Binding implements ViewBinding {
  /**
   * The inflated root, typed as GiftCardFrameV1View and returned by getRoot.
   */
  @NonNull
  private final GiftCardFrameV1View rootView;

  @NonNull
  public final BalanceTabView balanceTab;

  @NonNull
  public final GiveTabView giveTab;

  @NonNull
  public final ZuImageView headerImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeViewPager viewPager;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private SectionGiftCardFrameV1Binding(@NonNull GiftCardFrameV1View rootView,
      @NonNull BalanceTabView balanceTab, @NonNull GiveTabView giveTab,
      @NonNull ZuImageView headerImage, @NonNull TabLayout tabLayout,
      @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.balanceTab = balanceTab;
    this.giveTab = giveTab;
    this.headerImage = headerImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public GiftCardFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGiftCardFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftCardFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand instead of by the inflater, so bind always gets the layout
    // root, not the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.section_gift_card_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftCardFrameV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searching stops at the first absent view in the order balance_tab, give_tab, header_image,
    // tab_layout, view_pager, and only that id is reported.
    missingId: {
      id = R.id.balance_tab;
      BalanceTabView balanceTab = ViewBindings.findChildViewById(rootView, id);
      if (balanceTab == null) {
        break missingId;
      }

      id = R.id.give_tab;
      GiveTabView giveTab = ViewBindings.findChildViewById(rootView, id);
      if (giveTab == null) {
        break missingId;
      }

      id = R.id.header_image;
      ZuImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's root element
      // to be a GiftCardFrameV1View.
      return new SectionGiftCardFrameV1Binding((GiftCardFrameV1View) rootView, balanceTab, giveTab,
          headerImage, tabLayout, viewPager);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
