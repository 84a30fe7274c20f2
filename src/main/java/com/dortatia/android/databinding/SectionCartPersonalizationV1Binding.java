/*
 * Connects the section_cart_personalization_v1 layout to four typed child views under a
 * CartPersonalizationV1View root: a ZuButton, a ConstraintLayout, a LinearLayout container and an
 * HTML title. inflate builds the tree and defers to bind, which must find all four ids below the
 * root before it creates the binding; otherwise it throws and no binding exists. The fields are
 * final, so the binding reflects the tree as it was when bound.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartPersonalizationV1View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartPersonalizationV1Binding implements ViewBinding {
  @NonNull
  private final CartPersonalizationV1View rootView;

  @NonNull
  public final ZuButton editTextView;

  @NonNull
  public final ConstraintLayout personalizationContent;

  @NonNull
  public final LinearLayout personalizationsContainer;

  @NonNull
  public final HtmlTextView titleTextView;

  private SectionCartPersonalizationV1Binding(@NonNull CartPersonalizationV1View rootView,
      @NonNull ZuButton editTextView, @NonNull ConstraintLayout personalizationContent,
      @NonNull LinearLayout personalizationsContainer, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.editTextView = editTextView;
    this.personalizationContent = personalizationContent;
    this.personalizationsContainer = personalizationsContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CartPersonalizationV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartPersonalizationV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartPersonalizationV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_cart_personalization_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartPersonalizationV1Binding bind(@NonNull View rootView) {
    int id;
    // The four ids are searched in a fixed order and the first missing one is reported. With
    // edit_text_view present but personalization_content absent, id holds personalization_content
    // at the break, that name goes into the message, and the last two ids are never searched.
    missingId: {
      id = R.id.edit_text_view;
      ZuButton editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.personalization_content;
      ConstraintLayout personalizationContent = ViewBindings.findChildViewById(rootView, id);
      if (personalizationContent == null) {
        break missingId;
      }

      id = R.id.personalizations_container;
      LinearLayout personalizationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalizationsContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens only once all four children are found, and a root of another type
      // fails here with ClassCastException.
      return new SectionCartPersonalizationV1Binding((CartPersonalizationV1View) rootView,
          editTextView, personalizationContent, personalizationsContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
