package com.dortatia.android.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.Widget;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.CustomerHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;

import java.util.Map;

import retrofit.client.Response;

/**
 * Class to assist with management of configuration widgets.
 */
public class WidgetManager {
	private Fragment mFragment;
	private String mWidgetLocation;
	private ViewGroup mSettingsSection;
	private IAppStatus progressSwitcher;
	private ErrorDelegate mErrorDelegate;
	private Map<String, SuccessCallback> mSuccessCallbackMap;
	private MainActivity.FragmentUriProvider navUriProvider;

	public interface SuccessCallback {
		/**
		 * Used to handle extra logic after the WidgetManager handles it's logic.
		 * @param widget the Widget that we are setting the value for.
		 */
		void onSuccess(Widget widget);
	}

	/**
	 * Constructor.
	 *
	 * @param fragment the fragment these widgets live within
	 * @param progressSwitcher object used to control the loading display
	 * @param errorDelegate object used to handle endpoint request errors
	 */
	public WidgetManager(
			Fragment fragment,
			MainActivity.FragmentUriProvider navUriProvider,
			String widgetLocation,
			ViewGroup settingsSection,
			IAppStatus progressSwitcher,
			ErrorDelegate errorDelegate,
			Map<String, SuccessCallback> successCallbackMap) {
		mFragment = fragment;
		mWidgetLocation = widgetLocation;
		mSettingsSection = settingsSection;
		this.progressSwitcher = progressSwitcher;
		mErrorDelegate = errorDelegate;
		mSuccessCallbackMap = successCallbackMap;
		this.navUriProvider = navUriProvider;
	}

