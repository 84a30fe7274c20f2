/*
 * Wraps the product custom option row layout, a RelativeLayout root holding an EditText and two
 * text views, in an immutable binding. inflate creates the tree from
 * R.layout.product_custom_option_row, attaches it only when asked, and passes the root to bind.
 * bind resolves the three children by id and throws a NullPointerException naming the first one it
 * fails to find. The public fields are set once in the constructor and are never null on a built
 * binding.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class ProductCustomOptionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText productCustomOptionData;

  @NonNull
  public final AppCompatTextView productCustomOptionMax;

  @NonNull
  public final AppCompatTextView productCustomOptionRequired;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ProductCustomOptionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText productCustomOptionData, @NonNull AppCompatTextView productCustomOptionMax,
      @NonNull AppCompatTextView productCustomOptionRequired) {
    this.rootView = rootView;
    this.productCustomOptionData = productCustomOptionData;
    this.productCustomOptionMax = productCustomOptionMax;
    this.productCustomOptionRequired = productCustomOptionRequired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCustomOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCustomOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_custom_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCustomOptionRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // On a break, id holds the id that was just looked up. If productCustomOptionMax is not found,
    // the message is built from R.id.product_custom_option_max and the required-label lookup never
    // runs.
    missingId: {
      id = R.id.product_custom_option_data;
      EditText productCustomOptionData = ViewBindings.findChildViewById(rootView, id);
      if (productCustomOptionData == null) {
        break missingId;
      }

      id = R.id.product_custom_option_max;
      AppCompatTextView productCustomOptionMax = ViewBindings.findChildViewById(rootView, id);
      if (productCustomOptionMax == null) {
        break missingId;
      }

      id = R.id.product_custom_option_required;
      AppCompatTextView productCustomOptionRequired = ViewBindings.findChildViewById(rootView, id);
      if (productCustomOptionRequired == null) {
        break missingId;
      }

      return new ProductCustomOptionRowBinding((RelativeLayout) rootView, productCustomOptionData,
          productCustomOptionMax, productCustomOptionRequired);
    }
    // getResourceName gives the full package:type/entry name of id, so the message points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
