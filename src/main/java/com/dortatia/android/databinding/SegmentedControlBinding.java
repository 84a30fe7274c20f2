/*
 * Inflates or wraps a segmented control layout whose root must be a SegmentedControlView, and
 * exposes that root together with its RadioGroup child. The root is stored both as rootView and as
 * segmentedControlView, and bind fails if the radio group cannot be found.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SegmentedControlView;

public final class SegmentedControlBinding implements ViewBinding {
  @NonNull
  private final SegmentedControlView rootView;

  @NonNull
  public final SegmentedControlView segmentedControlView;

  @NonNull
  public final RadioGroup segmentedRadioGroup;

  private SegmentedControlBinding(@NonNull SegmentedControlView rootView,
      @NonNull SegmentedControlView segmentedControlView, @NonNull RadioGroup segmentedRadioGroup) {
    this.rootView = rootView;
    this.segmentedControlView = segmentedControlView;
    this.segmentedRadioGroup = segmentedRadioGroup;
  }

  @Override
  @NonNull
  public SegmentedControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. addView attaches when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.segmented_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when the radio group exists.
      SegmentedControlView segmentedControlView = (SegmentedControlView) rootView;

      id = R.id.segmented_radio_group;
      RadioGroup segmentedRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedRadioGroup == null) {
        break missingId;
      }

      return new SegmentedControlBinding((SegmentedControlView) rootView, segmentedControlView,
          segmentedRadioGroup);
    }
    // With a single lookup, id can only be R.id.segmented_radio_group here, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
