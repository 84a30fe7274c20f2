/*
 * Binds an inflated geotarget layout: a GeotargetV1View root with three children, an EditText, an
 * ImageView and an HtmlTextView. inflate builds the tree and passes the root to bind. bind finds
 * each child by id and either returns a binding with all four references or throws, naming the
 * first id it could not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.GeotargetV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/** Binding class for section_geotarget_v1 */
public final class SectionGeotargetV1Binding implements ViewBinding {
  @NonNull
  private final GeotargetV1View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HtmlTextView textSpan;

  /**
   * Private: only bind calls it, after all three children have been found.
   */
  private SectionGeotargetV1Binding(@NonNull GeotargetV1View rootView, @NonNull EditText editText,
      @NonNull ImageView icon, @NonNull HtmlTextView textSpan) {
    this.rootView = rootView;
    this.editText = editText;
    this.icon = icon;
    this.textSpan = textSpan;
  }

  @Override
  @NonNull
  public GeotargetV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGeotargetV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree; the root's layout params are not filled from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGeotargetV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even when attachToParent is false. Attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.section_geotarget_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGeotargetV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run edit_text, then icon, then text_span. If the EditText is missing, the later two
    // are never searched for.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_span;
      HtmlTextView textSpan = ViewBindings.findChildViewById(rootView, id);
      if (textSpan == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a GeotargetV1View; any other
      // root type fails here with ClassCastException.
      return new SectionGeotargetV1Binding((GeotargetV1View) rootView, editText, icon, textSpan);
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
