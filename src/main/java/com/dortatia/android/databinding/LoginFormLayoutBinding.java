/*
 * Binds the login_form_layout layout to typed references. Its LinearLayout root is also exposed as
 * loginForm, and fourteen children are found by id: six HtmlTextView fields, four ZuButton views,
 * two EditText fields, a ViewSwitcher and a RelativeLayout. inflate builds the tree and passes it
 * to bind. bind checks the children in a fixed order and stops at the first missing one. It
 * returns a binding only when all are present, so every field of a built binding is non-null and
 * no field changes afterwards.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LoginFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView cookieTextView;

  @NonNull
  public final RelativeLayout facebookLogin;

  @NonNull
  public final ZuButton facebookLoginButton;

  @NonNull
  public final HtmlTextView gdprSwitchLink;

  @NonNull
  public final HtmlTextView loginAgreeLinks;

  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final HtmlTextView loginForgotPassword;

  /**
   * Not a child lookup: bind assigns the root view here, so loginForm and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ViewSwitcher loginFormSwitcher;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ZuButton loginSubmitSection;

  @NonNull
  public final ZuButton loginSwitch;

  @NonNull
  public final ZuButton signupSubmitSection;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  /**
   * Private, so instances exist only after bind has found all fourteen children and cast the root.
   */
  private LoginFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView cookieTextView, @NonNull RelativeLayout facebookLogin,
      @NonNull ZuButton facebookLoginButton, @NonNull HtmlTextView gdprSwitchLink,
      @NonNull HtmlTextView loginAgreeLinks, @NonNull EditText loginEmail,
      @NonNull HtmlTextView loginForgotPassword, @NonNull LinearLayout loginForm,
      @NonNull ViewSwitcher loginFormSwitcher, @NonNull EditText loginPassword,
      @NonNull ZuButton loginSubmitSection, @NonNull ZuButton loginSwitch,
      @NonNull ZuButton signupSubmitSection, @NonNull HtmlTextView subtitleTextView,
      @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.cookieTextView = cookieTextView;
    this.facebookLogin = facebookLogin;
    this.facebookLoginButton = facebookLoginButton;
    this.gdprSwitchLink = gdprSwitchLink;
    this.loginAgreeLinks = loginAgreeLinks;
    this.loginEmail = loginEmail;
    this.loginForgotPassword = loginForgotPassword;
    this.loginForm = loginForm;
    this.loginFormSwitcher = loginFormSwitcher;
    this.loginPassword = loginPassword;
    this.loginSubmitSection = loginSubmitSection;
    this.loginSwitch = loginSwitch;
    this.signupSubmitSection = signupSubmitSection;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without adding
    // the view. addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    // The checks run in declaration order, alphabetical by field name. A break on any of them
    // skips everything after it, including the cast of the root. Example: if login_email is
    // missing, the first five lookups succeed, login_email returns null, and the cast and the
    // remaining seven lookups never run.
    missingId: {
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

      id = R.id.facebook_login_button;
      ZuButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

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
      HtmlTextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      // The root layout is itself the login_form view.
      LinearLayout loginForm = (LinearLayout) rootView;

      // The cast above has already run, so a root that is not a LinearLayout throws
      // ClassCastException after the first seven lookups and before these last seven.
      id = R.id.login_form_switcher;
      ViewSwitcher loginFormSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSwitcher == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_submit_section;
      ZuButton loginSubmitSection = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // loginForm is passed twice, first as the root and again as the loginForm field. The other
      // arguments follow the constructor's parameter order, so reordering either side would put
      // views in the wrong fields without a compile error wherever two neighbouring parameters
      // share a type.
      return new LoginFormLayoutBinding(loginForm, cookieTextView, facebookLogin,
          facebookLoginButton, gdprSwitchLink, loginAgreeLinks, loginEmail, loginForgotPassword,
          loginForm, loginFormSwitcher, loginPassword, loginSubmitSection, loginSwitch,
          signupSubmitSection, subtitleTextView, titleTextView);
    }
    // id is always an R constant, so getResourceName yields a full name such as
    // com.dortatia.android:id/login_password for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
