/*
 * Binds the fragment_validate_address layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, and passes the tree to bind. bind looks up each
 * required child by ID and hands the results to the private constructor. The root itself must be
 * an AppStatusView and is exposed twice, through getRoot() and through appStatusView. The footer
 * is held as a nested SectionSuggestAddrEnteredBinding rather than as a plain View. A child that
 * cannot be found stops binding with a NullPointerException naming that ID, so a half-filled
 * instance is never returned.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

public final class FragmentValidateAddressBinding implements ViewBinding {
  /**
   * Same object as appStatusView; keeping it typed as AppStatusView lets getRoot() return that
   * type instead of plain View.
   */
  @NonNull
  private final AppStatusView rootView;

  /**
   * Holds the layout root, not a child. bind obtains it by casting rootView, so this field and
   * rootView point to one view.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final LinearLayout validateAddressEditContainer;

  @NonNull
  public final ZuButton validateAddressEditContainerButtonContinue;

  @NonNull
  public final LinearLayout validateAddressHeader;

  @NonNull
  public final AppCompatTextView validateAddressHeaderTitle;

  @NonNull
  public final AppCompatTextView validateAddressHeaderUserMsg1;

  @NonNull
  public final AppCompatTextView validateAddressHeaderUserMsg2;

  @NonNull
  public final AppCompatTextView validateAddressHeaderUserMsg3;

  @NonNull
  public final LinearLayout validateAddressListContainer;

  @NonNull
  public final ListView validateAddressListview;

  /**
   * A nested binding rather than a view: the footer's own children are reached through it, and the
   * footer view itself through its getRoot().
   */
  @NonNull
  public final SectionSuggestAddrEnteredBinding validateAddressListviewFooter;

  @NonNull
  public final ScrollView validateAddressParentScrollview;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentValidateAddressBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull LinearLayout validateAddressEditContainer,
      @NonNull ZuButton validateAddressEditContainerButtonContinue,
      @NonNull LinearLayout validateAddressHeader,
      @NonNull AppCompatTextView validateAddressHeaderTitle,
      @NonNull AppCompatTextView validateAddressHeaderUserMsg1,
      @NonNull AppCompatTextView validateAddressHeaderUserMsg2,
      @NonNull AppCompatTextView validateAddressHeaderUserMsg3,
      @NonNull LinearLayout validateAddressListContainer, @NonNull ListView validateAddressListview,
      @NonNull SectionSuggestAddrEnteredBinding validateAddressListviewFooter,
      @NonNull ScrollView validateAddressParentScrollview) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.validateAddressEditContainer = validateAddressEditContainer;
    this.validateAddressEditContainerButtonContinue = validateAddressEditContainerButtonContinue;
    this.validateAddressHeader = validateAddressHeader;
    this.validateAddressHeaderTitle = validateAddressHeaderTitle;
    this.validateAddressHeaderUserMsg1 = validateAddressHeaderUserMsg1;
    this.validateAddressHeaderUserMsg2 = validateAddressHeaderUserMsg2;
    this.validateAddressHeaderUserMsg3 = validateAddressHeaderUserMsg3;
    this.validateAddressListContainer = validateAddressListContainer;
    this.validateAddressListview = validateAddressListview;
    this.validateAddressListviewFooter = validateAddressListviewFooter;
    this.validateAddressParentScrollview = validateAddressParentScrollview;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container LayoutParams to
   * apply to; the caller must attach the result itself.
   */
  @NonNull
  public static FragmentValidateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root's layout attributes be read
    // for parent's LayoutParams type, while still returning the layout root, not parent, for bind
    // to use.
    View root = inflater.inflate(R.layout.fragment_validate_address, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // id is assigned before every lookup, so after a break it holds the first ID that was not
    // found. Lookups run in a fixed order; for example, if both the header and the list container
    // are absent, the message names validate_address_header because it is checked first.
    missingId: {
      id = R.id.validate_address_edit_container;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches.
      LinearLayout validateAddressEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressEditContainer == null) {
        break missingId;
      }

      id = R.id.validate_address_edit_container_button_continue;
      ZuButton validateAddressEditContainerButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressEditContainerButtonContinue == null) {
        break missingId;
      }

      id = R.id.validate_address_header;
      LinearLayout validateAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressHeader == null) {
        break missingId;
      }

      id = R.id.validate_address_header_title;
      AppCompatTextView validateAddressHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressHeaderTitle == null) {
        break missingId;
      }

      id = R.id.validate_address_header_user_msg1;
      AppCompatTextView validateAddressHeaderUserMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressHeaderUserMsg1 == null) {
        break missingId;
      }

      id = R.id.validate_address_header_user_msg2;
      AppCompatTextView validateAddressHeaderUserMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressHeaderUserMsg2 == null) {
        break missingId;
      }

      id = R.id.validate_address_header_user_msg3;
      AppCompatTextView validateAddressHeaderUserMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressHeaderUserMsg3 == null) {
        break missingId;
      }

      id = R.id.validate_address_list_container;
      LinearLayout validateAddressListContainer = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressListContainer == null) {
        break missingId;
      }

      id = R.id.validate_address_listview;
      ListView validateAddressListview = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressListview == null) {
        break missingId;
      }

      id = R.id.validate_address_listview_footer;
      View validateAddressListviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressListviewFooter == null) {
        break missingId;
      }
      // The footer's own child views are resolved here by the nested binding's bind, before the
      // scroll view lookup runs.
      SectionSuggestAddrEnteredBinding binding_validateAddressListviewFooter = SectionSuggestAddrEnteredBinding.bind(validateAddressListviewFooter);

      id = R.id.validate_address_parent_scrollview;
      ScrollView validateAddressParentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressParentScrollview == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object already cast into appStatusView
      // above, so a wrong root type has failed before this point.
      return new FragmentValidateAddressBinding((AppStatusView) rootView, appStatusView,
          validateAddressEditContainer, validateAddressEditContainerButtonContinue,
          validateAddressHeader, validateAddressHeaderTitle, validateAddressHeaderUserMsg1,
          validateAddressHeaderUserMsg2, validateAddressHeaderUserMsg3, validateAddressListContainer,
          validateAddressListview, binding_validateAddressListviewFooter,
          validateAddressParentScrollview);
    }
    // Runs only on the break path. getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
