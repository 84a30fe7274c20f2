/*
 * Binds the dialog-style login screen. inflate builds R.layout.login_fragment_dialog, and bind
 * fetches the scroll view, two guidelines, the login_form_content ViewStub and the logo by id,
 * throwing an error that names the first missing one. The root is an AppStatusView that also fills
 * the appStatusView field. The form content is held only as a ViewStub, which stays a placeholder
 * until some caller inflates it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class LoginFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * After a caller inflates this ViewStub, it removes itself from its parent and is replaced by
   * the inflated layout. From then on this reference no longer points into the visible tree.
   */
  @NonNull
  public final ViewStub loginFormContent;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final Guideline rightGuideline;

  private LoginFragmentDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull ScrollView contentScrollView,
      @NonNull Guideline leftGuideline, @NonNull ViewStub loginFormContent,
      @NonNull ImageView loginLogo, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.contentScrollView = contentScrollView;
    this.leftGuideline = leftGuideline;
    this.loginFormContent = loginFormContent;
    this.loginLogo = loginLogo;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, the
    // next step fails at addView.
    View root = inflater.inflate(R.layout.login_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is the AppStatusView itself, so it needs no lookup. A root of another type throws
      // ClassCastException before any id is tried.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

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

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // rootView and appStatusView receive the same object, so getRoot() and the field are
      // interchangeable.
      return new LoginFragmentDialogBinding((AppStatusView) rootView, appStatusView,
          contentScrollView, leftGuideline, loginFormContent, loginLogo, rightGuideline);
    }
    // Reached only when a lookup broke out. For example, a layout without right_guideline passes
    // the first four checks and its name is reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
