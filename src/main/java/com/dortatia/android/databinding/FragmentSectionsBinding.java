/*
 * Gives typed access to the fragment_sections layout, whose root is an AppStatusView wrapping a
 * FrameLayout used as the main content container. Inflation ends in bind, which exposes the root
 * through both getRoot and the appStatusView field and resolves the container by ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Same object as the private rootView; this field gives callers the root under its view type
   * without going through getRoot.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final FrameLayout sectionMainContentContainer;

  private FragmentSectionsBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView,
      @NonNull FrameLayout sectionMainContentContainer) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.sectionMainContentContainer = sectionMainContentContainer;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an AppStatusView throws
    // ClassCastException even if the container exists.
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // With a single lookup, the only ID that can reach the error path is
    // section_main_content_container.
    missingId: {
      id = R.id.section_main_content_container;
      FrameLayout sectionMainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionMainContentContainer == null) {
        break missingId;
      }

      return new FragmentSectionsBinding((AppStatusView) rootView, appStatusView,
          sectionMainContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
