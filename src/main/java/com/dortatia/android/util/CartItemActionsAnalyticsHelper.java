package com.dortatia.android.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model;

import java.util.Map;

/**
 * Logs cart item actions with the item's event, style and product ids. Each method returns the
 * destination with the referrer information appended, for use as the DLR target.
 */
public class CartItemActionsAnalyticsHelper {

    /**
     * A click on one of the item's buttons, logged from the item's section.
     */
    public static Uri logCartItemActions(@NonNull CartItemActionsV2Model model, @NonNull Uri targetUri,
                                         @Nullable Map<String, Object> analyticsTags) {
        return AnalyticsHelper.logHandledUserActionNoPosition(model.getSectionContext(),
                AnalyticsHelper.DLRAction.CLICK, targetUri, analyticsTags, null,
                model.eventId, model.styleId, model.productId);
    }

    /**
     * An action taken on a page of its own, such as a selection modal, for the model's item.
     */
    public static Uri logCartItemActions(@NonNull CartItemActionsV2Model model, @NonNull Uri pageUri,
                                         @NonNull String pageName, @NonNull AnalyticsHelper.DLRAction action,
                                         @NonNull Uri referrerUri, @Nullable Map<String, Object> analyticsTags) {
        return logCartItemActions(pageUri, pageName, action, referrerUri, analyticsTags,
                model.eventId, model.styleId, model.productId);
    }

    public static Uri logCartItemActions(@NonNull Uri pageUri, @NonNull String pageName,
                                         @NonNull AnalyticsHelper.DLRAction action, @NonNull Uri referrerUri,
                                         @Nullable Map<String, Object> analyticsTags) {
        return logCartItemActions(pageUri, pageName, action, referrerUri, analyticsTags, null, null, null);
    }

    public static Uri logCartItemActions(@NonNull Uri pageUri, @NonNull String pageName,
                                         @NonNull AnalyticsHelper.DLRAction action, @NonNull Uri referrerUri,
                                         @Nullable Map<String, Object> analyticsTags,
                                         @Nullable String eventId, @Nullable String styleId,
                                         @Nullable String productId) {
        return AnalyticsHelper.logHandledUserActionNoPosition(pageUri, pageName, action, referrerUri,
                analyticsTags, null, eventId, styleId, productId);
    }
}
