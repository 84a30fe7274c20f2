package com.dortatia.android.cart;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.dortatia.android.R;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.CartItemActionsAnalyticsHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The {@link CartItemActionsHelper} is designed to respond to the callback-able
 * actions (save for later, remove) that take place on the CartItemActionsV2 section.
 */
public class CartItemActionsHelper {

	/**
	 * The 'pageName' used in nav links for the actions that open the
	 * saveOrRemoveModal.
	 */
	private static final String SAVE_OR_REMOVE_MODAL_PAGE_NAME = "saveOrRemoveModal";

	/**
	 * The staticType value for the "Save for Later" button in the saveOrRemoveModal.
	 */
	private static final String TAG_SAVE_FOR_LATER_BUTTON_KEY_VALUE = "save_for_later_button";

	/**
	 * The staticType value for the "Remove" button in the saveOrRemoveModal.
	 */
	private static final String TAG_REMOVE_BUTTON_KEY_VALUE = "remove_button";

	/**
	 * The staticType value for the "Cancel" button in the saveOrRemoveModal.
	 */
	private static final String TAG_CANCEL_BUTTON_KEY_VALUE = "cancel_button";

	/**
	 * The number of buttons for the save and remove actions.
	 */
	private static final int NUMBER_OF_SAVE_OR_REMOVE_ACTIONS = 2;

	/**
	 * Serialized with the shared Gson as the save-for-later POST body. Renaming the field can
	 * change the key sent to the backend.
	 */
	private static class SaveForLaterRequest {
		private String cartItemId;

		private SaveForLaterRequest(String cartItemId) {
			this.cartItemId = cartItemId;
		}
	}

	/**
	 * actionItems holds save at index 0 and remove at index 1. cancelButton is shown as the row
	 * after them.
	 */
	public static class ActionModal {

		public String backgroundColor;

		public String cartItemId;

		public List<Button> actionItems;

		public Button cancelButton;
	}

	/**
	 * keyValue is sent as the "staticType" analytics replacement for the tapped button.
	 */
	private enum ActionType {
		SAVE_FOR_LATER(TAG_SAVE_FOR_LATER_BUTTON_KEY_VALUE),
		REMOVE(TAG_REMOVE_BUTTON_KEY_VALUE),
		CANCEL(TAG_CANCEL_BUTTON_KEY_VALUE);

		private String keyValue;

		ActionType(String keyValue) {
			this.keyValue = keyValue;
		}

		String getKeyValue() {
			return keyValue;
		}
	}

	/**
	 * AUTO means an action is returning to the cart, so the dismiss listener skips the cart page
	 * view. A null reason at dismiss time is treated as a tap outside the modal.
	 */
	private enum DismissalReason {
		AUTO,
		USER_REQUESTED,
		ERROR
	}

	/**
	 * The {@link Context} used to build the dialog.
	 */
	private Context context;

	/**
	 * The {@link SectionsHelper.SectionContext} this class is assisting.
	 */
	private SectionsHelper.SectionContext sectionContext;

	/**
	 * The style ID of the product in the modal, if available in the model
	 */
	private String styleId;

	/**
	 * The product ID of the product in the modal, if available in the model
	 */
	private String productId;

	/**
	 * The event ID of the product in the modal, if available in the model
	 */
	private String eventId;

	/**
	 * A modified version of the {@link SectionsHelper.SectionContext} this class is
	 * assisting, overriding its {@value SectionsHelper.SectionContext#getNavigationUri()} and
	 * {@value SectionsHelper.SectionContext#getPageName()} functionalities.
	 */
	private SectionsHelper.SectionContext saveOrRemoveModalSectionContext;

	/**
	 * The model of the save/remove dialog: its action buttons, cancel button and
	 * the cart item id.
	 */
	private ActionModal actionModal;

	/**
	 * Why the dialog was dismissed; the dismiss listener uses it to decide what
	 * to log.
	 */
	private DismissalReason dismissalReason;

	public CartItemActionsHelper(Context context,
								 SectionsHelper.SectionContext sectionContext,
								 ActionModal actionModal,
								 String eventId,
								 String styleId,
								 String productId) {

		this.context = context;

		this.sectionContext = sectionContext;

		this.saveOrRemoveModalSectionContext =
				new SectionsHelper.SectionContextProxy(sectionContext) {
					@Override
					public Uri getNavigationUri() {
						return UriHelper.Navigation.buildSaveOrRemoveModalUri();
					}
					@Override
					public String getPageName() {
						return SAVE_OR_REMOVE_MODAL_PAGE_NAME;
					}
				};

		this.actionModal = actionModal;

		this.eventId = eventId;

		this.styleId = styleId;

		this.productId = productId;
	}

