/*
 * Checks, under Robolectric, that the returns URL matcher accepts the start and confirm return
 * pages and rejects the view, status and plain order pages.
 */
package com.dortatia.android.orders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain platform Application is used, so the app's own application class is not started for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderReturnsUrlMatcherTest {
    private final OrderReturnsUrlMatcher matcher = new OrderReturnsUrlMatcher();

    @Test
    public void returnPagesThatChangeAnOrderMatch() {
        assertTrue(matcher.isReturnsWebViewUrlThatModifiesOrder("https://www.dortatia.com/returns/startReturn/123"));
        assertTrue(matcher.isReturnsWebViewUrlThatModifiesOrder("https://www.dortatia.com/returns/confirm/123"));
    }

    @Test
    public void readOnlyReturnPagesDoNotMatch() {
        // Same host and order id as the matching cases, so only the path segment after /returns/
        // differs.
        assertFalse(matcher.isReturnsWebViewUrlThatModifiesOrder("https://www.dortatia.com/returns/view/123"));
        assertFalse(matcher.isReturnsWebViewUrlThatModifiesOrder("https://www.dortatia.com/returns/status/123"));
        // A URL outside /returns/ must not match either.
        assertFalse(matcher.isReturnsWebViewUrlThatModifiesOrder("https://www.dortatia.com/orders/123"));
    }
}
