/*
 * Wraps the views of the admin layout in typed fields so callers can reach each control without
 * their own id lookups. A binding is made by either inflate overload, which inflates the layout
 * and hands the root to bind, or by calling bind directly on a root that already exists. bind
 * looks up every child by id in a fixed order, and the first missing one ends binding with a
 * NullPointerException naming its resource id. The root must itself be an AppStatusView, because
 * it is cast to that type and kept in two fields. Once built, the instance only holds the
 * references it found.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AdminView;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the view tree it was built from; inflating again gives a new binding and new views.
 */
public final class AdminBinding implements ViewBinding {
  /**
   * The same object as appStatusView; it is kept separately so getRoot can return it with the
   * narrower AppStatusView type.
   */
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final Switch adminAccessibilityFabSwitch;

  @NonNull
  public final LinearLayout adminAccessibilityLayout;

  @NonNull
  public final EditText adminBazaarvoiceProductId;

  @NonNull
  public final Switch adminBazaarvoiceSwitch;

  @NonNull
  public final AdminView adminContentView;

  @NonNull
  public final AppCompatTextView adminDailyReminderNotifyAdd;

  @NonNull
  public final ZuButton adminDate;

  @NonNull
  public final AppCompatTextView adminDateNow;

  @NonNull
  public final Switch adminDateSwitch;

  @NonNull
  public final AppCompatTextView adminDateTomorrow;

