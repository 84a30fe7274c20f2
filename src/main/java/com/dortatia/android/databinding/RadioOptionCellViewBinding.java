/*
 * Wraps a radio-option cell layout whose root is a LinearLayout, keeping direct references to its
 * image, radio button, three text views and two containers so callers avoid repeated view lookups.
 * Both inflate overloads build the view tree and pass it to bind, which resolves every child by id
 * and builds the holder only when all seven are found. Callers either inflate a fresh tree or call
 * bind on one they already have. getRoot then returns the outermost view for adding to a parent or
 * list item.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class RadioOptionCellViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioOptionImage;

  @NonNull
  public final ConstraintLayout radioOptionMainContainer;

  @NonNull
  public final RadioButton radioOptionRadioBtn;

  @NonNull
  public final TextView radioOptionViewActionTxt;

  @NonNull
  public final TextView radioOptionViewDescriptionTxt;

  @NonNull
  public final LinearLayout radioOptionViewDetailsContainer;

  @NonNull
  public final TextView radioOptionViewHeadingTxt;

  /**
   * Private, so instances come only from bind, which has already checked that no reference is
   * null.
   */
  private RadioOptionCellViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioOptionImage, @NonNull ConstraintLayout radioOptionMainContainer,
      @NonNull RadioButton radioOptionRadioBtn, @NonNull TextView radioOptionViewActionTxt,
      @NonNull TextView radioOptionViewDescriptionTxt,
      @NonNull LinearLayout radioOptionViewDetailsContainer,
      @NonNull TextView radioOptionViewHeadingTxt) {
    this.rootView = rootView;
    this.radioOptionImage = radioOptionImage;
    this.radioOptionMainContainer = radioOptionMainContainer;
    this.radioOptionRadioBtn = radioOptionRadioBtn;
    this.radioOptionViewActionTxt = radioOptionViewActionTxt;
    this.radioOptionViewDescriptionTxt = radioOptionViewDescriptionTxt;
    this.radioOptionViewDetailsContainer = radioOptionViewDetailsContainer;
    this.radioOptionViewHeadingTxt = radioOptionViewHeadingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the width and
    // height declared on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Inflating with attach
    // set to true would return the parent instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.radio_option_cell_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionCellViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id and then breaks out on null. The first absent view in this fixed order is
    // the one reported, and reaching the return means all seven were found.
    missingId: {
      id = R.id.radio_option_image;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      ImageView radioOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionImage == null) {
        break missingId;
      }

      id = R.id.radio_option_main_container;
      ConstraintLayout radioOptionMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionMainContainer == null) {
        break missingId;
      }

      id = R.id.radio_option_radio_btn;
      RadioButton radioOptionRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionRadioBtn == null) {
        break missingId;
      }

      id = R.id.radio_option_view_action_txt;
      TextView radioOptionViewActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionViewActionTxt == null) {
        break missingId;
      }

      id = R.id.radio_option_view_description_txt;
      TextView radioOptionViewDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionViewDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.radio_option_view_details_container;
      LinearLayout radioOptionViewDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionViewDetailsContainer == null) {
        break missingId;
      }

      id = R.id.radio_option_view_heading_txt;
      TextView radioOptionViewHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionViewHeadingTxt == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the supplied root is not a LinearLayout, for
      // example a view from a different layout.
      return new RadioOptionCellViewBinding((LinearLayout) rootView, radioOptionImage,
          radioOptionMainContainer, radioOptionRadioBtn, radioOptionViewActionTxt,
          radioOptionViewDescriptionTxt, radioOptionViewDetailsContainer,
          radioOptionViewHeadingTxt);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
