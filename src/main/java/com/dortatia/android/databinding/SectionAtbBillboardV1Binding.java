/*
 * Binds the billboard layout: a LinearLayout root, a container, two HTML text spans and a nested
 * billboard layout that gets its own binding object. bind looks up each child in order. For the
 * nested layout, it passes the found view to that layout's bind before going on. Any missing child
 * makes bind throw, naming that child's id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAtbBillboardV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout atbContainer;

  /**
   * Holds a binding for the nested layout instead of a raw view, so its children are reached
   * through that object's fields.
   */
  @NonNull
  public final EdgetoedgeBinding billboardLayout;

  @NonNull
  public final HtmlTextView eventEndsAt;

  @NonNull
  public final HtmlTextView eventName;

  private SectionAtbBillboardV1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout atbContainer, @NonNull EdgetoedgeBinding billboardLayout,
      @NonNull HtmlTextView eventEndsAt, @NonNull HtmlTextView eventName) {
    this.rootView = rootView;
    this.atbContainer = atbContainer;
    this.billboardLayout = billboardLayout;
    this.eventEndsAt = eventEndsAt;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAtbBillboardV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAtbBillboardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_atb_billboard_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAtbBillboardV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.atb_container;
      LinearLayout atbContainer = ViewBindings.findChildViewById(rootView, id);
      if (atbContainer == null) {
        break missingId;
      }

      id = R.id.billboard_layout;
      // Found as a plain View first, so the missing-id check here covers only the nested layout's
      // root.
      View billboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (billboardLayout == null) {
        break missingId;
      }
      // Runs before the event text lookups, so any failure inside the nested layout's bind
      // surfaces before a missing event_ends_at or event_name would be reported.
      EdgetoedgeBinding binding_billboardLayout = EdgetoedgeBinding.bind(billboardLayout);

      id = R.id.event_ends_at;
      HtmlTextView eventEndsAt = ViewBindings.findChildViewById(rootView, id);
      if (eventEndsAt == null) {
        break missingId;
      }

      id = R.id.event_name;
      HtmlTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw billboard view; the root must be a LinearLayout
      // or this cast throws.
      return new SectionAtbBillboardV1Binding((LinearLayout) rootView, atbContainer,
          binding_billboardLayout, eventEndsAt, eventName);
    }
    // Covers only ids looked up in this method; errors raised inside the nested bind carry that
    // call's own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
