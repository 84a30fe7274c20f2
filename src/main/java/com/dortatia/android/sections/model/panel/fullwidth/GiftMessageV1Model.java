/*
 * Carries the gift message section data: a button to add a message, an optional saved message, and
 * the composer settings. After the adapter picks the GIFT_MESSAGE_V1 type, bindViewHolder passes
 * the model to a GiftMessageViewHolder. That holder looks up the main activity, takes the gift
 * message composer cache from its retained fragment, and gets the main fragment manager. It hands
 * these to GiftMessageV1View together with the model, so binding depends on a main activity being
 * reachable at bind time.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.cache.GiftMessageComposerCache;
import com.dortatia.android.network.dto.BorderStyle;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.GiftMessageV1View;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "gift_message_v1")
public class GiftMessageV1Model extends FullWidthModel {

    public Button addGiftMessageButton;
    public SavedGiftMessage savedGiftMessage;
    public String titleSpan;
    public GiftMessageComposer giftMessageComposer;
    public String backgroundColor;

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.GIFT_MESSAGE_V1;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((GiftMessageViewHolder)holder).bindView(this);
    }

    public static class GiftMessageViewHolder extends SectionsViewHolder {

        GiftMessageV1View giftMessageV1View;

        public GiftMessageViewHolder(View rootView) {
            super(rootView);
            // The item's root view must be a GiftMessageV1View; any other root fails this cast.
            giftMessageV1View = (GiftMessageV1View) rootView;
        }

        public void bindView(final GiftMessageV1Model giftMessageV1Model) {
            // The activity lookup and the view bind are passed as a lambda to
            // SafetyHelper.tryCatch, so every step below, including the chained getters, runs
            // inside it.
            SafetyHelper.tryCatch(() -> {
                MainActivity activity = ActivityHelper.I.getMainActivity();
                GiftMessageComposerCache giftMsgComposeCache =  activity.getRetainedFragment().getGiftMsgComposeCache();
                giftMessageV1View.bindView(giftMessageV1Model, giftMsgComposeCache, activity.getMainFragmentManager());
            });
        }
    }

    public static class SavedGiftMessage {
        public String path;
        public BorderStyle borderStyle;
        public String backgroundColor;
        public String messageSpan;
        public String removeAnalyticsUri;
        public String editAnalyticsUri;
    }

    public static class GiftMessageComposer {
        public String path;
        public BorderStyle borderStyle;
        public String backgroundColor;
        public String headerBackgroundColor;
        public String titleSpan;
        /**
         * Character limit for the composed message, supplied as an integer by the section data.
         */
        public int charLimit;
        public Button doneButton;
        public Analytics analytics;
        public String cancelAccessibilityLabel;
        public String cancelAnalyticsUri;
        public String footnoteSpan;

        public static class Analytics {
            public String pageUri;
            public String pageName;
        }
    }

}
