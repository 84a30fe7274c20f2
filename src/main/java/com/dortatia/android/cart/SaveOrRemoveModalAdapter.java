package com.dortatia.android.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.ZuButton;

/**
 * Rows come from actionModal and not from the adapter's own array: save, remove, then cancel.
 */
class SaveOrRemoveModalAdapter extends ArrayAdapter<CartItemActionsV2Model.Button> {

	/**
	 * These indices must match the click-position mapping in CartItemActionsHelper.
	 */
	private static int SAVE_BUTTON_INDEX = 0;
	private static int REMOVE_BUTTON_INDEX = 1;

	private CartItemActionsHelper.ActionModal actionModal;

	/**
	 * A temp variable that we use to hold on to the resource layout that the
	 * original list was intended to use.
	 */
	private int layoutResource;

	SaveOrRemoveModalAdapter(@NonNull Context context,
							 int resource,
							 @NonNull CartItemActionsHelper.ActionModal actionModal) {
		super(context, resource);
		this.actionModal = actionModal;
		this.layoutResource = resource;
	}

	@Override
	public View getDropDownView(int position,
								@Nullable View convertView,
								@NonNull ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	@Override
	@NonNull
	public View getView(int position,
						@Nullable View convertView,
						@NonNull ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	/**
	 * Creates a View corresponding to the position in the model data list
	 * @param position the position in the model data list
	 * @param convertView the view that may be reused - avoid creating a new one
	 *                    if possible
	 * @return a View that encapsulates the data for the position requested
	 */
	private View createItemView(int position,
								View convertView,
								ViewGroup parent) {

		try {
			ViewGroup view;

			if (convertView == null) {
				view = (ViewGroup) LayoutInflater.from(getContext())
						.inflate(layoutResource, parent, false);
			} else {
				view = (ViewGroup) convertView;
			}

			ZuButton cta = view.findViewById(R.id.cart_action_button);
			final ViewGroup clickableItemView;
			final CartItemActionsV2Model.Button button;
			
			// Every position past 1 renders the cancel button with the link style.
			if (position == SAVE_BUTTON_INDEX) {
				button = actionModal.actionItems.get(position);
				cta.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL);
				// The padding values are pixels.
				view.setPadding(0, 16,0,0);
			} else if (position == REMOVE_BUTTON_INDEX) {
				button = actionModal.actionItems.get(position);
				cta.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL);
				view.setPadding(0, 8, 0,0);
			} else {
				button = actionModal.cancelButton;
				cta.setStyle(ZuButton.ButtonStyle.LINK_TALL);
				view.setPadding(0, 6, 0,6);
			}

			clickableItemView = view;
			// The button takes the touch, so it forwards the click to the dialog's ListView. That
			// lets the dialog's item listener run with this row's position.
			cta.setOnClickListener(c -> ((ListView)clickableItemView.getParent())
					.performItemClick(
							clickableItemView,
							position,
							clickableItemView.getId()
					)
			);

			// A row with an empty title is hidden but still counts toward the row positions.
			if (!TextUtils.isEmpty(button.titleSpan)) {
				cta.setHtmlFromString(button.titleSpan);
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}

			return view;
		}
		catch (HandledException he) {
			// HandledException
		}
		catch (Throwable t) {
			ErrorHelper.log(t);
		}

		// When building the row fails, an empty view is returned so the list can still render.
		return new View(getContext());
	}

	@Override
	public int getCount() {
		// The extra row is the cancel button.
		return actionModal.actionItems.size() + 1;
	}
}
