/*
 * Binds the fragment_login layout, rooted in an AppStatusView, to eighteen typed fields covering
 * text inputs, buttons, HtmlTextView texts, a ViewSwitcher and container layouts. Both inflate
 * overloads route to bind. bind requires sixteen children, checked in declaration order, looks up
 * one more without requiring it, and builds the instance through the private constructor. Every
 * field is non-null once bind returns, except facebookLoginButton, which stays null whenever its
 * view is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding class for the view fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Same object as appStatusView, since bind casts the one root and passes it to the constructor
   * in both positions.
   */
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final HtmlTextView cookieTextView;

  @NonNull
  public final RelativeLayout facebookLogin;

  @Nullable
  public final ZuButton facebookLoginButton;

  @NonNull
  public final HtmlTextView gdprSwitchLink;

  @NonNull
  public final HtmlTextView loginAgreeLinks;

  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final ZuButton loginForgotPassword;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ViewSwitcher loginFormSwitcher;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ZuButton loginSubmit;

  @NonNull
  public final LinearLayout loginSubmitSection;

  @NonNull
  public final ZuButton loginSwitch;

  /**
   * Typed as a ZuButton, unlike loginSubmitSection, which is a LinearLayout, so code that handles
   * the two sections together must allow for the different types.
   */
  @NonNull
  public final ZuButton signupSubmitSection;

  @NonNull
  public final HtmlTextView subtitleTextView;

  /**
   * Argument order in bind must match these parameters exactly. Several neighbours share a type
   * (ZuButton, HtmlTextView, LinearLayout), so a swap would still compile and would bind the wrong
   * view.
   */
  private FragmentLoginBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull ScrollView contentScrollView,
      @NonNull HtmlTextView cookieTextView, @NonNull RelativeLayout facebookLogin,
      @Nullable ZuButton facebookLoginButton, @NonNull HtmlTextView gdprSwitchLink,
      @NonNull HtmlTextView loginAgreeLinks, @NonNull EditText loginEmail,
      @NonNull ZuButton loginForgotPassword, @NonNull LinearLayout loginForm,
      @NonNull ViewSwitcher loginFormSwitcher, @NonNull ImageView loginLogo,
      @NonNull EditText loginPassword, @NonNull ZuButton loginSubmit,
      @NonNull LinearLayout loginSubmitSection, @NonNull ZuButton loginSwitch,
      @NonNull ZuButton signupSubmitSection, @NonNull HtmlTextView subtitleTextView) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.contentScrollView = contentScrollView;
    this.cookieTextView = cookieTextView;
    this.facebookLogin = facebookLogin;
    this.facebookLoginButton = facebookLoginButton;
    this.gdprSwitchLink = gdprSwitchLink;
    this.loginAgreeLinks = loginAgreeLinks;
    this.loginEmail = loginEmail;
    this.loginForgotPassword = loginForgotPassword;
    this.loginForm = loginForm;
    this.loginFormSwitcher = loginFormSwitcher;
    this.loginLogo = loginLogo;
    this.loginPassword = loginPassword;
    this.loginSubmit = loginSubmit;
    this.loginSubmitSection = loginSubmitSection;
    this.loginSwitch = loginSwitch;
    this.signupSubmitSection = signupSubmitSection;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    // The return type is AppStatusView rather than View, so callers reach its own methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, which bind casts. The parent
    // only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before every lookup, so a non-AppStatusView root throws ClassCastException
      // before any ID is checked.
      AppStatusView appStatusView = (AppStatusView) rootView;

      // Each required lookup sets id first. If both content_scroll_view and subtitle_text_view are
      // missing, the first break names content_scroll_view.
      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.cookie_text_view;
      HtmlTextView cookieTextView = ViewBindings.findChildViewById(rootView, id);
      if (cookieTextView == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      RelativeLayout facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ZuButton facebookLoginButton = ViewBindings.findChildViewById(rootView,
          R.id.facebook_login_button);

      // The optional lookup above does not touch id, so id is reassigned here before the next
      // required check. A failure never reports facebook_login_button.
      id = R.id.gdpr_switch_link;
      HtmlTextView gdprSwitchLink = ViewBindings.findChildViewById(rootView, id);
      if (gdprSwitchLink == null) {
        break missingId;
      }

      id = R.id.login_agree_links;
      HtmlTextView loginAgreeLinks = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeLinks == null) {
        break missingId;
      }

      id = R.id.login_email;
      EditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      ZuButton loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_form_switcher;
      ViewSwitcher loginFormSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSwitcher == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_submit;
      ZuButton loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_submit_section;
      LinearLayout loginSubmitSection = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitSection == null) {
        break missingId;
      }

      id = R.id.login_switch;
      ZuButton loginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitch == null) {
        break missingId;
      }

      id = R.id.signup_submit_section;
      ZuButton signupSubmitSection = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmitSection == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // facebookLoginButton may be null in this call. Every other argument has passed a null check
      // above.
      return new FragmentLoginBinding((AppStatusView) rootView, appStatusView, contentScrollView,
          cookieTextView, facebookLogin, facebookLoginButton, gdprSwitchLink, loginAgreeLinks,
          loginEmail, loginForgotPassword, loginForm, loginFormSwitcher, loginLogo, loginPassword,
          loginSubmit, loginSubmitSection, loginSwitch, signupSubmitSection, subtitleTextView);
    }
    // Converts the ID into its resource name, such as com.dortatia.android:id/login_email, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Since inflate calls bind after the optional addView, this can be thrown with the root
    // already attached to parent. A caller that recovers from it would find that view still in the
    // hierarchy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
