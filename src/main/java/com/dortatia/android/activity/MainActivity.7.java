package com.dortatia.android.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.squareup.otto.Subscribe;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.AddItemActionComplete;
import com.dortatia.android.Event.CacheInvalidatedEvent;
import com.dortatia.android.Event.CartDrawerEvent;
import com.dortatia.android.Event.CartEvent;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.NavDrawerEvent;
import com.dortatia.android.Event.ServerUrlChangedEvent;
import com.dortatia.android.Event.ThemeChangedEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.AddPaymentProfileFragment;
import com.dortatia.android.fragment.EnterAddressFragment;
import com.dortatia.android.fragment.KidModeDialogFragment;
import com.dortatia.android.fragment.NavigationFragment;
import com.dortatia.android.fragment.ValidateAddressFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientStronglyCached;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuDrawerLayout;
import java.util.ArrayList;
import java.util.List;

public class MainActivity
		extends AppCompatActivity
		implements
		OnFragmentInteractionListener,
		FragmentManager.OnBackStackChangedListener,
		OptionsMenuIconsSwitch,
		View.OnClickListener,
		ShakeDetector.Listener
{

	private long downTime;
	private long eventTime;

	private ZuDrawerLayout mDrawerLayout;
	private View           mLeftDrawerView;
	private View           mRightDrawerView;

	boolean isDrawerSliding = false;

	private String mPrevActionBarTitle    = "";
	private String mPrevActionBarSubtitle = "";


	private Handler                foregroundHandler = null;

	private boolean isResumed = false;


	@Override
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		try
		{
			switch (id)
			{
				// Forced upgrade dialog. The positive button opens the app's store listing, and
				// cancelling finishes the activity, so the screen can't be used without upgrading.
				case 10001:
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.upgrade_force_title);
					builder.setMessage(R.string.upgrade_force_message);
					builder.setPositiveButton(R.string.upgrade_force_upgrade_button, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							try
							{
								Intent marketIntent = new Intent(Intent.ACTION_VIEW);
								marketIntent.setData(Uri.parse("market://details?id=com.dortatia.android"));
								// Needed because the store is started as a separate task.
								marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								MainActivity.this.startActivity(marketIntent);
							} catch (HandledException e) {
								// Handled exceptions should have already been logged and reported.
							} catch (Throwable t) {
								ErrorHelper.log(t);
							}
						}
					});
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							try {
								MainActivity.this.finish();
							} catch (HandledException e) {
								// Handled exceptions should have already been logged and reported.
							} catch (Throwable t) {
								ErrorHelper.log(t);
							}
						}
					});
					return builder.create();
				default:
					return super.onCreateDialog(id, args);
			}

		} catch (HandledException e) {
			// Handled exceptions should have already been logged and reported.
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
		// Default if exception occurred
		return new AlertDialog.Builder(this).create();
	}

	@Subscribe
	public void handleCartEvent(CartEvent event) {
		try {
			switch (event.getEventType()) {
				case ITEM_ADDED:

					// Subscribers hear that the add finished before the drawer animation starts.
					EventBusProvider.getInstance().post(new AddItemActionComplete());

					// The drawer is opened only if it is not already visible. The gold shadow
					// marks this item-added opening and is reset when the drawer closes while
					// resumed.
					if (!mDrawerLayout.isDrawerVisible(mRightDrawerView)) {
						mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_right_gold, Gravity.RIGHT);
						mDrawerLayout.openDrawer(mRightDrawerView);
					}
					break;
				default:
					break;
			}
		} catch (HandledException e) {
			// Handled exceptions should have already been logged and reported.
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	private float x = 0, y = 100;
	private int metaState = 0;

	boolean peeking = false;

	/**
	 * Simulates a short drag at the right edge of the screen. A touch down is sent now and a touch
	 * up at the same point 500 ms later, so the right drawer briefly shows and falls back.
	 */
	protected void peekDrawer() {
		if (!peeking) {
			try {
				peeking = true;
				downTime = SystemClock.uptimeMillis();
				eventTime = SystemClock.uptimeMillis() + 5;

				// The down lands at the full screen extent on x, the right edge where the right
				// drawer is grabbed, and 100 px from the top.
				x = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DortatiaPreferences.getInstance().getScreenHeight() : DortatiaPreferences.getInstance().getScreenWidth());

				mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_right_gold, Gravity.RIGHT);

				MotionEvent motionEventDown = MotionEvent.obtain(
						downTime,
						eventTime,
						MotionEvent.ACTION_DOWN,
						x,
						y,
						metaState
				);

				mDrawerLayout.dispatchTouchEvent(motionEventDown);
				// Obtained events come from a shared pool, so each one is recycled right after
				// dispatch and never used again.
				motionEventDown.recycle();

				//simulate the up
				Handler handler = new Handler();
				// The Handler is bound to the calling thread's looper, so the up and the shadow
				// reset run on that thread after the delay.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						downTime = SystemClock.uptimeMillis();
						eventTime = SystemClock.uptimeMillis() + 5;

						MotionEvent motionEventMove = MotionEvent.obtain(
								downTime,
								eventTime,
								MotionEvent.ACTION_UP,
								x,
								y,
								metaState
						);

						mDrawerLayout.dispatchTouchEvent(motionEventMove);
						motionEventMove.recycle();
						// The gold shadow is only meant for the peek or the item-added opening.
						// The regular right shadow comes back once the touch ends.
						mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_right, Gravity.RIGHT);

						peeking = false;

						// AddItemActionComplete is posted a second time once the peek has
						// finished.
						EventBusProvider.getInstance().post(new AddItemActionComplete());
					}

				}, 500);
			} catch (Exception ex) {
				ZuLog.e("MainActivity", "Tried to peek drawer: " + ex);
			} finally {
				peeking = false;
			}
		}
	}

	@Subscribe
	public void handleUpdateActionBarTitle(ActionBarTitleEvent event) {
		try {
			updateActionBarTitle(event);
		} catch (HandledException e) {
			// Handled exceptions should have already been logged and reported.
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	public void clearAllCaches() {
		DortatiaClient.flush();
		DortatiaClientStronglyCached.flush();
		getRetainedFragment().clearAllCaches();
		LocaleHelper.INSTANCE.clearCache();
		// Posted last, so subscribers reload only after every cache is empty.
		EventBusProvider.getInstance().post(new CacheInvalidatedEvent());
	}

	@Override
	public void onLowMemory() {
		try {
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
			long totalMem = memoryInfo.totalMem;
			long availMem = memoryInfo.availMem;
			long usedMem = totalMem - availMem;
			// 100L is applied first so the product stays in long. For example, total 4 GB with 1
			// GB available gives 75. A totalMem of 0 throws ArithmeticException here, before the
			// caches are cleared, and the catch only logs it.
			long usedPercent = 100L * usedMem / totalMem;
			String totalText = Formatter.formatFileSize(this, totalMem);
			String freeText = Formatter.formatFileSize(this, availMem);
			String usedText = Formatter.formatFileSize(this, usedMem);
			clearAllCaches();
			// The exception is only logged, never thrown. fillInStackTrace records where the low
			// memory call arrived.
			ErrorHelper.log(new Exception("onLowMemory() triggerd. Total memory is: " + totalText
					+ ", Free memory of device is: " + freeText + ", Used memory of device is: " + usedText
					+ ", Used memory in percentage is: " + usedPercent).fillInStackTrace());
		} catch (HandledException e) {
			// Handled exceptions should have already been logged and reported.
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	@Subscribe
	public void handleServerUrlChangedEvent(ServerUrlChangedEvent event) {
		try {
			// A server change sends the user back to the default screen.
			onFragmentInteraction(UriHelper.Navigation.buildDefaultUri(true));
		} catch (HandledException e) {
			// Handled exceptions should have already been logged and reported.
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	// "target=basket" routes into the cart drawer, any other target into the main content.
	@IdRes
	public int getFragmentContentIdForSectionsNavigation(Uri uri) {
		String target = uri.getQueryParameter("target");
		if ("basket".equalsIgnoreCase(target)) {
			return R.id.cart_drawer_content;
		}
		if (!TextUtils.isEmpty(target)) {
			return R.id.content_frame;
		}
		return getFragmentContentIdForSectionsNavigation();
	}

	/**
	 * Must route like getFragmentContentIdForSectionsNavigation(Uri), so the container id, manager
	 * and back stack always point at the same drawer.
	 */
	public FragmentManager getFragmentManagerForSectionsNavigation(Uri uri) {
		String target = uri.getQueryParameter("target");
		if ("basket".equalsIgnoreCase(target)) {
			return getCartFragmentManager();
		}
		if (!TextUtils.isEmpty(target)) {
			return getMainFragmentManager();
		}
		return getFragmentManagerForSectionsNavigation();
	}

	/**
	 * Same routing as the two methods above. A null or empty target falls through to the
	 * no-argument overload.
	 */
	public SectionsHelper.Backstack getBackstackForSectionsNavigation(Uri uri) {
		String target = uri.getQueryParameter("target");
		if ("basket".equalsIgnoreCase(target)) {
			return SectionsHelper.Backstack.CART;
		}
		if (!TextUtils.isEmpty(target)) {
			return SectionsHelper.Backstack.MAIN;
		}
		return getBackstackForSectionsNavigation();
	}

	// Saved items and wishlist share the cart's tag.
	@NonNull
	private String getFragmentTag(@NonNull Uri uri) {
		String path = uri.getPath();
		// Paths are compared ignoring case, and every other path is used as its own tag unchanged.
		return path.equalsIgnoreCase("/view/cart/saved") || path.equalsIgnoreCase("/view/cart/wishlist") ? "/view/cart"
				: path;
	}

	public Handler getForegroundHandler() {
		return foregroundHandler;
	}

	@Subscribe
	public void handleThemeChangedEvent(ThemeChangedEvent event) {
	}

	private class ZuActionBarDrawerToggle extends ActionBarDrawerToggle
	{
		public boolean shouldLogTopFragmentView;

		public ZuActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
		                               @StringRes int openDrawerContentDescRes,
		                               @StringRes int closeDrawerContentDescRes)
		{
			super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
			this.shouldLogTopFragmentView = true;
		}

		@Override
		public void onDrawerClosed(View drawerView)
		{
			super.onDrawerClosed(drawerView);
			try
			{
				if (drawerView.equals(mRightDrawerView))
				{
					// Swipe analytics are logged only when the close came from a drag.
					if (isDrawerSliding) {//log analytics
						FragmentManager fm = getCartFragmentManager();
						AnalyticsHelper.logHandledUserActionNoPosition(
								UriHelper.Finder.findCartNavigationTargetUri(),
								UriHelper.Finder.findTopFragmentPageName(fm),
								AnalyticsHelper.DLRAction.SWIPE,
								UriHelper.Finder.findTopNonDrawerFragmentNavigationUri(),
								UriHelper.Finder.findTopFragmentTags(fm),
								null
						);
					}

					// Restores the title that onDrawerOpened saved through saveActionBarTitle.
					if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
						//Update Action bar title to previous
						EventBusProvider.getInstance().post(new ActionBarTitleEvent((mPrevActionBarTitle != null ? mPrevActionBarTitle : ""), (mPrevActionBarSubtitle != null ? mPrevActionBarSubtitle : ""), null, ""));
						// The kid mode pass time is refreshed only while no kid mode check is
						// pending.
						if (!DortatiaPreferences.getInstance().isKidModeCheckRequired()) {
							DortatiaPreferences.getInstance().updateKidModePassTime();
						}

					}
					MainActivity.this.setIconsVisible(true);

					// if the top fragment is an instance of the DrawerOpenCloseListener interface, let it
					//  know that the drawer has closed.
					Fragment topFragment = UriHelper.Finder.getTopFragment(getCartFragmentManager());
					if (topFragment instanceof DrawerOpenCloseListener) {
						((DrawerOpenCloseListener) topFragment).onDrawerEvent(false);
					}

					// update all fragments in the backstack that are not the top anymore
					List<Fragment> nonTopFragments = UriHelper.Finder.getNonTopFragments(getCartFragmentManager());
					// Fragments below the top get onDrawerStatusUpdate, while the top one gets
					// onDrawerEvent.
					if (nonTopFragments != null) {
						for (int i = 0; i < nonTopFragments.size(); i++) {
							Fragment fragment = nonTopFragments.get(i);
							if (fragment instanceof DrawerOpenCloseListener) {
								((DrawerOpenCloseListener) fragment).onDrawerStatusUpdate(false);
							}
						}
					}
					shouldLogTopFragmentView = true;//reset flag back to true.
					// The back stack is only popped while resumed, because FragmentManager throws
					// IllegalStateException on a pop after state has been saved.
					if (isResumed)
					{
						// reset the drawer shadow drawable to be right shadow
						mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_right, Gravity.RIGHT);
						// Expects at least one entry on the cart back stack. With none, the index
						// is -1, getBackStackEntryAt throws, and the catch below skips the rest,
						// including the CartDrawerEvent.
						int backStackEntryCount = getCartFragmentManager().getBackStackEntryCount();
						FragmentManager.BackStackEntry tos = getCartFragmentManager().getBackStackEntryAt(backStackEntryCount - 1);
						ArrayList<String> nonBack = new ArrayList<>();
						nonBack.add(AddPaymentProfileFragment.class.getSimpleName());
						nonBack.add(EnterAddressFragment.class.getSimpleName());
						nonBack.add(ValidateAddressFragment.class.getSimpleName());

						// Pops the cart stack back to its "/view/cart" entry, keeping that entry,
						// unless the top entry is named after one of these form fragments. The
						// entry names must match the fragments' simple class names for the
						// exclusion to work. Peeking only happens when something was actually
						// popped.
						boolean peek = !nonBack.contains(tos.getName()) && getCartFragmentManager().popBackStackImmediate("/view/cart", 0);
						if (peek) {
							peekDrawer();
						}
						ZuLog.d("MainActivity", "tried to popbackstack immediately" + peek);
					}
					//tell fragments that the cart is closed.
					EventBusProvider.getInstance().post(new CartDrawerEvent(false));


				} else if (drawerView.equals(mLeftDrawerView)) {
					if (isDrawerSliding) {
						Uri navigationLocation = UriHelper.Navigation.buildNavigationDrawerUri();
						Uri referrer = UriHelper.Finder.findTopNonDrawerFragmentAnalyticsUri();
						AnalyticsHelper.INSTANCE.logZip(
								UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
										navigationLocation,
										AnalyticsHelper.ActionZip.SWIPE,
										AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.EDGE),
										referrer));
					}
					NavigationFragment navFragment = getNavFragment();
					if (navFragment == null) {
						// A missing nav fragment is logged, not thrown, so the drawer events below
						// are still posted.
						ErrorHelper.log(ErrorHelper.makeReport("getNavFragment() returned null.").fillInStackTrace());
					} else {
						//tell nav drawer that it is no longer visible.
						navFragment.onDrawerEvent(false);
					}
					EventBusProvider.getInstance().post(new DialogFragmentPopEvent());
					EventBusProvider.getInstance().post(new NavDrawerEvent(false));
				}
				isDrawerSliding = false;//done sliding, now discontinue this boolean.
			} catch (HandledException e) {
				// Handled exceptions should have already been logged and reported.
			} catch (Throwable t) {
				ErrorHelper.log(t);
			}
		}



		@Override
		public void onDrawerOpened(View drawerView)
		{
			super.onDrawerOpened(drawerView);
			try
			{
				if (drawerView.equals(mRightDrawerView))
				{
					if (isDrawerSliding)
					{//log analytics
						Uri referrer = UriHelper.Finder.findTopNonDrawerFragmentNavigationUri();
						Uri location = UriHelper.AnalyticsNew.buildCartTargetUriForAnalytics();
						Uri uri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(referrer, AnalyticsHelper.ActionZip.SWIPE,AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.EDGE),location);
						AnalyticsHelper.INSTANCE.logZip(uri);
						//Load the cart fragment
						onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, false,uri));
					}
					if (DortatiaPreferences.getInstance().isUserAuthenticated())
					{
						//Save the current action bar title
						saveActionBarTitle();
						// The kid mode dialog goes on the main fragment manager, and only when a
						// check is pending and the cart drawer is not already showing kid mode.
						if (DortatiaPreferences.getInstance().isKidModeCheckRequired() && !isKidModeInCartDrawer()) {
							Uri metaTarget = UriHelper.AnalyticsNew.buildCartTargetUriForAnalytics();
							Uri metaSource = UriHelper.AnalyticsNew.buildKidModeCheckUriForAnalytics();
							Uri metaLocation = UriHelper.Finder.findTopNonDrawerFragmentNavigationUri();

							Uri metaUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
									metaLocation,
									AnalyticsHelper.ActionZip.AUTO,
									AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
									metaSource);

							// Display Kid Mode Dialog Fragment
							KidModeDialogFragment kidModeDialog = KidModeDialogFragment.newInstance(UriHelper.Navigation.buildKidModeCheckUri(metaUri, metaTarget,metaTarget));
							kidModeDialog.show(getMainFragmentManager(), "KidModeDialogFragment");
						}
						//Kid check was not required, therefore we need to update time when OPENING the Drawer
						if (DortatiaPreferences.getInstance().isKidModeEnabled() && !DortatiaPreferences.getInstance().isKidModeCheckRequired()) {
							DortatiaPreferences.getInstance().updateKidModePassTime();
						}
					}

					// if the top fragment is an instance of the DrawerOpenCloseListener interface, let it
					//  know that the drawer has opened
					Fragment topFragment = UriHelper.Finder.getTopFragment(getCartFragmentManager());
					if (topFragment instanceof DrawerOpenCloseListener) {
						((DrawerOpenCloseListener) topFragment).onDrawerEvent(true);
					}


					//tell fragments that the cart is open.
					EventBusProvider.getInstance().post(new CartDrawerEvent(true));
				} else if (drawerView.equals(mLeftDrawerView)) {

					Uri destinationUri = UriHelper.AnalyticsNew.buildNavigationSidebarTargetUriForAnalytics();

					Uri fromAnalyticsUri = null;
					if(isDrawerSliding){//came from swipe.
						// The referrer action records whether the left drawer was swiped open or
						// opened some other way.
						fromAnalyticsUri = AnalyticsHelper.appendReferrerInformation(UriHelper.Finder.findTopNonDrawerFragmentNavigationUri().toString(), AnalyticsHelper.DLRAction.SWIPE,  destinationUri);
					}else{//not from swipe; click the drawer icon in toolbar
						fromAnalyticsUri = AnalyticsHelper.appendReferrerInformation(UriHelper.Finder.findTopNonDrawerFragmentNavigationUri().toString(), AnalyticsHelper.DLRAction.CLICK,  destinationUri);
					}
					NavigationFragment navFragment = getNavFragment();
					if (navFragment == null) {
						ErrorHelper.log(ErrorHelper.makeReport("navFragment = null").fillInStackTrace());
					} else {
						//List into navigation with proper referrer URI.
						navFragment.onNewUri(fromAnalyticsUri);
						//tell nav drawer that it is visible now
						navFragment.onDrawerEvent(true);
					}
					EventBusProvider.getInstance().post(new NavDrawerEvent(true));
				}
				isDrawerSliding = false;// done sliding, discontinue "true" value.
			} catch (HandledException e) {
				// Handled exceptions should have already been logged and reported.
			} catch (Throwable t) {
				ErrorHelper.log(t);
			}
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			super.onDrawerStateChanged(newState);
			// Only a user drag reports STATE_DRAGGING, so isDrawerSliding tells a swipe apart from
			// an open or close done in code or from the toolbar. Both drawer callbacks clear it
			// when they finish.
			if (DrawerLayout.STATE_DRAGGING == newState) {
				try {
					isDrawerSliding = true;
				} catch (HandledException e) {
					// Handled exceptions should have already been logged and reported.
				} catch (Throwable t) {
					ErrorHelper.log(t);
				}
			}
		}

	}

	public interface FragmentParentProvider {
		String getParentTag();
		Uri getParentUri();
	}

	public interface FragmentUriProvider {
		Uri getNavigationUri();
	}

	interface MobileAuthTokenCallback {
		void onToken(Uri tokenUri);
	}

	public interface DeferredDeepLinkListener {
		/**
		 * Callback with the result of a deferred deep link search.
		 *
		 * @param extractedUri the deferred {@link Uri}, if any.
		 */
		public void onDeferredDeepLinkSearchResult(Uri extractedUri);
	}

	public interface DrawerOpenCloseListener {
		// Callback when a drawer is opened or closed. Will only be called for the top Fragment.
		public void onDrawerEvent(boolean opened);
		// Callback when a drawer is opened or closed. Will be called for all fragments other than top.
		public void onDrawerStatusUpdate(boolean opened);
	}

	public interface OnBackPressedListener {
		/**
		 * Called when the back button has been pressed.
		 *
		 * @return true if the fragment has already consumed the pressed event, and no further event handling should occur
		 * 	false if the default event handling should still occur.
		 */
		public boolean onBackPressed();
	}

	public interface OnNewUriListener {
		public void onNewUri(Uri navigationTargetUri);
	}

	public interface OnUpPressedListener {
		/**
		 * Called when the up button has been pressed.
		 * @return true if the fragment has already consumed the pressed event, and no further event handling should occur
		 * false if the default event handling should still occur.
		 */
		public boolean onUpPressed();
	}

	public interface PageNameProvider {
		/**
		 * The page name that should be used in application analytics.
		 * @return An application-level page name.
		 */
		public String getAnalyticsPageName();
	}

	public interface VisibilityProvider {
		/**
		 * @return true if the Fragment is in a "fully visible" state, false otherwise.
		 */
		public boolean isZuVisible();
	}
}
