/*
 * Binds a dialog layout whose root is an AppStatusView to typed fields for a body span, a
 * container LinearLayout, a RecyclerView for its sections, a header span and a proceed button.
 * Either inflate overload creates the views and hands the root to bind. bind casts the root, then
 * searches for five children in a set order and gives up at the first that is absent, naming it in
 * a NullPointerException. Only bind calls the private constructor, so each instance holds a full
 * set of non-null views.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentEsdDialogBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final HtmlTextView bodySpan;

  @NonNull
  public final LinearLayout esdDialogContainer;

  @NonNull
  public final RecyclerView esdSectionRecycler;

  @NonNull
  public final HtmlTextView headerSpan;

  @NonNull
  public final ZuButton proceedButton;

  private FragmentEsdDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull HtmlTextView bodySpan,
      @NonNull LinearLayout esdDialogContainer, @NonNull RecyclerView esdSectionRecycler,
      @NonNull HtmlTextView headerSpan, @NonNull ZuButton proceedButton) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.bodySpan = bodySpan;
    this.esdDialogContainer = esdDialogContainer;
    this.esdSectionRecycler = esdSectionRecycler;
    this.headerSpan = headerSpan;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_esd_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsdDialogBinding bind(@NonNull View rootView) {
    // Cast first, before any child lookup, so a root that is not an AppStatusView throws
    // ClassCastException even when every child is present.
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // Checks go body, container, recycler, header, proceed button; id is set before each, so with
    // only esd_section_recycler missing, two views are found, the third lookup breaks and the
    // message names that ID.
    missingId: {
      id = R.id.body_span;
      HtmlTextView bodySpan = ViewBindings.findChildViewById(rootView, id);
      if (bodySpan == null) {
        break missingId;
      }

      id = R.id.esd_dialog_container;
      LinearLayout esdDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (esdDialogContainer == null) {
        break missingId;
      }

      id = R.id.esd_section_recycler;
      RecyclerView esdSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (esdSectionRecycler == null) {
        break missingId;
      }

      id = R.id.header_span;
      HtmlTextView headerSpan = ViewBindings.findChildViewById(rootView, id);
      if (headerSpan == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      ZuButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      return new FragmentEsdDialogBinding((AppStatusView) rootView, appStatusView, bodySpan,
          esdDialogContainer, esdSectionRecycler, headerSpan, proceedButton);
    }
    // The resource name gives a readable package-qualified ID in the message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
