/*
 * Binds the highlight-info section by inflating its layout into a supplied parent and then finding
 * a FrameLayout container and an HtmlTextView title among that parent's descendants. The parent
 * itself becomes the root returned by getRoot. The container is looked up before the title, and a
 * missing view stops the lookup with a NullPointerException that names its id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionProductDashboardImplHighlightInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout highlightInfoContainer;

  @NonNull
  public final HtmlTextView highlightInfoTitle;

  private SectionProductDashboardImplHighlightInfoBinding(@NonNull View rootView,
      @NonNull FrameLayout highlightInfoContainer, @NonNull HtmlTextView highlightInfoTitle) {
    this.rootView = rootView;
    this.highlightInfoContainer = highlightInfoContainer;
    this.highlightInfoTitle = highlightInfoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDashboardImplHighlightInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check fails fast with the parameter's name
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.section_product_dashboard_impl_highlight_info, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionProductDashboardImplHighlightInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.highlight_info_container;
      FrameLayout highlightInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightInfoContainer == null) {
        break missingId;
      }

      // Reached only once the container was found, so an exception naming highlight_info_title
      // means the container exists.
      id = R.id.highlight_info_title;
      HtmlTextView highlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightInfoTitle == null) {
        break missingId;
      }

      return new SectionProductDashboardImplHighlightInfoBinding((View) rootView,
          highlightInfoContainer, highlightInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
