/*
 * Binds the shipping-options confirmation layout, whose root is an AppStatusView, to typed fields
 * for its two HtmlTextView spans so callers need no repeated ID lookups. Both inflate overloads
 * create the view tree and hand it to bind. bind casts the root, finds each required child by ID
 * and throws if one is absent. The constructor is private and only bind calls it, so every
 * instance has all four fields set.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentCartShippingOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * This is the root itself, not a child: bind casts rootView once and passes the same object here
   * and as rootView.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView confirmationBodySpan;

  @NonNull
  public final HtmlTextView confirmationSubjectSpan;

  private FragmentCartShippingOptionsDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView confirmationBodySpan,
      @NonNull HtmlTextView confirmationSubjectSpan) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.confirmationBodySpan = confirmationBodySpan;
    this.confirmationSubjectSpan = confirmationSubjectSpan;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartShippingOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartShippingOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent is passed only so the inflater can build
    // layout params for the root; the addView below does any attaching, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart_shipping_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartShippingOptionsDialogBinding bind(@NonNull View rootView) {
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // id is set before each search, so a break leaves it naming the first missing view; if the
    // body span is found but the subject span is not, the exception names
    // confirmation_subject_span.
    missingId: {
      id = R.id.confirmation_body_span;
      HtmlTextView confirmationBodySpan = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBodySpan == null) {
        break missingId;
      }

      id = R.id.confirmation_subject_span;
      HtmlTextView confirmationSubjectSpan = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSubjectSpan == null) {
        break missingId;
      }

      return new FragmentCartShippingOptionsDialogBinding((AppStatusView) rootView, appStatusView,
          confirmationBodySpan, confirmationSubjectSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