	/**
	 * actionModal is null when the model has no saveOrRemove.
	 */
	public CartItemActionsHelper(Context context, CartItemActionsV2Model model) {
		this(
				context,
				model,
				model.saveOrRemove != null ? model.saveOrRemove.actionModal : null,
				model.eventId,
				model.styleId,
				model.productId
		);
	}

	/**
	 * Shows the save/remove dialog. Fewer than two action items means nothing is shown.
	 */
	public void displaySaveOrRemove(final Uri cartListClientUriWithPageDetail) {
		// Verify the {@link CartItemActionsV2Section} action model has at least two items available
		// to display in the {@value AlertDialog} view
		if (actionModal.actionItems.size() < NUMBER_OF_SAVE_OR_REMOVE_ACTIONS) {
			return;
		}

		final List<Button> actionItems = actionModal.actionItems;
		final Button cancelButton = actionModal.cancelButton;

		final AlertDialog saveOrRemoveModal =
				new AlertDialog.Builder(context)
						.setAdapter(
								new SaveOrRemoveModalAdapter(
										context,
										R.layout.save_or_remove_modal_item,
										actionModal
								),
								(clickedDialog, position) -> {
									// Any exception in this block marks the dismissal as ERROR and
									// closes the dialog. The dismiss listener then logs the cart
									// page view but no outside-modal click.
									if (SafetyHelper.tryCatch(() -> {
									Button modelButton;
									ActionType interactionType;

									// Click positions map to save, remove, then cancel.
									if (position == 0) {
										modelButton = actionItems.get(position);
										interactionType = ActionType.SAVE_FOR_LATER;
									} else if (position == 1) {
										modelButton = actionItems.get(position);
										interactionType = ActionType.REMOVE;
									} else {
										modelButton = cancelButton;
										interactionType = ActionType.CANCEL;
									}

									Map<String, Object> analyticsKeyWordsReplacements =
											Collections.singletonMap(
													"staticType",
													interactionType.getKeyValue()
											);

									if (interactionType == ActionType.CANCEL) {
										// Log interaction -- action Will be 'clk' for this case because
										// we are not navigating anywhere with the button click
										dismissalReason = DismissalReason.USER_REQUESTED;
										logCartItemActions(
												UriHelper.Navigation.buildSaveOrRemoveModalUri(),
												SAVE_OR_REMOVE_MODAL_PAGE_NAME,
												AnalyticsHelper.DLRAction.CLICK,
												sectionContext.getNavigationUri(),
												analyticsKeyWordsReplacements
										);

										SafetyHelper.tryCatch(clickedDialog::dismiss);
									} else {
										// AlertDialog closes itself after an adapter item click
										// returns. The reason is set here so the dismiss listener
										// sees AUTO and skips the cart page view.
										dismissalReason = DismissalReason.AUTO;
										// Log interaction -- action will be 'clk' for the button click
										logCartItemActions(
												UriHelper.Navigation.buildSaveOrRemoveModalUri(),
												SAVE_OR_REMOVE_MODAL_PAGE_NAME,
												AnalyticsHelper.DLRAction.CLICK,
												Uri.parse(modelButton.analyticsUri),
												analyticsKeyWordsReplacements
										);

										// Log interaction -- action will be 'aut' for this case because
										// we are automatically being navigated back to the cart
										logCartItemActions(
												UriHelper.Navigation.buildSaveOrRemoveModalUri(),
												SAVE_OR_REMOVE_MODAL_PAGE_NAME,
												AnalyticsHelper.DLRAction.AUTO,
												UriHelper.Navigation.buildCartUri(),
												null
										);

										// Make request to backend for user's action
										switch(interactionType) {
											case SAVE_FOR_LATER:
												saveProduct(
														modelButton.protocolUri,
														buildCartUriWithReferrer(
																AnalyticsHelper.DLRAction.AUTO
														),
														actionModal.cartItemId
												);
												break;
											case REMOVE:
												removeProduct(
														modelButton.protocolUri,
														buildCartUriWithReferrer(
																AnalyticsHelper.DLRAction.AUTO
														)
												);
												break;
										}
									}
								}) == SafetyHelper.Result.EXCEPTION_THROWN) {
										dismissalReason = DismissalReason.ERROR;
										SafetyHelper.tryCatch(clickedDialog::dismiss);
									}
								}

						).setOnKeyListener((posedDialog, keyCode, keyEvent) -> {
					// Only ACTION_DOWN counts, so one back press logs once rather than once for
					// each down and up event.
					SafetyHelper.tryCatch(() -> {
						// If the user clicked the back button, consider this a 'cancel'
						if (keyCode == KeyEvent.KEYCODE_BACK &&
								keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
							dismissalReason = DismissalReason.USER_REQUESTED;

							logCartItemActions(
									UriHelper.Navigation.buildSaveOrRemoveModalUri(),
									SAVE_OR_REMOVE_MODAL_PAGE_NAME,
									AnalyticsHelper.DLRAction.CLICK,
									sectionContext.getNavigationUri(),
									Collections.singletonMap(
											"staticType",
											"back_button"
									)

							);
							SafetyHelper.tryCatch(posedDialog::dismiss);
						}
					});

					// Returning false leaves the key event unconsumed.
					return false;
				}).setOnDismissListener(posedDialog ->
						SafetyHelper.tryCatch(() -> {

							// If the user clicked outside the modal, consider this a 'cancel'.
							if (dismissalReason == null) {
								dismissalReason = DismissalReason.USER_REQUESTED;
								logCartItemActions(
										UriHelper.Navigation.buildSaveOrRemoveModalUri(),
										SAVE_OR_REMOVE_MODAL_PAGE_NAME,
										AnalyticsHelper.DLRAction.CLICK,
										sectionContext.getNavigationUri(),
										Collections.singletonMap(
												"staticType",
												"outside_modal"
										)
								);
							}

							if (dismissalReason != DismissalReason.AUTO) {
								// Log the cart page view unless an action closed the modal
								AnalyticsHelper.logPageView(
										buildCartUriWithReferrer(AnalyticsHelper.DLRAction.CLICK),
										sectionContext.getPageName()
								);
							}

							// Reset so the next showing of the dialog starts with no reason.
							dismissalReason = null;
						})).create();

		// Since the save/remove is a 'modal' it should theoretically be another
		// 'window' with the same root referrer but with the updated
		// path when we are logging its page load event.
		saveOrRemoveModal.show();
		// This keeps the caller's URI, including its query, but replaces the path with the modal's
		// path.
		AnalyticsHelper.logPageView(
				cartListClientUriWithPageDetail
						.buildUpon()
						.path(UriHelper.Navigation.buildSaveOrRemoveModalUri().getPath())
						.build(),
				SAVE_OR_REMOVE_MODAL_PAGE_NAME);
	}

