/*
 * Binds the action_cell_view layout, whose root is a ConstraintLayout, to typed references for its
 * heading, description, image and trailing icon, word and container. Callers can inflate through
 * the two inflate methods or hand an existing view to bind; both paths end in the same lookups.
 * Either every required view is found and a binding is built, or a NullPointerException names the
 * first missing id. The root is stored twice, as rootView and as actionCellMainContainer.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class ActionCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCellDescriptionTxt;

  @NonNull
  public final LinearLayout actionCellDetailsContainer;

  @NonNull
  public final TextView actionCellHeadingTxt;

  @NonNull
  public final ImageView actionCellImage;

  /**
   * The same object as the root, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout actionCellMainContainer;

  @NonNull
  public final FrameLayout actionCellTrailContainer;

  @NonNull
  public final ImageView actionCellTrailIcon;

  @NonNull
  public final TextView actionCellTrailWord;

  private ActionCellViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionCellDescriptionTxt,
      @NonNull LinearLayout actionCellDetailsContainer, @NonNull TextView actionCellHeadingTxt,
      @NonNull ImageView actionCellImage, @NonNull ConstraintLayout actionCellMainContainer,
      @NonNull FrameLayout actionCellTrailContainer, @NonNull ImageView actionCellTrailIcon,
      @NonNull TextView actionCellTrailWord) {
    this.rootView = rootView;
    this.actionCellDescriptionTxt = actionCellDescriptionTxt;
    this.actionCellDetailsContainer = actionCellDetailsContainer;
    this.actionCellHeadingTxt = actionCellHeadingTxt;
    this.actionCellImage = actionCellImage;
    this.actionCellMainContainer = actionCellMainContainer;
    this.actionCellTrailContainer = actionCellTrailContainer;
    this.actionCellTrailIcon = actionCellTrailIcon;
    this.actionCellTrailWord = actionCellTrailWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root and not the
    // parent; when attachToParent is true the root is added here by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.action_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCellViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it tried,
    // so only the first missing view in this order is reported.
    missingId: {
      id = R.id.action_cell_description_txt;
      TextView actionCellDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionCellDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.action_cell_details_container;
      LinearLayout actionCellDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionCellDetailsContainer == null) {
        break missingId;
      }

      id = R.id.action_cell_heading_txt;
      TextView actionCellHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionCellHeadingTxt == null) {
        break missingId;
      }

      id = R.id.action_cell_image;
      ImageView actionCellImage = ViewBindings.findChildViewById(rootView, id);
      if (actionCellImage == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout actionCellMainContainer = (ConstraintLayout) rootView;

      id = R.id.action_cell_trail_container;
      FrameLayout actionCellTrailContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionCellTrailContainer == null) {
        break missingId;
      }

      id = R.id.action_cell_trail_icon;
      ImageView actionCellTrailIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionCellTrailIcon == null) {
        break missingId;
      }

      id = R.id.action_cell_trail_word;
      TextView actionCellTrailWord = ViewBindings.findChildViewById(rootView, id);
      if (actionCellTrailWord == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views.
      return new ActionCellViewBinding((ConstraintLayout) rootView, actionCellDescriptionTxt,
          actionCellDetailsContainer, actionCellHeadingTxt, actionCellImage, actionCellMainContainer,
          actionCellTrailContainer, actionCellTrailIcon, actionCellTrailWord);
    }
    // Turns the id into its resource name so the error message identifies the view by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
