/*
 * Provides typed access to the blocked_error_fragment layout: a FrameLayout root with a
 * LinearLayout, a CardView, a TextView for the code, and HtmlTextView fields for title, body,
 * email label and email. inflate builds the view tree and hands it to bind. bind resolves all
 * seven children by id in a fixed order and either constructs the binding or throws, naming the
 * first absent id. Fields are final and assigned only by the private constructor, so a returned
 * binding never holds a null view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class BlockedErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HtmlTextView blockedErrorBody;

  @NonNull
  public final TextView blockedErrorCode;

  @NonNull
  public final CardView blockedErrorCodeContainer;

  @NonNull
  public final LinearLayout blockedErrorDialog;

  @NonNull
  public final HtmlTextView blockedErrorEmail;

  @NonNull
  public final HtmlTextView blockedErrorEmailLabel;

  @NonNull
  public final HtmlTextView blockedErrorTitle;

  /**
   * Private so bind is the only way in; the constructor stores the views without checks because
   * bind has already rejected nulls.
   */
  private BlockedErrorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull HtmlTextView blockedErrorBody, @NonNull TextView blockedErrorCode,
      @NonNull CardView blockedErrorCodeContainer, @NonNull LinearLayout blockedErrorDialog,
      @NonNull HtmlTextView blockedErrorEmail, @NonNull HtmlTextView blockedErrorEmailLabel,
      @NonNull HtmlTextView blockedErrorTitle) {
    this.rootView = rootView;
    this.blockedErrorBody = blockedErrorBody;
    this.blockedErrorCode = blockedErrorCode;
    this.blockedErrorCodeContainer = blockedErrorCodeContainer;
    this.blockedErrorDialog = blockedErrorDialog;
    this.blockedErrorEmail = blockedErrorEmail;
    this.blockedErrorEmailLabel = blockedErrorEmailLabel;
    this.blockedErrorTitle = blockedErrorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params; attaching is
    // done by hand so the same bind path runs either way, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.blocked_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedErrorFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed; the
    // lookup order decides which id is reported when several are absent, e.g. if body and title
    // are both missing, blocked_error_body is reported.
    missingId: {
      id = R.id.blocked_error_body;
      HtmlTextView blockedErrorBody = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorBody == null) {
        break missingId;
      }

      id = R.id.blocked_error_code;
      TextView blockedErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorCode == null) {
        break missingId;
      }

      id = R.id.blocked_error_code_container;
      CardView blockedErrorCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorCodeContainer == null) {
        break missingId;
      }

      id = R.id.blocked_error_dialog;
      LinearLayout blockedErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorDialog == null) {
        break missingId;
      }

      id = R.id.blocked_error_email;
      HtmlTextView blockedErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorEmail == null) {
        break missingId;
      }

      id = R.id.blocked_error_email_label;
      HtmlTextView blockedErrorEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorEmailLabel == null) {
        break missingId;
      }

      id = R.id.blocked_error_title;
      HtmlTextView blockedErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all child lookups have passed, and it throws
      // ClassCastException if the layout root is another type.
      return new BlockedErrorFragmentBinding((FrameLayout) rootView, blockedErrorBody,
          blockedErrorCode, blockedErrorCodeContainer, blockedErrorDialog, blockedErrorEmail,
          blockedErrorEmailLabel, blockedErrorTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
