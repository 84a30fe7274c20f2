/*
 * Binds the section_flag_v1 layout, a FlagView root with a SnipeLayout child under id flag.
 * inflate builds the tree and delegates to bind. bind finds that child and reuses the root as
 * flagContainer. If flag is absent, bind throws with the id's resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.FlagView;
import com.dortatia.android.view.SnipeLayout;

public final class SectionFlagV1Binding implements ViewBinding {
  @NonNull
  private final FlagView rootView;

  @NonNull
  public final SnipeLayout flag;

  @NonNull
  public final FlagView flagContainer;

  private SectionFlagV1Binding(@NonNull FlagView rootView, @NonNull SnipeLayout flag,
      @NonNull FlagView flagContainer) {
    this.rootView = rootView;
    this.flag = flag;
    this.flagContainer = flagContainer;
  }

  @Override
  @NonNull
  public FlagView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFlagV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFlagV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_flag_v1, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFlagV1Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.flag;
      // Returns null when no descendant of the root has the flag id; the root itself is not
      // checked.
      SnipeLayout flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // The container is the root, not a separate child, so this step cannot fail a lookup.
      // getRoot and flagContainer return the same view.
      FlagView flagContainer = (FlagView) rootView;

      return new SectionFlagV1Binding((FlagView) rootView, flag, flagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
