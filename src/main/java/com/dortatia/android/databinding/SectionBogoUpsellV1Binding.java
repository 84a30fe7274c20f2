/*
 * Wraps the section_bogo_upsell_v1 layout, whose root is a BogoUpsellV1View, and holds typed
 * references to its button and its three HTML text views. Callers either inflate the layout
 * through inflate, which then calls bind, or pass an already inflated root straight to bind. bind
 * finds each child by id once, so later code reads the public fields instead of searching the tree
 * again. If any child is absent, bind throws with that child's resource name.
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
import com.dortatia.android.sections.view.BogoUpsellV1View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionBogoUpsellV1Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a BogoUpsellV1View rather than a plain View, so
   * callers need no cast.
   */
  @NonNull
  private final BogoUpsellV1View rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final BogoUpsellV1View bogoUpsell;

  @NonNull
  public final ZuButton button;

  @NonNull
  public final HtmlTextView eventSpan;

  @NonNull
  public final HtmlTextView promoSpan;

  @NonNull
  public final HtmlTextView remainingSpan;

  private SectionBogoUpsellV1Binding(@NonNull BogoUpsellV1View rootView,
      @NonNull BogoUpsellV1View bogoUpsell, @NonNull ZuButton button,
      @NonNull HtmlTextView eventSpan, @NonNull HtmlTextView promoSpan,
      @NonNull HtmlTextView remainingSpan) {
    this.rootView = rootView;
    this.bogoUpsell = bogoUpsell;
    this.button = button;
    this.eventSpan = eventSpan;
    this.promoSpan = promoSpan;
    this.remainingSpan = remainingSpan;
  }

  @Override
  @NonNull
  public BogoUpsellV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBogoUpsellV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBogoUpsellV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below so that the returned binding wraps the section root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_bogo_upsell_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBogoUpsellV1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.

    BogoUpsellV1View bogoUpsell = (BogoUpsellV1View) rootView;

    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;

    missingId: {
      id = R.id.button;
      ZuButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.event_span;
      HtmlTextView eventSpan = ViewBindings.findChildViewById(rootView, id);
      if (eventSpan == null) {
        break missingId;
      }

      id = R.id.promo_span;
      HtmlTextView promoSpan = ViewBindings.findChildViewById(rootView, id);
      if (promoSpan == null) {
        break missingId;
      }

      id = R.id.remaining_span;
      HtmlTextView remainingSpan = ViewBindings.findChildViewById(rootView, id);
      if (remainingSpan == null) {
        break missingId;
      }

      return new SectionBogoUpsellV1Binding((BogoUpsellV1View) rootView, bogoUpsell, button,
          eventSpan, promoSpan, remainingSpan);
    }
    // If remaining_span is absent, for example, the first three lookups succeed and id still holds
    // R.id.remaining_span. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
