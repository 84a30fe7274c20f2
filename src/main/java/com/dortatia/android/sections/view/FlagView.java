/*
 * Opens the flag's protocol link a short while after the view is clicked. bindView stores the
 * model, hands it to the inner SnipeLayout found in onFinishInflate, and applies the background
 * colour and margins. onClick queues a single message on mHandler, delayed by the platform's short
 * animation time. When the message arrives, the handler converts the model's link, logs its
 * analytics target, attaches that target to the link and passes the result to the main activity.
 * The model is read again only when the message is delivered, so the most recently bound model
 * decides the destination.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FlagV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.SnipeLayout;

public class FlagView extends LinearLayout
        implements View.OnClickListener {
    private static final String TAG = FlagView.class.getSimpleName();

    SnipeLayout mFlag;
    FlagV1Model mSectionsFlagV1;

    /**
     * Message id for the delayed navigation; the handler acts on no other value of what.
     */
    private final int MSG_DELAY_FOR_ANIMATION = 223;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {
                    case MSG_DELAY_FOR_ANIMATION:
                        // Use convertLegacyUri to transform the old protocol uri to the fragment interaction uri
                        Uri uri = UriHelper.Navigation.convertLegacyUri(Uri.parse(mSectionsFlagV1.protocolUri));

                        // attach the analytics target uri
                        Uri analyticsTargetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(uri);
                        AnalyticsHelper.INSTANCE.logZip(analyticsTargetUri);
                        // The analytics target travels as a query parameter, so the receiving
                        // fragment gets it together with the destination.
                        uri = uri.buildUpon().appendQueryParameter("analytics", analyticsTargetUri.toString()).build();

                        ActivityHelper.I.getMainActivity().onFragmentInteraction(uri);
                        break;
                }
            } catch (HandledException e) {
                //nothing to do, already logged
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    public FlagView(Context context) {
        super(context);
    }

    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // bindView depends on this lookup: if it has not run, mFlag is null and bindView's
            // call on it is caught and logged.
            mFlag = (SnipeLayout) findViewById(R.id.flag);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void bindView(FlagV1Model sectionsFlagV1, SectionsHelper.SectionContext sectionContext) {
        try {
            // Stored before the calls below, so a later click still has the model even if one of
            // them throws.
            mSectionsFlagV1 = sectionsFlagV1;
            mFlag.setFlag(sectionsFlagV1, sectionContext, true);
            // Transparent is passed as the fallback colour for the model's background value.
            setBackgroundColor(ColorHelper.parseColor(sectionsFlagV1.backgroundColor, Color.TRANSPARENT));
            BindHelper.setRightMargin(this, sectionContext);
            BindHelper.setLeftShadowPadding(this);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // With no model bound, reading protocolUri throws and the failure is logged; with an
            // empty link the click does nothing.
            if (!TextUtils.isEmpty(mSectionsFlagV1.protocolUri)) {
                int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

                // Navigate after the animation has ended
                mHandler.removeMessages(MSG_DELAY_FOR_ANIMATION);
                Message msg = Message.obtain(mHandler, MSG_DELAY_FOR_ANIMATION);
                mHandler.sendMessageDelayed(msg, animTime);
            }
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
