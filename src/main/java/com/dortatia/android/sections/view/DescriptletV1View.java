/*
 * Shows a full-width text block from a DescriptletV1Model: an HTML title and body with an
 * alignment, padding, background colour and a coloured band. onFinishInflate finds the child
 * views, and bindData fills them and sets up click handling. When the model has a protocol URI, a
 * tap posts a delayed message, so the analytics interaction with the converted URI fires after the
 * platform's short animation time.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.Padding;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DescriptletV1View extends LinearLayout implements View.OnClickListener {

    private static final String TAG = DescriptletV1View.class.getSimpleName();
    private CartGroupBand cartGroupBand;
    public HtmlTextView titleSpan;
    public HtmlTextView bodySpan;
    public ViewGroup textContainer;

    /**
     * Copied from the model in bindData and read by onClick and the handler; when it is empty, the
     * view does not handle taps.
     */
    public String protocolUri;

    SectionsHelper.SectionContext sectionContext;
    DescriptletV1Model descriptletModel;

    /**
     * Message code for the delayed click; the handler ignores any other code.
     */
    private final int MSG_DELAY_FOR_ANIMATION = 223;
    /**
     * The handler reads protocolUri and the model when the message is delivered, not when the view
     * is tapped, so a rebind inside the delay reports the new values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == MSG_DELAY_FOR_ANIMATION) {
                    // A legacy-form URI is converted before it is reported.
                    AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.convertLegacyUri(Uri.parse(protocolUri)), null, null, descriptletModel.getContainerPosition(), descriptletModel.getTilePosition());
                }
            }catch(HandledException e){
                // ignore
            }catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    public DescriptletV1View(Context context) {
        super(context);
    }

    public DescriptletV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptletV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            textContainer = (ViewGroup) findViewById(R.id.text_container);
            titleSpan = (HtmlTextView) findViewById(R.id.title);
            bodySpan = (HtmlTextView) findViewById(R.id.body);
            cartGroupBand = findViewById(R.id.band_container);
        }catch (HandledException e) {
            // ignore
        }catch(Throwable t){
            ErrorHelper.log(t);
        }
    }

    /**
     * Everything runs inside one try, so a failure partway through leaves the earlier steps
     * applied and logs the error.
     */
    public void bindData(DescriptletV1Model model, SectionsHelper.SectionContext sectionContext) {
        try{
            descriptletModel = model;
            this.sectionContext = sectionContext;

            if(TextUtils.isEmpty(model.titleSpan)) {
                titleSpan.setVisibility(View.GONE);
            }
            else {
                titleSpan.setVisibility(View.VISIBLE);
                titleSpan.setHtmlFromString(model.titleSpan);
            }

            if(TextUtils.isEmpty(model.bodySpan)) {
                bodySpan.setVisibility(View.GONE);
            }
            else{
                bodySpan.setVisibility(View.VISIBLE);
                bodySpan.setHtmlFromString(model.bodySpan);
            }

            if(!TextUtils.isEmpty(model.alignment)) {
                // The switch matches strings with equals, so it is case-sensitive; for example,
                // "Center" falls to the default, which is left.
                switch(model.alignment){
                    case "left":
                        titleSpan.setGravity(Gravity.LEFT);
                        bodySpan.setGravity(Gravity.LEFT);
                        break;
                    case "right":
                        titleSpan.setGravity(Gravity.RIGHT);
                        bodySpan.setGravity(Gravity.RIGHT);
                        break;
                    case "center":
                        titleSpan.setGravity(Gravity.CENTER);
                        bodySpan.setGravity(Gravity.CENTER);
                        break;
                    default:
                        titleSpan.setGravity(Gravity.LEFT);
                        bodySpan.setGravity(Gravity.LEFT);
                }
            }
            else{
                titleSpan.setGravity(Gravity.LEFT);
                bodySpan.setGravity(Gravity.LEFT);
            }

            // When the model has no padding, the existing padding of both views is kept.
            setSectionPadding(model.sectionPadding);

            this.protocolUri = model.protocolUri;
            if(!TextUtils.isEmpty(this.protocolUri)) {
                this.setOnClickListener(this);
            }
            else {
                this.setOnClickListener(null);
            }

            // A missing or unparsable colour gives a fully transparent background.
            textContainer.setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.TRANSPARENT));

            // When the section context applies custom margins, the outer view also gets the
            // background colour; otherwise margins go on the text container and the parent's left
            // padding is undone.
            if(sectionContext.applyCustomMargins(this)) {
                this.setBackgroundColor(ColorHelper.parseColor(descriptletModel.backgroundColor, Color.TRANSPARENT));
            } else {
                BindHelper.setLeftRightMargin(textContainer, sectionContext);
                BindHelper.undoParentLeftPadding(this, sectionContext);
            }

            cartGroupBand.setBandColor(model.bandColor);
        }catch(HandledException e){
        // ignore
    }catch(Throwable t){
        ErrorHelper.log(t);
    }
    }

    /**
     * Moves the padding from the text container to this view; null leaves both unchanged.
     */
    private void setSectionPadding(@Nullable Padding padding) {
        if(padding != null) {
            textContainer.setPadding(0,0,0,0);
            this.setPadding(padding.getLeftPx(), padding.getTopPx(), padding.getRightPx(), padding.getBottomPx());
        }
    }

    @Override
    public void onClick(View v) {
        try{
            if(!TextUtils.isEmpty(this.protocolUri)) {
                int animDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
                // Removing any pending message first means several taps inside one delay report a
                // single interaction.
                mHandler.removeMessages(MSG_DELAY_FOR_ANIMATION);
                Message msg = Message.obtain(mHandler, MSG_DELAY_FOR_ANIMATION);
                mHandler.sendMessageDelayed(msg, animDuration);

            }
        }catch(HandledException e){
            // ignore
        }catch (Throwable e) {
        ErrorHelper.log(e);
    }
    }
}
