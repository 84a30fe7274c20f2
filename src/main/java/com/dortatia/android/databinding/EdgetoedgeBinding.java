/*
 * Binds the edge-to-edge screen layout, whose root is an EdgeToEdgeLayout holding a button bar, a
 * main ZuImageView and a ViewStub for an overlay. inflate builds the tree detached and optionally
 * attaches it. bind then casts the root and finds the three children by id, throwing with the
 * resource name of the first one absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.EdgeToEdgeLayout;
import com.dortatia.android.view.ZuImageView;

public final class EdgetoedgeBinding implements ViewBinding {
  @NonNull
  private final EdgeToEdgeLayout rootView;

  @NonNull
  public final EdgeToEdgeLayout edgetoedge;

  @NonNull
  public final LinearLayout edgetoedgeButtonBar;

  @NonNull
  public final ZuImageView edgetoedgeMainImage;

  @NonNull
  public final ViewStub overlayEventStub;

  private EdgetoedgeBinding(@NonNull EdgeToEdgeLayout rootView,
      @NonNull EdgeToEdgeLayout edgetoedge, @NonNull LinearLayout edgetoedgeButtonBar,
      @NonNull ZuImageView edgetoedgeMainImage, @NonNull ViewStub overlayEventStub) {
    this.rootView = rootView;
    this.edgetoedge = edgetoedge;
    this.edgetoedgeButtonBar = edgetoedgeButtonBar;
    this.edgetoedgeMainImage = edgetoedgeMainImage;
    this.overlayEventStub = overlayEventStub;
  }

  @Override
  @NonNull
  public EdgeToEdgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgetoedgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgetoedgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent for layout params only. The addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.edgetoedge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgetoedgeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Unlike the other casts, this one runs before any id check. A root of the wrong type
      // therefore throws ClassCastException even when children are also missing.
      EdgeToEdgeLayout edgetoedge = (EdgeToEdgeLayout) rootView;

      id = R.id.edgetoedge_button_bar;
      LinearLayout edgetoedgeButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (edgetoedgeButtonBar == null) {
        break missingId;
      }

      id = R.id.edgetoedge_main_image;
      ZuImageView edgetoedgeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (edgetoedgeMainImage == null) {
        break missingId;
      }

      id = R.id.overlay_event_stub;
      ViewStub overlayEventStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventStub == null) {
        break missingId;
      }

      return new EdgetoedgeBinding((EdgeToEdgeLayout) rootView, edgetoedge, edgetoedgeButtonBar,
          edgetoedgeMainImage, overlayEventStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
