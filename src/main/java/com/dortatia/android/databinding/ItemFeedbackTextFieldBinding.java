/*
 * Binds the item_feedback_text_field layout to its LinearLayout root and two children: an
 * HtmlTextView and an EditText. inflate builds the tree and passes it to bind, which looks up both
 * children by id and either returns a binding holding them or throws, naming the first id it could
 * not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemFeedbackTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView feedbackCommentText;

  @NonNull
  public final EditText feedbackCommentValue;

  /**
   * Private, so a binding exists only once bind has found both children.
   */
  private ItemFeedbackTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView feedbackCommentText, @NonNull EditText feedbackCommentValue) {
    this.rootView = rootView;
    this.feedbackCommentText = feedbackCommentText;
    this.feedbackCommentValue = feedbackCommentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control skips the return and reaches the error path with id still set to the
    // failing lookup. Example: if feedback_comment_text is found but feedback_comment_value is
    // not, id holds the second constant.
    missingId: {
      id = R.id.feedback_comment_text;
      HtmlTextView feedbackCommentText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentText == null) {
        break missingId;
      }

      id = R.id.feedback_comment_value;
      EditText feedbackCommentValue = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after both children
      // were found.
      return new ItemFeedbackTextFieldBinding((LinearLayout) rootView, feedbackCommentText,
          feedbackCommentValue);
    }
    // id always holds a constant from R here. getResourceName turns it into a readable full name
    // such as com.dortatia.android:id/feedback_comment_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
