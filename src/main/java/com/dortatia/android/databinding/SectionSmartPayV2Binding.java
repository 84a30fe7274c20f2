/*
 * Gives typed access to the views of the section_smart_pay_v2 layout, whose root is a
 * SmartPayV2View. The inflate overloads build the tree and call bind. bind finds the graphic
 * container and three HtmlTextViews (title, subtitle and view-details) among the root's
 * descendants. It returns a binding holding all of them, or throws a NullPointerException naming
 * the first one it could not find.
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
import com.dortatia.android.sections.view.SmartPayV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSmartPayV2Binding implements ViewBinding {
  @NonNull
  private final SmartPayV2View rootView;

  @NonNull
  public final LinearLayout sectionSmartPayGraphic;

  @NonNull
  public final HtmlTextView sectionSmartPaySubtitle;

  @NonNull
  public final HtmlTextView sectionSmartPayTitle;

  @NonNull
  public final HtmlTextView sectionSmartPayViewDetails;

  private SectionSmartPayV2Binding(@NonNull SmartPayV2View rootView,
      @NonNull LinearLayout sectionSmartPayGraphic,
      @NonNull HtmlTextView sectionSmartPaySubtitle, @NonNull HtmlTextView sectionSmartPayTitle,
      @NonNull HtmlTextView sectionSmartPayViewDetails) {
    this.rootView = rootView;
    this.sectionSmartPayGraphic = sectionSmartPayGraphic;
    this.sectionSmartPaySubtitle = sectionSmartPaySubtitle;
    this.sectionSmartPayTitle = sectionSmartPayTitle;
    this.sectionSmartPayViewDetails = sectionSmartPayViewDetails;
  }

  @Override
  @NonNull
  public SmartPayV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSmartPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSmartPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.section_smart_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSmartPayV2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is graphic, subtitle, title, view details; a break leaves id on the first view
    // found missing, so if the subtitle and the title are both absent only the subtitle is
    // reported.
    missingId: {
      id = R.id.section_smart_pay_graphic;
      LinearLayout sectionSmartPayGraphic = ViewBindings.findChildViewById(rootView, id);
      if (sectionSmartPayGraphic == null) {
        break missingId;
      }

      id = R.id.section_smart_pay_subtitle;
      HtmlTextView sectionSmartPaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSmartPaySubtitle == null) {
        break missingId;
      }

      id = R.id.section_smart_pay_title;
      HtmlTextView sectionSmartPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSmartPayTitle == null) {
        break missingId;
      }

      id = R.id.section_smart_pay_view_details;
      HtmlTextView sectionSmartPayViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (sectionSmartPayViewDetails == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a wrong root type throws
      // ClassCastException instead of the missing-ID message.
      return new SectionSmartPayV2Binding((SmartPayV2View) rootView, sectionSmartPayGraphic,
          sectionSmartPaySubtitle, sectionSmartPayTitle, sectionSmartPayViewDetails);
    }
    // Resolves the failing ID to its package:type/entry resource name, which is appended to the
    // fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
