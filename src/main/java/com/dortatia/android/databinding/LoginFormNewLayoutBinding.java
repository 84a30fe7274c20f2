/*
 * Binds the login form layout. inflate builds the tree from R.layout.login_form_new_layout and
 * hands it to bind, which looks up fourteen required children by id and stores them in public
 * final fields, or throws an error naming the first id it cannot find. The root is a LinearLayout
 * that also fills the loginForm field, so getRoot() and loginForm return the same view. A caller
 * either uses one of the inflate methods or calls bind on a view already built from this layout.
 * Instances share no state and only hold references to views.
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

public final class LoginFormNewLayoutBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ViewSwitcher loginFormSwitcher;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ZuButton loginSubmitSection;

  @NonNull
  public final HtmlTextView loginSwitch;

  @NonNull
  public final ZuButton signupSubmitSection;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already found every view passed in. The
   * constructor stores references and checks nothing itself.
   */
  private LoginFormNewLayoutBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView cookieTextView,
      @NonNull RelativeLayout facebookLogin, @NonNull ZuButton facebookLoginButton,
      @NonNull HtmlTextView gdprSwitchLink, @NonNull HtmlTextView loginAgreeLinks,
      @NonNull EditText loginEmail, @NonNull HtmlTextView loginForgotPassword,
      @NonNull LinearLayout loginForm, @NonNull ViewSwitcher loginFormSwitcher,
      @NonNull EditText loginPassword, @NonNull ZuButton loginSubmitSection,
      @NonNull HtmlTextView loginSwitch, @NonNull ZuButton signupSubmitSection,
      @NonNull HtmlTextView subtitleTextView, @NonNull HtmlTextView titleTextView) {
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
  public static LoginFormNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. Attachment, when asked for, happens in the next step, and then
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.login_form_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs right after inflation, so a layout lacking any required id fails here with bind's
    // exception instead of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static LoginFormNewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block is left by break on the first null lookup. Reaching its end means every
    // view exists, and the method returns from inside the block.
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

      // Worked case: if login_email is absent, the six lookups before it succeed and id still
      // holds R.id.login_email when the break runs. The error names that id, and none of the later
      // lookups happen.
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

      // The root doubles as loginForm, so it is cast rather than looked up. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout loginForm = (LinearLayout) rootView;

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
      HtmlTextView loginSwitch = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast a second time for the rootView parameter, so rootView and loginForm end
      // up as the same reference.
      return new LoginFormNewLayoutBinding((LinearLayout) rootView, cookieTextView, facebookLogin,
          facebookLoginButton, gdprSwitchLink, loginAgreeLinks, loginEmail, loginForgotPassword,
          loginForm, loginFormSwitcher, loginPassword, loginSubmitSection, loginSwitch,
          signupSubmitSection, subtitleTextView, titleTextView);
    }
    // Only reached through a break. getResourceName turns the last id assigned into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
