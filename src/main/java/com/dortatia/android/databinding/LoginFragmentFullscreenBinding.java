/*
 * Binds the fullscreen login screen built from R.layout.login_fragment_fullscreen. bind looks up
 * only the scroll view, the login_form_content ViewStub and the logo, with no guidelines, and
 * throws an error naming the first absent id. The root AppStatusView is also exposed as
 * appStatusView. A returned instance therefore has every field set.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class LoginFragmentFullscreenBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ViewStub loginFormContent;

  @NonNull
  public final ImageView loginLogo;

  private LoginFragmentFullscreenBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull ScrollView contentScrollView,
      @NonNull ViewStub loginFormContent, @NonNull ImageView loginLogo) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.contentScrollView = contentScrollView;
    this.loginFormContent = loginFormContent;
    this.loginLogo = loginLogo;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done manually below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_fragment_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentFullscreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast instead of looked up because it is the AppStatusView itself. A wrong root
      // type fails here with ClassCastException.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // Worked case: if the scroll view is present but login_form_content is missing, id holds
      // that stub's id at the break, and the logo is never searched for.
      id = R.id.login_form_content;
      ViewStub loginFormContent = ViewBindings.findChildViewById(rootView, id);
      if (loginFormContent == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      return new LoginFragmentFullscreenBinding((AppStatusView) rootView, appStatusView,
          contentScrollView, loginFormContent, loginLogo);
    }
    // getResourceName expands the id captured at the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