  /**
   * This toggle is declared as SwitchCompat while the other switches are platform Switch, so the
   * view under admin_debug_api_key_switch must be a SwitchCompat or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat adminDebugApiKeySwitch;

  @NonNull
  public final AppCompatTextView adminFcm;

  @NonNull
  public final AppCompatTextView adminGotoOrderSuccess;

  @NonNull
  public final ZuButton adminGotoUriButton;

  @NonNull
  public final EditText adminGotoUriEditSuffix;

  @NonNull
  public final AppCompatTextView adminGotoUriPrefix;

  @NonNull
  public final Spinner adminGotoUriSpinner;

  @NonNull
  public final AppCompatTextView adminGuid;

  @NonNull
  public final Switch adminImpressionOverlaySwitch;

  @NonNull
  public final AppCompatTextView adminNotifyPush;

  @NonNull
  public final Switch adminOverlaySwitch;

  @NonNull
  public final AppCompatTextView adminSampleIconsView;

  @NonNull
  public final AppCompatTextView adminSampleSectionsTextView;

  @NonNull
  public final AppCompatTextView adminSampleTextStylesView;

  @NonNull
  public final AppCompatTextView adminServerEditButton;

  @NonNull
  public final EditText adminServerEditUrl;

  @NonNull
  public final AppCompatTextView adminServerSelectUrl;

  @NonNull
  public final ZuButton adminTime;

  @NonNull
  public final LinearLayout admingDebugApiKeyContainer;

  /**
   * Not found by id but taken from the root by a cast in bind, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final AppStatusView appStatusView;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check; the
   * parameter order must match the argument list in bind one for one, since many neighbours share
   * a type and a swap would still compile.
   */
  private AdminBinding(@NonNull AppStatusView rootView,
      @NonNull Switch adminAccessibilityFabSwitch,
      @NonNull LinearLayout adminAccessibilityLayout, @NonNull EditText adminBazaarvoiceProductId,
      @NonNull Switch adminBazaarvoiceSwitch, @NonNull AdminView adminContentView,
      @NonNull AppCompatTextView adminDailyReminderNotifyAdd, @NonNull ZuButton adminDate,
      @NonNull AppCompatTextView adminDateNow, @NonNull Switch adminDateSwitch,
      @NonNull AppCompatTextView adminDateTomorrow, @NonNull SwitchCompat adminDebugApiKeySwitch,
      @NonNull AppCompatTextView adminFcm, @NonNull AppCompatTextView adminGotoOrderSuccess,
      @NonNull ZuButton adminGotoUriButton, @NonNull EditText adminGotoUriEditSuffix,
      @NonNull AppCompatTextView adminGotoUriPrefix, @NonNull Spinner adminGotoUriSpinner,
      @NonNull AppCompatTextView adminGuid, @NonNull Switch adminImpressionOverlaySwitch,
      @NonNull AppCompatTextView adminNotifyPush, @NonNull Switch adminOverlaySwitch,
      @NonNull AppCompatTextView adminSampleIconsView,
      @NonNull AppCompatTextView adminSampleSectionsTextView,
      @NonNull AppCompatTextView adminSampleTextStylesView,
      @NonNull AppCompatTextView adminServerEditButton, @NonNull EditText adminServerEditUrl,
      @NonNull AppCompatTextView adminServerSelectUrl, @NonNull ZuButton adminTime,
      @NonNull LinearLayout admingDebugApiKeyContainer, @NonNull AppStatusView appStatusView) {
    this.rootView = rootView;
    this.adminAccessibilityFabSwitch = adminAccessibilityFabSwitch;
    this.adminAccessibilityLayout = adminAccessibilityLayout;
    this.adminBazaarvoiceProductId = adminBazaarvoiceProductId;
    this.adminBazaarvoiceSwitch = adminBazaarvoiceSwitch;
    this.adminContentView = adminContentView;
    this.adminDailyReminderNotifyAdd = adminDailyReminderNotifyAdd;
    this.adminDate = adminDate;
    this.adminDateNow = adminDateNow;
    this.adminDateSwitch = adminDateSwitch;
    this.adminDateTomorrow = adminDateTomorrow;
    this.adminDebugApiKeySwitch = adminDebugApiKeySwitch;
    this.adminFcm = adminFcm;
    this.adminGotoOrderSuccess = adminGotoOrderSuccess;
    this.adminGotoUriButton = adminGotoUriButton;
    this.adminGotoUriEditSuffix = adminGotoUriEditSuffix;
    this.adminGotoUriPrefix = adminGotoUriPrefix;
    this.adminGotoUriSpinner = adminGotoUriSpinner;
    this.adminGuid = adminGuid;
    this.adminImpressionOverlaySwitch = adminImpressionOverlaySwitch;
    this.adminNotifyPush = adminNotifyPush;
    this.adminOverlaySwitch = adminOverlaySwitch;
    this.adminSampleIconsView = adminSampleIconsView;
    this.adminSampleSectionsTextView = adminSampleSectionsTextView;
    this.adminSampleTextStylesView = adminSampleTextStylesView;
    this.adminServerEditButton = adminServerEditButton;
    this.adminServerEditUrl = adminServerEditUrl;
    this.adminServerSelectUrl = adminServerSelectUrl;
    this.adminTime = adminTime;
    this.admingDebugApiKeyContainer = admingDebugApiKeyContainer;
    this.appStatusView = appStatusView;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    // Returns the AppStatusView type rather than plain View, so callers can use its own methods
    // without a cast.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not build layout params for the layout's root, so its
   * layout_width and layout_height attributes are dropped until the view is added to a container.
   */
  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; parent is used only so
    // the root gets layout params matching that container.
    View root = inflater.inflate(R.layout.admin, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child shows up only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also serves roots inflated elsewhere, for example by an adapter or a fragment, as long as they
   * come from the admin layout or one with the same ids and view classes.
   */
  @NonNull
  public static AdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block stands in for a shared error path: any break skips the constructor call
    // and falls through to the throw below, and id is assigned before every break, so it always
    // names the view that was not found.
    missingId: {
      id = R.id.admin_accessibility_fab_switch;
      // findChildViewById is generic and its result is converted to the declared type on
      // assignment, so a view with the right id but another class gives ClassCastException, not
      // the missing-view message.
      Switch adminAccessibilityFabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminAccessibilityFabSwitch == null) {
        break missingId;
      }

      id = R.id.admin_accessibility_layout;
      LinearLayout adminAccessibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminAccessibilityLayout == null) {
        break missingId;
      }

      id = R.id.admin_bazaarvoice_product_id;
      EditText adminBazaarvoiceProductId = ViewBindings.findChildViewById(rootView, id);
      if (adminBazaarvoiceProductId == null) {
        break missingId;
      }

      id = R.id.admin_bazaarvoice_switch;
      Switch adminBazaarvoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminBazaarvoiceSwitch == null) {
        break missingId;
      }

      // adminContentView uses the app's own AdminView type, so the layout must place that class
      // under admin_content_view.
      id = R.id.admin_content_view;
      AdminView adminContentView = ViewBindings.findChildViewById(rootView, id);
      if (adminContentView == null) {
        break missingId;
      }

      id = R.id.admin_daily_reminder_notify_add;
      AppCompatTextView adminDailyReminderNotifyAdd = ViewBindings.findChildViewById(rootView, id);
      if (adminDailyReminderNotifyAdd == null) {
        break missingId;
      }

      id = R.id.admin_date;
      ZuButton adminDate = ViewBindings.findChildViewById(rootView, id);
      if (adminDate == null) {
        break missingId;
      }

      id = R.id.admin_date_now;
      AppCompatTextView adminDateNow = ViewBindings.findChildViewById(rootView, id);
      if (adminDateNow == null) {
        break missingId;
      }

