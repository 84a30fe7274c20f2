/*
 * Maps the section_cart_personalization_v2 layout onto a binding with two LinearLayout children,
 * an HTML title and a CartPersonalizationV2View root. Callers either inflate the layout, which
 * then goes through bind, or call bind directly on an existing tree. bind looks up the three ids
 * in turn and either returns a binding holding all of them or throws naming the first absent one.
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
import com.dortatia.android.sections.view.CartPersonalizationV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartPersonalizationV2Binding implements ViewBinding {
  @NonNull
  private final CartPersonalizationV2View rootView;

  @NonNull
  public final LinearLayout personalizationContent;

  @NonNull
  public final HtmlTextView personalizationTitleTextView;

  @NonNull
  public final LinearLayout personalizationsContainer;

  private SectionCartPersonalizationV2Binding(@NonNull CartPersonalizationV2View rootView,
      @NonNull LinearLayout personalizationContent,
      @NonNull HtmlTextView personalizationTitleTextView,
      @NonNull LinearLayout personalizationsContainer) {
    this.rootView = rootView;
    this.personalizationContent = personalizationContent;
    this.personalizationTitleTextView = personalizationTitleTextView;
    this.personalizationsContainer = personalizationsContainer;
  }

  @Override
  @NonNull
  public CartPersonalizationV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartPersonalizationV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartPersonalizationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than through the inflater, so when it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.section_cart_personalization_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartPersonalizationV2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the shared error path after this block can name the
    // missing view. For example, if only personalizations_container is absent, the first two
    // lookups succeed and the message names personalizations_container.
    missingId: {
      id = R.id.personalization_content;
      LinearLayout personalizationContent = ViewBindings.findChildViewById(rootView, id);
      if (personalizationContent == null) {
        break missingId;
      }

      id = R.id.personalization_title_text_view;
      HtmlTextView personalizationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalizationTitleTextView == null) {
        break missingId;
      }

      id = R.id.personalizations_container;
      LinearLayout personalizationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalizationsContainer == null) {
        break missingId;
      }

      return new SectionCartPersonalizationV2Binding((CartPersonalizationV2View) rootView,
          personalizationContent, personalizationTitleTextView, personalizationsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
