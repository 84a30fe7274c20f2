/*
 * Wraps a web view screen whose root is an AppStatusView, exposing its WebView, a header container
 * with a title, and an HtmlTextView used as the done button. inflate builds the view tree and
 * hands it to bind, which casts the root and then looks up four children in a fixed order. If any
 * lookup returns null, bind stops and throws a NullPointerException naming that child's resource
 * ID. Only bind can create an instance, and every field is final and non-null afterwards.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentGenericWebviewBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Refers to the root itself; bind passes the same cast object for this field and for rootView.
   */
  @NonNull
  public final AppStatusView appStatusView;

  /**
   * Typed as HtmlTextView, not a Button; bind requires that type for the view with ID done_button.
   */
  @NonNull
  public final HtmlTextView doneButton;

  @NonNull
  public final WebView genericWebView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HtmlTextView headerTitle;

  private FragmentGenericWebviewBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView doneButton,
      @NonNull WebView genericWebView, @NonNull LinearLayout headerContainer,
      @NonNull HtmlTextView headerTitle) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.doneButton = doneButton;
    this.genericWebView = genericWebView;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens in the addView call below, never
    // inside the inflater.
    View root = inflater.inflate(R.layout.fragment_generic_webview, parent, false);
    // Needs a non-null parent when true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericWebviewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a wrong root type throws ClassCastException before missing
    // children are checked.
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // id is updated before each search, so a break leaves the failing ID; if done_button and
    // generic_web_view exist but header_container does not, the third check breaks and the message
    // names header_container.
    missingId: {
      id = R.id.done_button;
      HtmlTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.generic_web_view;
      WebView genericWebView = ViewBindings.findChildViewById(rootView, id);
      if (genericWebView == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      HtmlTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new FragmentGenericWebviewBinding((AppStatusView) rootView, appStatusView, doneButton,
          genericWebView, headerContainer, headerTitle);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