	/**
	 * Display the configured widgets
	 *
	 * @param configResponse the response from the configuration endpoint
	 */
	public void loadWidgets(ConfigResponse configResponse) {
		// A detached fragment has no activity to inflate with, so nothing is drawn.
		if (mFragment.isAdded() == false) return;

		if (!configResponse.isSuccess()) {
			progressSwitcher.showError();
			return;
		}

		LayoutInflater inflater = (LayoutInflater) mFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clears earlier rows so each reload starts from an empty section and rows aren't
		// duplicated.
		mSettingsSection.removeAllViews();

		for (Widget widget: configResponse.getConfig().getSettings().getWidgets()) {
			boolean displayIt = false;
			// A widget is shown when any of its locations equals this manager's location.
			for (String location : widget.getLocations()) {
				if (mWidgetLocation.equals(location)) {
					displayIt = true;
				}
			}

			if (displayIt == false) continue;

			// Only control type "1" (a switch row) is built. Other types are logged and left out.
			switch (widget.getControlType()) {
				case "1":
					View view = inflater.inflate(R.layout.account_setting, mSettingsSection, false);


					TextView text = (TextView) view.findViewById(R.id.account_setting_text);
					text.setText(widget.getText());

					TextView subtextTextView = (TextView) view.findViewById(R.id.notification_setting_sub_text);
					if (widget.getDescription() != null) {
						subtextTextView.setVisibility(TextView.VISIBLE);
						subtextTextView.setText(widget.getDescription());
						// With a description shown, the title is kept to one line. Rows can be
						// reused, so the else branch resets it.
						text.setSingleLine(true);
					} else {
						text.setSingleLine(false); // make sure to revert to original state
					}

					SuccessCallback successCallback = null;
					if (mSuccessCallbackMap != null) {
						// Callbacks are looked up by control id, and a missing entry means no
						// extra handling.
						successCallback = mSuccessCallbackMap.get(widget.getControlId());
					}

					final Switch tb = (Switch) view.findViewById(R.id.account_setting_other_switch);
					tb.setVisibility(View.VISIBLE);
					setToggle(tb, widget.getControlId(), widget.getEnabled(), successCallback);

					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								tb.performClick(); // call the onClick method for the switch instead of duplicating code
							} catch (HandledException ignore) {

							} catch (Throwable t) {
								ErrorHelper.log(t);
							}
						}
					});

					mSettingsSection.addView(view);
					break;
				default:
					ErrorHelper.log(new RuntimeException("Unknown widget control type: "+widget.getControlType()));
					break;
			}
		}

		progressSwitcher.showContent();
	}

	/**
	 * Setup a toggle.
	 *
	 * @param tb the toggle control
	 * @param controlId the notification preference id
	 * @param enabled true if the setting is enabled
	 */
	public void setToggle(Switch tb, String controlId, boolean enabled) {
		setToggle(tb, controlId, enabled, null);
	}

	public void setToggle(Switch tb, String controlId, boolean enabled, SuccessCallback successCallback) {
		// The checked state is set before the listener is attached, so showing the current value
		// doesn't send a request.
		tb.setChecked(enabled);
		tb.setOnCheckedChangeListener(new ToggleOnClickListener(controlId, successCallback));
	}

	/**
	 * Handle when a toggle is toggled.
	 */
	private class ToggleOnClickListener implements Switch.OnCheckedChangeListener {
        /**
         * Sends the new switch value to the server and rebuilds the widgets from the returned
         * config.
         */
        private String controlId;
        private SuccessCallback mSuccessCallback = null;

		/**
		 * Constructor.
		 *
		 * @param controlId the notification id
		 */
		public ToggleOnClickListener(String controlId) {
			this.controlId = controlId;
		}

		public ToggleOnClickListener(String controlId, SuccessCallback successCallback) {
			this.controlId = controlId;
			this.mSuccessCallback = successCallback;
		}

		/**
		 * Handle the toggle being toggled.
		 *
		 * @param buttonView the toggle view
		 * @param isChecked true if the toggle is now on
		 */
		@Override
		public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
			try {
				Uri referrerUriForAnalytics = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
						navUriProvider.getNavigationUri(),
						AnalyticsHelper.ActionZip.TAP,
						AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionUI.TILE, AnalyticsHelper.ActionUI.SWITCH),
						UriHelper.AnalyticsNew.buildAccountNotificationSettingUriForAnalytics(controlId, isChecked));
				AnalyticsHelper.INSTANCE.logZip(referrerUriForAnalytics);
				// Only success() is handled here. The callback is built with mErrorDelegate.
				ZuCallback<ConfigResponse> callback = new ZuCallback<ConfigResponse>(mErrorDelegate) {
					@Override
					public void success(ConfigResponse configResponse, Response response) {
						try {
							// The customer account is reloaded even when the fragment is no longer
							// added.
							CustomerHelper.I.reloadCustomerAccount();
							if (!mFragment.isAdded()){
								return;
							}

							if (configResponse.isSuccess()) {
								ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig(), true);

								// loadWidgets replaces every row, so buttonView no longer belongs
								// to the screen after this call. Later state comes from the fresh
								// response.
								loadWidgets(configResponse);

								// The success callback gets the widget from the new config, not
								// the one the row was built from.
								Widget widget = getWidget(configResponse);
								if (widget != null) {
									if (mSuccessCallback != null) {
										mSuccessCallback.onSuccess(widget);
									}
								}
								progressSwitcher.showContent();

							} else {
								// reset toggle back to original state
								updateSwitchValue(!buttonView.isChecked(), buttonView);
								progressSwitcher.showError();
							}
						} catch (HandledException ignore) {

						} catch (Throwable t) {
							ErrorHelper.log(t);
						}
					}

					private Widget getWidget(ConfigResponse configResponse) {
						for (Widget w : configResponse.getConfig().getSettings().getWidgets()) {
							if (controlId.equals(w.getControlId())) {
								return w;
							}
						}
						return null;
					}
				};

				progressSwitcher.showProgress();
				// The server receives 1 for checked and 0 for unchecked.
				DortatiaClient.getService().setToggle(controlId, buttonView.isChecked() ? 1 : 0, callback);
			} catch (HandledException ignore) {

			} catch (Throwable t) {
				ErrorHelper.log(t);
			}
		}

		/**
		 * Changes the switch without sending another request. The listener is detached around
		 * setChecked and then re-attached.
		 */
		private void updateSwitchValue(boolean value, CompoundButton buttonView)  {
			// set listener to null to prevent infinite loop from setChecked()
			buttonView.setOnCheckedChangeListener(null);
			buttonView.setChecked(value);
			buttonView.setOnCheckedChangeListener(this); // set back to this listener
		}
	}
}
