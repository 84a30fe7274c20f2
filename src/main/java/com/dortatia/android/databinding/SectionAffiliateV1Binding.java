/*
 * Binds the affiliate section layout to its root view and four required children: a content
 * container, an icon, a progress bar and a title span. inflate builds the root, optionally adds it
 * to a parent, and passes it to bind. bind returns a binding only after finding every child, and
 * throws otherwise.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.AffiliateV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAffiliateV1Binding implements ViewBinding {
  @NonNull
  private final AffiliateV1View rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HtmlTextView titleSpan;

  /**
   * Reached only through bind, after all four views are found.
   */
  private SectionAffiliateV1Binding(@NonNull AffiliateV1View rootView,
      @NonNull LinearLayout contentContainer, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progressBar, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.progressBar = progressBar;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public AffiliateV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAffiliateV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAffiliateV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because false is passed for attaching; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.section_affiliate_v1, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAffiliateV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several are missing: the
      // first one in this order.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes every lookup and then throws
      // ClassCastException.
      return new SectionAffiliateV1Binding((AffiliateV1View) rootView, contentContainer, icon,
          progressBar, titleSpan);
    }
    // id still holds the failing lookup's id, which becomes a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