	/**
	 * Sends a DELETE to the given URI, then updates to the cart URI that carries referrer info.
	 */
	public void removeProduct(final String removeProductUri,
							  final Uri cartUriWithReferrer) {
		sectionContext.onFragmentInteraction(
				UriHelper.Navigation.buildRequestAndUpdate(
						removeProductUri,
						UriHelper.Navigation.HttpMethod.DELETE,
						cartUriWithReferrer
				),
				SectionsHelper.NO_POSITION
		);
	}

	/**
	 * Sends a POST with the cart item id as the JSON body, then updates to the cart URI that
	 * carries referrer info.
	 */
	public void saveProduct(final String saveProductUri,
							final Uri cartUriWithReferrer,
							final String cartItemId) {
		sectionContext.onFragmentInteraction(
				UriHelper.Navigation.buildRequestAndUpdate(
						saveProductUri,
						UriHelper.Navigation.HttpMethod.POST,
						GsonManager.getGson().toJson(
								new CartItemActionsHelper.SaveForLaterRequest(cartItemId)
						),
						cartUriWithReferrer
				),
				SectionsHelper.NO_POSITION
		);
	}

	/**
	 * Cart URI carrying referrer info that points back at the modal URI.
	 */
	private Uri buildCartUriWithReferrer(AnalyticsHelper.DLRAction action) {
		return AnalyticsHelper.appendReferrerInformation(
				UriHelper.Navigation.buildSaveOrRemoveModalUri().toString(),
				action,
				UriHelper.Navigation.buildCartUri()
		);
	}

	/**
	 * Adds the event, style and product ids, any of which may be null.
	 */
	private Uri logCartItemActions(
			Uri pageUri,
			String pageName,
			AnalyticsHelper.DLRAction action,
			Uri referrerUri,
			Map<String, Object> analyticsKeywordsReplacements
	) {
		return CartItemActionsAnalyticsHelper.logCartItemActions(
				pageUri,
				pageName,
				action,
				referrerUri,
				analyticsKeywordsReplacements,
				eventId,
				styleId,
				productId
		);
	}
}
