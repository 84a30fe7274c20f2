package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.actioncell.ActionCellView;
import com.dortatia.android.sections.view.ActionCellV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the section_action_cell_v1.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SectionActionCellV1Binding implements ViewBinding {
  @NonNull
  private final ActionCellV1View rootView;

  /**
   * Both children are required, and bind throws instead of leaving either null.
   */
  @NonNull
  public final ActionCellView actionCell;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionActionCellV1Binding(@NonNull ActionCellV1View rootView,
      @NonNull ActionCellView actionCell, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.actionCell = actionCell;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public ActionCellV1View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static SectionActionCellV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static SectionActionCellV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. Attaching is done
    // separately.
    View root = inflater.inflate(R.layout.section_action_cell_v1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SectionActionCellV1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up. After a break it names the first missing child:
    // action_cell is checked before title_span.
    missingId: {
      id = R.id.action_cell;
      // A view of another type under this ID throws ClassCastException on assignment, not the
      // missing-view error.
      ActionCellView actionCell = ViewBindings.findChildViewById(rootView, id);
      if (actionCell == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The root must be an ActionCellV1View. This cast runs only after both children are found.
      return new SectionActionCellV1Binding((ActionCellV1View) rootView, actionCell, titleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
