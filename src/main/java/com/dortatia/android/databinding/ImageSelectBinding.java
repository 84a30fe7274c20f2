/*
 * Binds the image_select layout, whose root is a PersonalizeImageSelectCard, to four required
 * children: a continue button, an error text view, a RecyclerView and a step-progress text view.
 * inflate builds the tree and may attach it to a parent, then bind looks each child up in order
 * and passes them to the private constructor. A missing child aborts with a NullPointerException
 * naming its ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizeImageSelectCard;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ImageSelectBinding implements ViewBinding {
  @NonNull
  private final PersonalizeImageSelectCard rootView;

  @NonNull
  public final ZuButton continueButton;

  @NonNull
  public final HtmlTextView imageSelectErrorTextview;

  @NonNull
  public final RecyclerView imageSelectRecyclerview;

  @NonNull
  public final HtmlTextView stepProgressTextview;

  private ImageSelectBinding(@NonNull PersonalizeImageSelectCard rootView,
      @NonNull ZuButton continueButton, @NonNull HtmlTextView imageSelectErrorTextview,
      @NonNull RecyclerView imageSelectRecyclerview, @NonNull HtmlTextView stepProgressTextview) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imageSelectErrorTextview = imageSelectErrorTextview;
    this.imageSelectRecyclerview = imageSelectRecyclerview;
    this.stepProgressTextview = stepProgressTextview;
  }

  @Override
  @NonNull
  public PersonalizeImageSelectCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself, which bind expects as its root;
    // attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.image_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID in the order
    // continue_button, image_select_error_textview, image_select_recyclerview,
    // step_progress_textview.
    missingId: {
      id = R.id.continue_button;
      ZuButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.image_select_error_textview;
      HtmlTextView imageSelectErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectErrorTextview == null) {
        break missingId;
      }

      id = R.id.image_select_recyclerview;
      RecyclerView imageSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectRecyclerview == null) {
        break missingId;
      }

      id = R.id.step_progress_textview;
      HtmlTextView stepProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressTextview == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A layout that lacks a child
      // therefore reports the missing ID even if its root has the wrong type, and only a complete
      // layout can fail with ClassCastException.
      return new ImageSelectBinding((PersonalizeImageSelectCard) rootView, continueButton,
          imageSelectErrorTextview, imageSelectRecyclerview, stepProgressTextview);
    }
    // Reached only through a break. getResourceName converts the numeric ID into a
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
