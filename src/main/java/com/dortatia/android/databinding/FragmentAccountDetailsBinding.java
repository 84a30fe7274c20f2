/*
 * Binds the fragment_account_details layout, whose root is an AppStatusView, to typed fields for
 * its sections, loading indicator, store credit texts and affiliate view. The inflate methods
 * create the layout and defer to bind, which resolves every child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Three children are included
 * layouts: their views are found here and then handed to CreditDetailsBinding.bind or
 * AccountSettingBinding.bind, and the resulting nested bindings are stored instead of the raw
 * views. The root appears in two fields, rootView and appStatusView.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.ui.widgets.AffiliateModeView;
import com.dortatia.android.view.AppStatusView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Binding built from the view found under account_details_credit_details, not that view itself.
   */
  @NonNull
  public final CreditDetailsBinding accountDetailsCreditDetails;

  @NonNull
  public final LinearLayout accountDetailsKidMode;

  @NonNull
  public final ProgressBar accountDetailsLoading;

  @NonNull
  public final LinearLayout accountDetailsLocaleSection;

  @NonNull
  public final LinearLayout accountDetailsLoginSection;

  @NonNull
  public final LinearLayout accountDetailsNotificationSection;

  @NonNull
  public final HtmlTextView accountDetailsStoreCredit;

  @NonNull
  public final AppCompatTextView accountDetailsStoreCreditLabel;

  /**
   * accountEmail and accountSecurity share the AccountSettingBinding type, each wrapping a
   * different included view, so both included views must hold the children that
   * AccountSettingBinding.bind expects.
   */
  @NonNull
  public final AccountSettingBinding accountEmail;

  @NonNull
  public final AccountSettingBinding accountSecurity;

  @NonNull
  public final AffiliateModeView affiliateModeView;

  /**
   * Refers to the same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView htmlText;

  private FragmentAccountDetailsBinding(@NonNull AppStatusView rootView,
      @NonNull CreditDetailsBinding accountDetailsCreditDetails,
      @NonNull LinearLayout accountDetailsKidMode, @NonNull ProgressBar accountDetailsLoading,
      @NonNull LinearLayout accountDetailsLocaleSection,
      @NonNull LinearLayout accountDetailsLoginSection,
      @NonNull LinearLayout accountDetailsNotificationSection,
      @NonNull HtmlTextView accountDetailsStoreCredit,
      @NonNull AppCompatTextView accountDetailsStoreCreditLabel,
      @NonNull AccountSettingBinding accountEmail,
      @NonNull AccountSettingBinding accountSecurity,
      @NonNull AffiliateModeView affiliateModeView, @NonNull AppStatusView appStatusView,
      @NonNull HtmlTextView htmlText) {
    this.rootView = rootView;
    this.accountDetailsCreditDetails = accountDetailsCreditDetails;
    this.accountDetailsKidMode = accountDetailsKidMode;
    this.accountDetailsLoading = accountDetailsLoading;
    this.accountDetailsLocaleSection = accountDetailsLocaleSection;
    this.accountDetailsLoginSection = accountDetailsLoginSection;
    this.accountDetailsNotificationSection = accountDetailsNotificationSection;
    this.accountDetailsStoreCredit = accountDetailsStoreCredit;
    this.accountDetailsStoreCreditLabel = accountDetailsStoreCreditLabel;
    this.accountEmail = accountEmail;
    this.accountSecurity = accountSecurity;
    this.affiliateModeView = affiliateModeView;
    this.appStatusView = appStatusView;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break from this block leaves it
    // pointing at the first missing child for the message below.
    missingId: {
      id = R.id.account_details_credit_details;
      View accountDetailsCreditDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsCreditDetails == null) {
        break missingId;
      }
      // Only reached once the included view exists; the nested bind then resolves that view's own
      // children, and anything it throws propagates out of this method unchanged.
      CreditDetailsBinding binding_accountDetailsCreditDetails = CreditDetailsBinding.bind(accountDetailsCreditDetails);

      id = R.id.account_details_kid_mode;
      LinearLayout accountDetailsKidMode = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsKidMode == null) {
        break missingId;
      }

      id = R.id.account_details_loading;
      ProgressBar accountDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLoading == null) {
        break missingId;
      }

      id = R.id.account_details_locale_section;
      LinearLayout accountDetailsLocaleSection = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLocaleSection == null) {
        break missingId;
      }

      id = R.id.account_details_login_section;
      LinearLayout accountDetailsLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLoginSection == null) {
        break missingId;
      }

      id = R.id.account_details_notification_section;
      LinearLayout accountDetailsNotificationSection = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsNotificationSection == null) {
        break missingId;
      }

      id = R.id.account_details_store_credit;
      HtmlTextView accountDetailsStoreCredit = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsStoreCredit == null) {
        break missingId;
      }

      id = R.id.account_details_store_credit_label;
      AppCompatTextView accountDetailsStoreCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsStoreCreditLabel == null) {
        break missingId;
      }

      id = R.id.account_email;
      View accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }
      // Both setting rows are bound with the same class, email first, so a missing account_email
      // is reported before account_security is even looked up.
      AccountSettingBinding binding_accountEmail = AccountSettingBinding.bind(accountEmail);

      id = R.id.account_security;
      View accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }
      AccountSettingBinding binding_accountSecurity = AccountSettingBinding.bind(accountSecurity);

      id = R.id.affiliate_mode_view;
      AffiliateModeView affiliateModeView = ViewBindings.findChildViewById(rootView, id);
      if (affiliateModeView == null) {
        break missingId;
      }

      // No lookup for the root itself; the cast fails with ClassCastException if the root is not
      // an AppStatusView, which can happen only after every earlier child was found.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.html_text;
      HtmlTextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, go into the constructor, and the root is
      // passed both as rootView and as appStatusView.
      return new FragmentAccountDetailsBinding((AppStatusView) rootView,
          binding_accountDetailsCreditDetails, accountDetailsKidMode, accountDetailsLoading,
          accountDetailsLocaleSection, accountDetailsLoginSection,
          accountDetailsNotificationSection, accountDetailsStoreCredit,
          accountDetailsStoreCreditLabel, binding_accountEmail, binding_accountSecurity,
          affiliateModeView, appStatusView, htmlText);
    }
    // Example: if html_text is absent while all earlier ids resolve, id is still R.id.html_text
    // and the message ends with its resource name, such as com.dortatia.android:id/html_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