      id = R.id.admin_date_switch;
      Switch adminDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminDateSwitch == null) {
        break missingId;
      }

      id = R.id.admin_date_tomorrow;
      AppCompatTextView adminDateTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (adminDateTomorrow == null) {
        break missingId;
      }

      id = R.id.admin_debug_api_key_switch;
      SwitchCompat adminDebugApiKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminDebugApiKeySwitch == null) {
        break missingId;
      }

      id = R.id.admin_fcm;
      AppCompatTextView adminFcm = ViewBindings.findChildViewById(rootView, id);
      if (adminFcm == null) {
        break missingId;
      }

      id = R.id.admin_goto_order_success;
      AppCompatTextView adminGotoOrderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (adminGotoOrderSuccess == null) {
        break missingId;
      }

      id = R.id.admin_goto_uri_button;
      ZuButton adminGotoUriButton = ViewBindings.findChildViewById(rootView, id);
      if (adminGotoUriButton == null) {
        break missingId;
      }

      id = R.id.admin_goto_uri_edit_suffix;
      EditText adminGotoUriEditSuffix = ViewBindings.findChildViewById(rootView, id);
      if (adminGotoUriEditSuffix == null) {
        break missingId;
      }

      id = R.id.admin_goto_uri_prefix;
      AppCompatTextView adminGotoUriPrefix = ViewBindings.findChildViewById(rootView, id);
      if (adminGotoUriPrefix == null) {
        break missingId;
      }

      id = R.id.admin_goto_uri_spinner;
      Spinner adminGotoUriSpinner = ViewBindings.findChildViewById(rootView, id);
      if (adminGotoUriSpinner == null) {
        break missingId;
      }

      id = R.id.admin_guid;
      AppCompatTextView adminGuid = ViewBindings.findChildViewById(rootView, id);
      if (adminGuid == null) {
        break missingId;
      }

      id = R.id.admin_impression_overlay_switch;
      Switch adminImpressionOverlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminImpressionOverlaySwitch == null) {
        break missingId;
      }

      id = R.id.admin_notify_push;
      AppCompatTextView adminNotifyPush = ViewBindings.findChildViewById(rootView, id);
      if (adminNotifyPush == null) {
        break missingId;
      }

      id = R.id.admin_overlay_switch;
      Switch adminOverlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminOverlaySwitch == null) {
        break missingId;
      }

      id = R.id.admin_sample_icons_view;
      AppCompatTextView adminSampleIconsView = ViewBindings.findChildViewById(rootView, id);
      if (adminSampleIconsView == null) {
        break missingId;
      }

      id = R.id.admin_sample_sections_text_view;
      AppCompatTextView adminSampleSectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminSampleSectionsTextView == null) {
        break missingId;
      }

      id = R.id.admin_sample_text_styles_view;
      AppCompatTextView adminSampleTextStylesView = ViewBindings.findChildViewById(rootView, id);
      if (adminSampleTextStylesView == null) {
        break missingId;
      }

      id = R.id.admin_server_edit_button;
      AppCompatTextView adminServerEditButton = ViewBindings.findChildViewById(rootView, id);
      if (adminServerEditButton == null) {
        break missingId;
      }

      id = R.id.admin_server_edit_url;
      EditText adminServerEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (adminServerEditUrl == null) {
        break missingId;
      }

      id = R.id.admin_server_select_url;
      AppCompatTextView adminServerSelectUrl = ViewBindings.findChildViewById(rootView, id);
      if (adminServerSelectUrl == null) {
        break missingId;
      }

      id = R.id.admin_time;
      ZuButton adminTime = ViewBindings.findChildViewById(rootView, id);
      if (adminTime == null) {
        break missingId;
      }

      // The last of 29 id lookups; if every one succeeds, id is never read, and only the first
      // absent view in this order is ever reported even when several are missing.
      id = R.id.adming_debug_api_key_container;
      LinearLayout admingDebugApiKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (admingDebugApiKeyContainer == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of any other class throws ClassCastException here, after all
      // 29 lookups have succeeded.
      AppStatusView appStatusView = (AppStatusView) rootView;

      // rootView is cast again for the first argument, so the rootView and appStatusView fields
      // end up holding the same object.
      return new AdminBinding((AppStatusView) rootView, adminAccessibilityFabSwitch,
          adminAccessibilityLayout, adminBazaarvoiceProductId, adminBazaarvoiceSwitch,
          adminContentView, adminDailyReminderNotifyAdd, adminDate, adminDateNow, adminDateSwitch,
          adminDateTomorrow, adminDebugApiKeySwitch, adminFcm, adminGotoOrderSuccess,
          adminGotoUriButton, adminGotoUriEditSuffix, adminGotoUriPrefix, adminGotoUriSpinner,
          adminGuid, adminImpressionOverlaySwitch, adminNotifyPush, adminOverlaySwitch,
          adminSampleIconsView, adminSampleSectionsTextView, adminSampleTextStylesView,
          adminServerEditButton, adminServerEditUrl, adminServerSelectUrl, adminTime,
          admingDebugApiKeyContainer, appStatusView);
    }
    // getResourceName yields the full package:type/entry form. For example, if admin_fcm were the
    // first view absent, the name would be "com.dortatia.android:id/admin_fcm".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a binding with some fields
    // unset, which keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
