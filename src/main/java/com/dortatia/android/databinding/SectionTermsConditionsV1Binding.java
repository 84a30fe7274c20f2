/*
 * Binds the section_terms_conditions_v1 layout, whose root is a TermsConditionsV1View, and exposes
 * its HtmlTextView child as termsText. Both inflate overloads inflate the layout and delegate to
 * bind. bind locates the child and throws if it is absent, so a returned binding always holds
 * non-null views.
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
import com.dortatia.android.sections.view.TermsConditionsV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionTermsConditionsV1Binding implements ViewBinding {
  @NonNull
  private final TermsConditionsV1View rootView;

  @NonNull
  public final HtmlTextView termsText;

  private SectionTermsConditionsV1Binding(@NonNull TermsConditionsV1View rootView,
      @NonNull HtmlTextView termsText) {
    this.rootView = rootView;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public TermsConditionsV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTermsConditionsV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTermsConditionsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. The view is added afterwards when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_terms_conditions_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTermsConditionsV1Binding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID whose
    // lookup failed.
    missingId: {
      id = R.id.terms_text;
      // findChildViewById searches beneath rootView, so the root itself never matches this ID.
      HtmlTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // A root that is not a TermsConditionsV1View throws ClassCastException here.
      return new SectionTermsConditionsV1Binding((TermsConditionsV1View) rootView, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
