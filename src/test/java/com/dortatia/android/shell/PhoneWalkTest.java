/*
 * Walks the app's way in on a phone-sized screen by dispatching finger events to the window, not
 * by calling performClick: it accepts the cookie banner, opens and closes the navigation drawer,
 * signs in from the cart, then opens an event, a product and a size to add to the cart. Every step
 * goes through touch, which fails unless the control is drawn, sized, on the screen and pressed by
 * the finger. Frames are drawn after each gesture so that the next lookup sees views with real
 * sizes and positions.
 */
package com.dortatia.android.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The way in by touch from the first screen, on a phone of 360 by 740 dp drawn with native graphics. */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends AppTest {
    @Test
    public void eachControlOnTheWayInHasASizeLiesOnTheScreenAndTakesTheTouch() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        // Frames must be drawn before the first touch, or every view still measures 0 px and lies
        // at 0,0.
        AppHost.drawFrames(activity);
        touch(activity, activity.findViewById(R.id.cookie_consent_banner_accept_button));
        assertTrue(AppHost.server().requests().contains("POST /v5.0/cookieconsent/accept"));

        Toolbar bar = AppHost.find(activity.getWindow().getDecorView(), Toolbar.class);
        touch(activity, AppHost.find(bar, ImageButton.class));
        View orders = AppHost.laidOut(activity.findViewById(R.id.left_navigation_drawer), "My orders");
        assertNotNull(AppHost.visibleTexts(activity).toString(), orders);
        // Back closes the navigation drawer so that the toolbar's cart action is not covered by
        // it.
        activity.onBackPressed();
        AppHost.drawFrames(activity);

        touch(activity, activity.findViewById(R.id.menu_action_cart));
        touch(activity, AppHost.view(activity, R.id.login_email));
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        touch(activity, AppHost.view(activity, R.id.login_password));
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        touch(activity, AppHost.view(activity, R.id.login_submit));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());

        // the cart drawer spans the phone but for 2 dp: the back key closes it
        activity.onBackPressed();
        AppHost.drawFrames(activity);
        touch(activity, AppHost.clickable(AppHost.laidOut(activity.getWindow().getDecorView(), "Weekend Denim")));
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/event/15"));
        View jeans = AppHost.clickable(AppHost.laidOut(activity.getWindow().getDecorView(), "High-Rise Skinny Jeans"));
        // The jeans tile lies below the screen at this size, so without this drag touch would fail
        // with its off-the-screen message.
        scrollUpIntoView(activity, jeans);
        touch(activity, jeans);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/product/3501?eventId=15"));
        touch(activity, AppHost.view(activity, R.id.product_add_to_basket));
        // The size chooser opens as a dialog in its own window, so the label is searched in the
        // dialog's decor view rather than the activity's.
        View size = AppHost.clickable(AppHost.laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "28"));
        touch(activity, size);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
    }

    /** Drags the page up with a finger, as far as the control's bottom lies below the screen, and lets it come to rest without a fling. */
    private static void scrollUpIntoView(MainActivity activity, View control) throws Exception {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View window = control.getRootView();
        float x = window.getWidth() / 2f, from = window.getHeight() * 3 / 4f;
        // The drag length is the control's overshoot past the screen bottom plus an eighth of the
        // screen, leaving its bottom an eighth above the edge; e.g. window height 800 and a
        // control at y 900 that is 100 high give 200 + 100 = 300, so the finger goes from 600 to
        // 300.
        float to = from - (at[1] + control.getHeight() - window.getHeight() + window.getHeight() / 8f);
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 16 ms apart, about one per frame, form a steady drag.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        // Resting 200 ms, then moving to the same point, leaves no speed at the release, so the
        // page stops without a fling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        AppHost.drawFrames(activity);
    }

    /** A finger's tap at the control's centre: fails when it is 0 px, when its content box is not wholly on the screen, or when another view takes the touch. */
    private static void touch(MainActivity activity, View control) throws Exception {
        assertNotNull(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View window = control.getRootView();
        String where = control + " at " + at[0] + "," + at[1] + " " + control.getWidth() + "x" + control.getHeight();
        assertTrue("0 px: " + where, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        // Padding is subtracted, so only the content box must lie within the window.
        assertTrue("off the screen: " + where, at[0] + control.getPaddingLeft() >= 0 && at[1] + control.getPaddingTop() >= 0
                && at[0] + control.getWidth() - control.getPaddingRight() <= window.getWidth()
                && at[1] + control.getHeight() - control.getPaddingBottom() <= window.getHeight());
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The event goes to the root view, so whichever view lies on top at that point receives
        // it, as a real finger's would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting past the tap timeout lets a control inside a scrolling container show its
        // pressed state; if another view took the touch, the control is not pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("not reached by the touch: " + where, control.isPressed());
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppHost.drawFrames(activity);
    }
}
