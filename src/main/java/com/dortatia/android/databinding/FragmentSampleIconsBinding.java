/*
 * Holds typed references to the views of the fragment_sample_icons layout: a ScrollView root, 64
 * HtmlTextView children and one AppCompatTextView header. Callers can use inflate, which inflates
 * the layout, may add it to a parent, and then passes the root to bind. Or they can call bind
 * directly on a view they already have. bind looks up each child by resource id in a fixed order,
 * and only when every lookup succeeds does it pass them all to the private constructor, which
 * stores them in final fields. The first id that cannot be found stops the lookups and is named in
 * a NullPointerException, so a binding object never holds a null view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the
 * constructor is private, instances come only from bind, either directly or through one of the
 * inflate overloads.
 */
public final class FragmentSampleIconsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type is ScrollView because bind
   * casts the view it receives to ScrollView before calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HtmlTextView iconAccount;

  @NonNull
  public final HtmlTextView iconAccountFilled;

  @NonNull
  public final HtmlTextView iconAlert;

  @NonNull
  public final HtmlTextView iconAlertFilled;

  @NonNull
  public final HtmlTextView iconArrowDown;

  @NonNull
  public final HtmlTextView iconArrowLeft;

  @NonNull
  public final HtmlTextView iconArrowRight;

  @NonNull
  public final HtmlTextView iconArrowUp;

  @NonNull
  public final HtmlTextView iconBag;

  @NonNull
  public final HtmlTextView iconBagFilled;

  @NonNull
  public final HtmlTextView iconBell;

  @NonNull
  public final HtmlTextView iconBox;

  @NonNull
  public final HtmlTextView iconCalendar;

  @NonNull
  public final HtmlTextView iconCategories;

  @NonNull
  public final HtmlTextView iconCategoriesFilled;

  @NonNull
  public final HtmlTextView iconCheckmark;

  @NonNull
  public final HtmlTextView iconClockFilled;

  @NonNull
  public final HtmlTextView iconClockOutline;

  @NonNull
  public final HtmlTextView iconClose;

  @NonNull
  public final HtmlTextView iconCredit;

  @NonNull
  public final HtmlTextView iconCreditCard;

  @NonNull
  public final HtmlTextView iconDiamond;

  @NonNull
  public final HtmlTextView iconDot;

  @NonNull
  public final HtmlTextView iconEdit;

  @NonNull
  public final HtmlTextView iconEmail;

  @NonNull
  public final HtmlTextView iconFacebook;

  @NonNull
  public final HtmlTextView iconFacebookMessenger;

  @NonNull
  public final HtmlTextView iconFavorite;

  @NonNull
  public final HtmlTextView iconFavoriteFilled;

  @NonNull
  public final HtmlTextView iconFeedback;

  @NonNull
  public final HtmlTextView iconFlag;

  @NonNull
  public final HtmlTextView iconFlagFilled;

  @NonNull
  public final HtmlTextView iconGiftCard;

  @NonNull
  public final HtmlTextView iconHome;

  @NonNull
  public final HtmlTextView iconHomeFilled;

  @NonNull
  public final HtmlTextView iconInstagram;

  @NonNull
  public final HtmlTextView iconInvite;

  @NonNull
  public final HtmlTextView iconInviteFilled;

  @NonNull
  public final HtmlTextView iconMobile;

  @NonNull
  public final HtmlTextView iconNewToday;

  @NonNull
  public final HtmlTextView iconNewTodayFilled;

  @NonNull
  public final HtmlTextView iconPhone;

  @NonNull
  public final HtmlTextView iconPinterest;

  @NonNull
  public final HtmlTextView iconQuestion;

  @NonNull
  public final HtmlTextView iconRefresh;

  @NonNull
  public final HtmlTextView iconReturns;

  @NonNull
  public final HtmlTextView iconRts;

  @NonNull
  public final HtmlTextView iconSearch;

  @NonNull
  public final HtmlTextView iconSearchFilled;

  @NonNull
  public final HtmlTextView iconSettings;

  @NonNull
  public final HtmlTextView iconShareAndroid;

  @NonNull
  public final HtmlTextView iconShareIos;

  @NonNull
  public final HtmlTextView iconSizeChart;

  @NonNull
  public final HtmlTextView iconSms;

  @NonNull
  public final HtmlTextView iconSmsFilled;

  @NonNull
  public final HtmlTextView iconStyles;

  @NonNull
  public final HtmlTextView iconTag;

  @NonNull
  public final HtmlTextView iconTest;

  @NonNull
  public final HtmlTextView iconTicket;

  @NonNull
  public final HtmlTextView iconTruck;

  @NonNull
  public final HtmlTextView iconTwitter;

  @NonNull
  public final HtmlTextView iconXCircle;

  @NonNull
  public final HtmlTextView iconZoomIn;

  /**
   * Last of the 64 HtmlTextView fields. Their declaration order matches the constructor parameters
   * and the lookup order in bind, which keeps the three lists easy to compare when a view is added
   * or removed.
   */
  @NonNull
  public final HtmlTextView iconZoomOut;

  /**
   * The only child with a type other than HtmlTextView. bind assigns its lookup result to an
   * AppCompatTextView variable, so a view under section_title_header of an unrelated class fails
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView sectionTitleHeader;

  /**
   * Called only from bind, with arguments matched by position. Since 64 parameters share the type
   * HtmlTextView, swapping two arguments at the call still compiles and silently binds a field to
   * the wrong view, so the parameter order, the field order and the call must change together.
   */
  private FragmentSampleIconsBinding(@NonNull ScrollView rootView, @NonNull HtmlTextView iconAccount,
      @NonNull HtmlTextView iconAccountFilled, @NonNull HtmlTextView iconAlert,
      @NonNull HtmlTextView iconAlertFilled, @NonNull HtmlTextView iconArrowDown,
      @NonNull HtmlTextView iconArrowLeft, @NonNull HtmlTextView iconArrowRight,
      @NonNull HtmlTextView iconArrowUp, @NonNull HtmlTextView iconBag,
      @NonNull HtmlTextView iconBagFilled, @NonNull HtmlTextView iconBell,
      @NonNull HtmlTextView iconBox, @NonNull HtmlTextView iconCalendar,
      @NonNull HtmlTextView iconCategories, @NonNull HtmlTextView iconCategoriesFilled,
      @NonNull HtmlTextView iconCheckmark, @NonNull HtmlTextView iconClockFilled,
      @NonNull HtmlTextView iconClockOutline, @NonNull HtmlTextView iconClose,
      @NonNull HtmlTextView iconCredit, @NonNull HtmlTextView iconCreditCard,
      @NonNull HtmlTextView iconDiamond, @NonNull HtmlTextView iconDot,
      @NonNull HtmlTextView iconEdit, @NonNull HtmlTextView iconEmail,
      @NonNull HtmlTextView iconFacebook, @NonNull HtmlTextView iconFacebookMessenger,
      @NonNull HtmlTextView iconFavorite, @NonNull HtmlTextView iconFavoriteFilled,
      @NonNull HtmlTextView iconFeedback, @NonNull HtmlTextView iconFlag,
      @NonNull HtmlTextView iconFlagFilled, @NonNull HtmlTextView iconGiftCard,
      @NonNull HtmlTextView iconHome, @NonNull HtmlTextView iconHomeFilled,
      @NonNull HtmlTextView iconInstagram, @NonNull HtmlTextView iconInvite,
      @NonNull HtmlTextView iconInviteFilled, @NonNull HtmlTextView iconMobile,
      @NonNull HtmlTextView iconNewToday, @NonNull HtmlTextView iconNewTodayFilled,
      @NonNull HtmlTextView iconPhone, @NonNull HtmlTextView iconPinterest,
      @NonNull HtmlTextView iconQuestion, @NonNull HtmlTextView iconRefresh,
      @NonNull HtmlTextView iconReturns, @NonNull HtmlTextView iconRts,
      @NonNull HtmlTextView iconSearch, @NonNull HtmlTextView iconSearchFilled,
      @NonNull HtmlTextView iconSettings, @NonNull HtmlTextView iconShareAndroid,
      @NonNull HtmlTextView iconShareIos, @NonNull HtmlTextView iconSizeChart,
      @NonNull HtmlTextView iconSms, @NonNull HtmlTextView iconSmsFilled,
      @NonNull HtmlTextView iconStyles, @NonNull HtmlTextView iconTag,
      @NonNull HtmlTextView iconTest, @NonNull HtmlTextView iconTicket,
      @NonNull HtmlTextView iconTruck, @NonNull HtmlTextView iconTwitter,
      @NonNull HtmlTextView iconXCircle, @NonNull HtmlTextView iconZoomIn,
      @NonNull HtmlTextView iconZoomOut, @NonNull AppCompatTextView sectionTitleHeader) {
    // Plain copies with no checks; the non-null guarantee comes entirely from bind having tested
    // each value before this call.
    this.rootView = rootView;
    this.iconAccount = iconAccount;
    this.iconAccountFilled = iconAccountFilled;
    this.iconAlert = iconAlert;
    this.iconAlertFilled = iconAlertFilled;
    this.iconArrowDown = iconArrowDown;
    this.iconArrowLeft = iconArrowLeft;
    this.iconArrowRight = iconArrowRight;
    this.iconArrowUp = iconArrowUp;
    this.iconBag = iconBag;
    this.iconBagFilled = iconBagFilled;
    this.iconBell = iconBell;
    this.iconBox = iconBox;
    this.iconCalendar = iconCalendar;
    this.iconCategories = iconCategories;
    this.iconCategoriesFilled = iconCategoriesFilled;
    this.iconCheckmark = iconCheckmark;
    this.iconClockFilled = iconClockFilled;
    this.iconClockOutline = iconClockOutline;
    this.iconClose = iconClose;
    this.iconCredit = iconCredit;
    this.iconCreditCard = iconCreditCard;
    this.iconDiamond = iconDiamond;
    this.iconDot = iconDot;
    this.iconEdit = iconEdit;
    this.iconEmail = iconEmail;
    this.iconFacebook = iconFacebook;
    this.iconFacebookMessenger = iconFacebookMessenger;
    this.iconFavorite = iconFavorite;
    this.iconFavoriteFilled = iconFavoriteFilled;
    this.iconFeedback = iconFeedback;
    this.iconFlag = iconFlag;
    this.iconFlagFilled = iconFlagFilled;
    this.iconGiftCard = iconGiftCard;
    this.iconHome = iconHome;
    this.iconHomeFilled = iconHomeFilled;
    this.iconInstagram = iconInstagram;
    this.iconInvite = iconInvite;
    this.iconInviteFilled = iconInviteFilled;
    this.iconMobile = iconMobile;
    this.iconNewToday = iconNewToday;
    this.iconNewTodayFilled = iconNewTodayFilled;
    this.iconPhone = iconPhone;
    this.iconPinterest = iconPinterest;
    this.iconQuestion = iconQuestion;
    this.iconRefresh = iconRefresh;
    this.iconReturns = iconReturns;
    this.iconRts = iconRts;
    this.iconSearch = iconSearch;
    this.iconSearchFilled = iconSearchFilled;
    this.iconSettings = iconSettings;
    this.iconShareAndroid = iconShareAndroid;
    this.iconShareIos = iconShareIos;
    this.iconSizeChart = iconSizeChart;
    this.iconSms = iconSms;
    this.iconSmsFilled = iconSmsFilled;
    this.iconStyles = iconStyles;
    this.iconTag = iconTag;
    this.iconTest = iconTest;
    this.iconTicket = iconTicket;
    this.iconTruck = iconTruck;
    this.iconTwitter = iconTwitter;
    this.iconXCircle = iconXCircle;
    this.iconZoomIn = iconZoomIn;
    this.iconZoomOut = iconZoomOut;
    this.sectionTitleHeader = sectionTitleHeader;
  }

  /**
   * Returns the same ScrollView instance on every call, the one that was passed to bind, whether
   * or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. It inflates with a null parent and no
   * attaching, so the layout parameters declared on the root element are not resolved against any
   * container, and the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentSampleIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, the parent must be non-null,
   * because the attach step calls addView on it directly.
   */
  @NonNull
  public static FragmentSampleIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for the inflater's own attach flag so the call returns the inflated root
    // itself. With true, LayoutInflater would return the parent instead, and bind would then
    // search and cast the wrong view. The parent is still passed so the root's layout parameters
    // are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_sample_icons, parent, false);
    // Attaching manually after inflation keeps a reference to the new root rather than to the
    // parent. If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind runs, so if a required child is missing, the
    // exception leaves the inflated layout already attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones produced by inflate. rootView must
   * itself be a ScrollView, but the cast happens only after all 65 lookups succeed. A wrong root
   * type therefore shows up as a ClassCastException at the end, not as a missing-view error.
   */
  @NonNull
  public static FragmentSampleIconsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump. Every failed lookup breaks out to the code after
    // the block, where id still holds the resource id of the view that was not found. A successful
    // pass leaves the block only through the return.
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing id is reported
      // per call. For example, if both icon_bag and icon_zoom_out are absent, the exception names
      // icon_bag, and icon_zoom_out is reported only once icon_bag is present again.
      id = R.id.icon_account;
      HtmlTextView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.icon_account_filled;
      HtmlTextView iconAccountFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconAccountFilled == null) {
        break missingId;
      }

      id = R.id.icon_alert;
      HtmlTextView iconAlert = ViewBindings.findChildViewById(rootView, id);
      if (iconAlert == null) {
        break missingId;
      }

      id = R.id.icon_alert_filled;
      HtmlTextView iconAlertFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconAlertFilled == null) {
        break missingId;
      }

      id = R.id.icon_arrow_down;
      HtmlTextView iconArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowDown == null) {
        break missingId;
      }

      id = R.id.icon_arrow_left;
      HtmlTextView iconArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowLeft == null) {
        break missingId;
      }

      id = R.id.icon_arrow_right;
      HtmlTextView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.icon_arrow_up;
      HtmlTextView iconArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowUp == null) {
        break missingId;
      }

      // Each result is held in a local variable rather than a field until the constructor runs, so
      // no partially filled binding object exists when the exception is thrown.
      id = R.id.icon_bag;
      HtmlTextView iconBag = ViewBindings.findChildViewById(rootView, id);
      if (iconBag == null) {
        break missingId;
      }

      id = R.id.icon_bag_filled;
      HtmlTextView iconBagFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconBagFilled == null) {
        break missingId;
      }

      id = R.id.icon_bell;
      HtmlTextView iconBell = ViewBindings.findChildViewById(rootView, id);
      if (iconBell == null) {
        break missingId;
      }

      id = R.id.icon_box;
      HtmlTextView iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      HtmlTextView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.icon_categories;
      HtmlTextView iconCategories = ViewBindings.findChildViewById(rootView, id);
      if (iconCategories == null) {
        break missingId;
      }

      id = R.id.icon_categories_filled;
      HtmlTextView iconCategoriesFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconCategoriesFilled == null) {
        break missingId;
      }

      id = R.id.icon_checkmark;
      HtmlTextView iconCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckmark == null) {
        break missingId;
      }

      id = R.id.icon_clock_filled;
      HtmlTextView iconClockFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconClockFilled == null) {
        break missingId;
      }

      id = R.id.icon_clock_outline;
      HtmlTextView iconClockOutline = ViewBindings.findChildViewById(rootView, id);
      if (iconClockOutline == null) {
        break missingId;
      }

      id = R.id.icon_close;
      HtmlTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_credit;
      HtmlTextView iconCredit = ViewBindings.findChildViewById(rootView, id);
      if (iconCredit == null) {
        break missingId;
      }

      id = R.id.icon_credit_card;
      HtmlTextView iconCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCreditCard == null) {
        break missingId;
      }

      id = R.id.icon_diamond;
      HtmlTextView iconDiamond = ViewBindings.findChildViewById(rootView, id);
      if (iconDiamond == null) {
        break missingId;
      }

      id = R.id.icon_dot;
      HtmlTextView iconDot = ViewBindings.findChildViewById(rootView, id);
      if (iconDot == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      HtmlTextView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_email;
      HtmlTextView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_facebook;
      HtmlTextView iconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebook == null) {
        break missingId;
      }

      id = R.id.icon_facebook_messenger;
      HtmlTextView iconFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebookMessenger == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      HtmlTextView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.icon_favorite_filled;
      HtmlTextView iconFavoriteFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconFavoriteFilled == null) {
        break missingId;
      }

      id = R.id.icon_feedback;
      HtmlTextView iconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedback == null) {
        break missingId;
      }

      id = R.id.icon_flag;
      HtmlTextView iconFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconFlag == null) {
        break missingId;
      }

      id = R.id.icon_flag_filled;
      HtmlTextView iconFlagFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconFlagFilled == null) {
        break missingId;
      }

      // The variable type supplies the cast: findChildViewById is generic, so a view found under
      // icon_gift_card that is not an HtmlTextView throws a ClassCastException here instead of
      // being skipped or reported as missing.
      id = R.id.icon_gift_card;
      HtmlTextView iconGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (iconGiftCard == null) {
        break missingId;
      }

      id = R.id.icon_home;
      HtmlTextView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_home_filled;
      HtmlTextView iconHomeFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeFilled == null) {
        break missingId;
      }

      id = R.id.icon_instagram;
      HtmlTextView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.icon_invite;
      HtmlTextView iconInvite = ViewBindings.findChildViewById(rootView, id);
      if (iconInvite == null) {
        break missingId;
      }

      id = R.id.icon_invite_filled;
      HtmlTextView iconInviteFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconInviteFilled == null) {
        break missingId;
      }

      id = R.id.icon_mobile;
      HtmlTextView iconMobile = ViewBindings.findChildViewById(rootView, id);
      if (iconMobile == null) {
        break missingId;
      }

      id = R.id.icon_new_today;
      HtmlTextView iconNewToday = ViewBindings.findChildViewById(rootView, id);
      if (iconNewToday == null) {
        break missingId;
      }

      id = R.id.icon_new_today_filled;
      HtmlTextView iconNewTodayFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconNewTodayFilled == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      HtmlTextView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.icon_pinterest;
      HtmlTextView iconPinterest = ViewBindings.findChildViewById(rootView, id);
      if (iconPinterest == null) {
        break missingId;
      }

      id = R.id.icon_question;
      HtmlTextView iconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestion == null) {
        break missingId;
      }

      id = R.id.icon_refresh;
      HtmlTextView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.icon_returns;
      HtmlTextView iconReturns = ViewBindings.findChildViewById(rootView, id);
      if (iconReturns == null) {
        break missingId;
      }

      id = R.id.icon_rts;
      HtmlTextView iconRts = ViewBindings.findChildViewById(rootView, id);
      if (iconRts == null) {
        break missingId;
      }

      id = R.id.icon_search;
      HtmlTextView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.icon_search_filled;
      HtmlTextView iconSearchFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconSearchFilled == null) {
        break missingId;
      }

      id = R.id.icon_settings;
      HtmlTextView iconSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.icon_share_android;
      HtmlTextView iconShareAndroid = ViewBindings.findChildViewById(rootView, id);
      if (iconShareAndroid == null) {
        break missingId;
      }

      id = R.id.icon_share_ios;
      HtmlTextView iconShareIos = ViewBindings.findChildViewById(rootView, id);
      if (iconShareIos == null) {
        break missingId;
      }

      id = R.id.icon_size_chart;
      HtmlTextView iconSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (iconSizeChart == null) {
        break missingId;
      }

      // Adding a view means adding a matching field, constructor parameter, assignment, lookup
      // block and constructor argument. Leaving out the lookup makes the constructor call fail to
      // compile, while leaving out the null check would let a null reach a @NonNull field.
      id = R.id.icon_sms;
      HtmlTextView iconSms = ViewBindings.findChildViewById(rootView, id);
      if (iconSms == null) {
        break missingId;
      }

      id = R.id.icon_sms_filled;
      HtmlTextView iconSmsFilled = ViewBindings.findChildViewById(rootView, id);
      if (iconSmsFilled == null) {
        break missingId;
      }

      id = R.id.icon_styles;
      HtmlTextView iconStyles = ViewBindings.findChildViewById(rootView, id);
      if (iconStyles == null) {
        break missingId;
      }

      id = R.id.icon_tag;
      HtmlTextView iconTag = ViewBindings.findChildViewById(rootView, id);
      if (iconTag == null) {
        break missingId;
      }

      id = R.id.icon_test;
      HtmlTextView iconTest = ViewBindings.findChildViewById(rootView, id);
      if (iconTest == null) {
        break missingId;
      }

      id = R.id.icon_ticket;
      HtmlTextView iconTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconTicket == null) {
        break missingId;
      }

      id = R.id.icon_truck;
      HtmlTextView iconTruck = ViewBindings.findChildViewById(rootView, id);
      if (iconTruck == null) {
        break missingId;
      }

      id = R.id.icon_twitter;
      HtmlTextView iconTwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTwitter == null) {
        break missingId;
      }

      id = R.id.icon_x_circle;
      HtmlTextView iconXCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconXCircle == null) {
        break missingId;
      }

      id = R.id.icon_zoom_in;
      HtmlTextView iconZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (iconZoomIn == null) {
        break missingId;
      }

      id = R.id.icon_zoom_out;
      HtmlTextView iconZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (iconZoomOut == null) {
        break missingId;
      }

      // The last lookup, and the only one typed as AppCompatTextView. It follows the same pattern,
      // so a missing header is reported by name like any icon.
      id = R.id.section_title_header;
      AppCompatTextView sectionTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleHeader == null) {
        break missingId;
      }

      // Reached only when all 65 locals are non-null. The cast to ScrollView is the only check on
      // the root's type and throws a ClassCastException if the root is some other view.
      return new FragmentSampleIconsBinding((ScrollView) rootView, iconAccount, iconAccountFilled,
          iconAlert, iconAlertFilled, iconArrowDown, iconArrowLeft, iconArrowRight, iconArrowUp,
          iconBag, iconBagFilled, iconBell, iconBox, iconCalendar, iconCategories,
          iconCategoriesFilled, iconCheckmark, iconClockFilled, iconClockOutline, iconClose,
          iconCredit, iconCreditCard, iconDiamond, iconDot, iconEdit, iconEmail, iconFacebook,
          iconFacebookMessenger, iconFavorite, iconFavoriteFilled, iconFeedback, iconFlag,
          iconFlagFilled, iconGiftCard, iconHome, iconHomeFilled, iconInstagram, iconInvite,
          iconInviteFilled, iconMobile, iconNewToday, iconNewTodayFilled, iconPhone, iconPinterest,
          iconQuestion, iconRefresh, iconReturns, iconRts, iconSearch, iconSearchFilled,
          iconSettings, iconShareAndroid, iconShareIos, iconSizeChart, iconSms, iconSmsFilled,
          iconStyles, iconTag, iconTest, iconTicket, iconTruck, iconTwitter, iconXCircle,
          iconZoomIn, iconZoomOut, sectionTitleHeader);
    }
    // Converts the numeric id back to its full resource name in the form package:type/entry, for
    // example com.dortatia.android:id/icon_bag, so the message names the layout entry instead of a
    // raw integer. getResourceName throws Resources.NotFoundException for an id it cannot resolve;
    // here id always comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that the @NonNull returns of bind and both inflate
    // overloads hold. Callers see the failure when binding rather than later, when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
