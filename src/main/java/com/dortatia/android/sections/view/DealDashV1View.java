/*
 * Renders a deal tile from a DealDashV1Model: a top bar, an image with an optional icon, up to
 * four overlay text lines, a timer, and a call-to-action button. onFinishInflate has to run first,
 * because it looks up every child view that setData and setUpText later use. setData fills those
 * views and wires a tap on the container to an analytics interaction. After attach, a one-shot
 * layout listener reads the container's width and calls setUpText, which picks margins, text
 * sizes, the title variant and the button width from width bands in dp. onMeasure can stretch the
 * tile to the model's height.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.DealDashV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.TileHeight;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DealDashV1View extends ConstraintLayout implements View.OnClickListener {

    /**
     * Kept after setData because onClick and setUpText read the button URI, positions and overlay
     * texts from it.
     */
    private DealDashV1Model dealDashV1;
    private ConstraintLayout dealDashContainer;
    private HtmlTextView topBarView;
    private LinearLayout bottomBarView;
    private ImageView imageView;
    private ImageView iconView;
    private TextView text1View;
    private TextView text2View;
    private TextView text3View;
    private TextView text4View;
    private HtmlTextView timerText;
    private HtmlTextView ctaButton;
    private SectionsHelper.SectionContext sectionContext;

    /**
     * Zero means no forced height; setData copies it from the model and onMeasure uses it.
     */
    private int heightPx = 0;
    /**
     * Stays 0 until the first layout callback reads the container's real width.
     */
    private int widthPx = 0;

    public DealDashV1View(Context context) {
        super(context);
    }

    public DealDashV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DealDashV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            dealDashContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // setUpText reads the model, so setData is expected to have run before the
                        // first layout pass.
                        widthPx = dealDashContainer.getWidth();
                        setUpText();
                        // The listener is removed only after setUpText returns; if setUpText
                        // throws, the listener stays and tries again on the next layout pass.
                        dealDashContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }catch(HandledException e){
                        // ignore
                    }catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });
        }catch (HandledException e) {
            // ignore
        }catch(Throwable t) {
            ErrorHelper.log(t);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // These casts assume the inflated layout has these ids with these view types; a
            // missing view stays null and makes setData fail later.
            dealDashContainer = (ConstraintLayout) findViewById(R.id.deal_dash);
            topBarView = (HtmlTextView) findViewById(R.id.top_bar);
            imageView = (ImageView) findViewById(R.id.deal_dash_image);
            iconView = (ImageView) findViewById(R.id.icon_view);
            text1View = (TextView) findViewById(R.id.text_1);
            text2View = (TextView) findViewById(R.id.text_2);
            text3View = (TextView) findViewById(R.id.text_3);
            text4View = (TextView) findViewById(R.id.text_4);
            bottomBarView = (LinearLayout) findViewById(R.id.bottom_bar);
            timerText = (HtmlTextView) findViewById(R.id.timer_text);
            ctaButton = (HtmlTextView) findViewById(R.id.cta_button);
        }catch (HandledException e) {
            // ignore
        }catch(Throwable t){
            ErrorHelper.log(t);
        }
    }

    /**
     * Every optional part is set to GONE when its text or URL is empty, so the layout collapses
     * around it; the top bar is the exception and always stays visible, with empty HTML when there
     * is no title.
     */
    public void setData(DealDashV1Model dealDashV1, SectionsHelper.SectionContext sectionContext) {
        this.dealDashV1 = dealDashV1;
        this.sectionContext = sectionContext;
        heightPx = dealDashV1.getHeight();

        // The same parsed colour, falling back to rich_black, is used for the top bar and the
        // bottom bar.
        topBarView.setBackgroundColor(ColorHelper.parseColor(dealDashV1.backgroundColor, this.getResources().getColor(R.color.rich_black)));
        if(!TextUtils.isEmpty(dealDashV1.titleSpan)) {
            topBarView.setHtmlFromString(dealDashV1.titleSpan);
        }
        else topBarView.setHtmlFromString("");
        topBarView.setVisibility(View.VISIBLE);

        ImageLoaderHelper.loadImageFromUrl(imageView, dealDashV1.imageUrl);
        if(!TextUtils.isEmpty(dealDashV1.imageAltText)) {
            imageView.setContentDescription(dealDashV1.imageAltText);
        }
        else {
            // Cleared explicitly so that alt text from an earlier binding of this view does not
            // remain.
            imageView.setContentDescription(null);
        }

        if(!TextUtils.isEmpty(dealDashV1.iconUrl)) {
            ImageLoaderHelper.loadImageFromUrl(iconView, dealDashV1.iconUrl);
            iconView.setVisibility(View.VISIBLE);
        }
        else {
            iconView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(dealDashV1.imageOverlayContent.text1)) {
            SpannableString spannable = new SpannableString(dealDashV1.imageOverlayContent.text1);
            if(dealDashV1.getIsText1Strikethrough()){
                spannable = new SpannableString(dealDashV1.imageOverlayContent.text1);
                // Strikes through the whole string; for example, "$40" gets a span over 0 to 3.
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either
                // end.
                spannable.setSpan(new StrikethroughSpan(), 0, dealDashV1.imageOverlayContent.text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            text1View.setText(spannable);
            text1View.setVisibility(View.VISIBLE);
        }
        else {
            text1View.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(dealDashV1.imageOverlayContent.text2)) {
            text2View.setText(dealDashV1.imageOverlayContent.text2);
            text2View.setVisibility(View.VISIBLE);
        }
        else {
            text2View.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(dealDashV1.imageOverlayContent.text3)) {
            text3View.setText(dealDashV1.imageOverlayContent.text3);
            text3View.setVisibility(View.VISIBLE);
        }
        else {
            text3View.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(dealDashV1.imageOverlayContent.text4)) {
            text4View.setText(dealDashV1.imageOverlayContent.text4);
            text4View.setVisibility(View.VISIBLE);
        }
        else {
            text4View.setVisibility(View.GONE);
        }

        // Height is the TileHeight value in pixels minus 8 raw pixels, not 8 dp.
        bottomBarView.getLayoutParams().height = new TileHeight().getEventVerticalTextContainerHeightPx() - 8;
        bottomBarView.setBackgroundColor(ColorHelper.parseColor(dealDashV1.backgroundColor, this.getResources().getColor(R.color.rich_black)));
        if(!TextUtils.isEmpty(dealDashV1.timerSpan)) {
            timerText.setHtmlFromString(dealDashV1.timerSpan);
            timerText.setVisibility(View.VISIBLE);
        }
        else {
            timerText.setVisibility(View.GONE);
        }

        // The rounded background (fallback smart_white) is applied even when the button is then
        // hidden.
        SectionsHelper.setRoundedSolidBackgroundRectangleForView(ctaButton, ColorHelper.parseColor(dealDashV1.button.backgroundColor, this.getResources().getColor(R.color.smart_white)));
        if(!TextUtils.isEmpty(dealDashV1.button.textSpan)) {
            ctaButton.setHtmlFromString(dealDashV1.button.textSpan);
            ctaButton.setVisibility(View.VISIBLE);
        }
        else {
            ctaButton.setVisibility(View.GONE);
        }

        // A click listener is set only when there is a URI to report; setting null when there is
        // none removes a listener left by an earlier binding.
        if(!TextUtils.isEmpty(dealDashV1.button.protocolUri)) {
            dealDashContainer.setOnClickListener(this);
        }
        else dealDashContainer.setOnClickListener(null);

        // Applies tile layout params from the model's row start and full-width flags.
        SectionsHelper.setItemLayoutParamsForTile(this, dealDashV1.isStartOfRow(), dealDashV1.shouldShowFullWidth());
    }

    @Override
    public void onClick(View v) {
        try{
            // Only the container is registered with this listener, so this check matches every
            // click the method receives.
            if(v.getId() == R.id.deal_dash) {
                AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(dealDashV1.button.protocolUri), null, null, dealDashV1.getContainerPosition(), dealDashV1.getTilePosition());
            }

        }catch(HandledException e){
            // ignore
        }catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Forces an exact height when the model height is larger than the parent's offer. Example:
     * heightPx 600, no padding, margins 8 and 8 gives 584. If the parent offers 500, the spec
     * becomes EXACTLY 584. The subtraction uses vertical padding and margins. A parent offering
     * 0 (unspecified) is exceeded by any positive result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if(heightPx != 0) {
                int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
                // If the parent's params are not margin params, the cast throws; the catch logs it
                // and measuring goes on with the unchanged spec.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int calculatedHeight = this.heightPx - this.getPaddingTop() - this.getPaddingBottom() - params.topMargin - params.bottomMargin;
                if(calculatedHeight > parentHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY);
                }
            }

        }catch(HandledException e){
            // ignore
        }catch (Throwable e) {
            ErrorHelper.log(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Called once the width is known; layout changes depend on widthDp bands. For example, widthDp
     * 360 falls in the above-350 band and gives sizes 26, 36.4 and 20.8 sp.
     */
    public void setUpText() {

        int widthDp = DisplayUtil.convertPxToDp(this.widthPx);

        float text1size, text2size, text3size, text4size;
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) text1View.getLayoutParams();
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) text2View.getLayoutParams();
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) text3View.getLayoutParams();
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) text4View.getLayoutParams();

        int sidePadding = this.getResources().getDimensionPixelSize(R.dimen.deal_dash_text_side_margin);
        int topPadding = this.getResources().getDimensionPixelSize(R.dimen.deal_dash_text_top_margin);

        // At exactly 254 dp, this margin step takes the narrow branch while the size step below
        // picks the 22 sp band.
        if(widthDp > 254){
            // Resets all four top margins to zero first, so that only the first visible text line,
            // by the visibility setData chose, gets a top margin.
            params1.setMargins(sidePadding, 0, sidePadding, 0);
            params2.setMargins(sidePadding, 0, sidePadding, 0);
            params3.setMargins(sidePadding, 0, sidePadding, 0);
            params4.setMargins(sidePadding, 0, sidePadding, 0);
            if(text1View.getVisibility() == View.VISIBLE) {
                params1.setMargins(sidePadding, topPadding, sidePadding, 0);
            }else if(text2View.getVisibility() == View.VISIBLE){
                params2.setMargins(sidePadding, topPadding, sidePadding, 0);
            }else if(text3View.getVisibility() == View.VISIBLE){
                params3.setMargins(sidePadding, topPadding, sidePadding, 0);
            }else if(text4View.getVisibility() == View.VISIBLE){
                params4.setMargins(sidePadding, topPadding, sidePadding, 0);
            }
        }else{
            params1.setMargins(sidePadding, 0, sidePadding, 0);
            params2.setMargins(sidePadding, 0, sidePadding, 0);
            params3.setMargins(sidePadding, 0, sidePadding, 0);
            params4.setMargins(sidePadding, 0, sidePadding, 0);
            if(text1View.getVisibility() == View.VISIBLE) {
                // The narrow layout uses the side margin as the top gap in place of the top-margin
                // dimension.
                params1.setMargins(sidePadding, sidePadding, sidePadding, 0);
            }else if(text2View.getVisibility() == View.VISIBLE){
                params2.setMargins(sidePadding, sidePadding, sidePadding, 0);
            }else if(text3View.getVisibility() == View.VISIBLE){
                params3.setMargins(sidePadding, sidePadding, sidePadding, 0);
            }else if(text4View.getVisibility() == View.VISIBLE){
                params4.setMargins(sidePadding, sidePadding, sidePadding, 0);
            }
        }

        // The 5 dp padding applies to wide layouts; the narrow branch below sets it back to zero.
        int p = DisplayUtil.convertDpToPx(5);
        topBarView.setPadding(p, p, p, p);

        int ctaButtonWidth = DisplayUtil.convertDpToPx(210);

        // Replaces the params with a 210 dp width and keeps the current height; the narrow branch
        // sets the width to 300 raw pixels instead.
        ctaButton.setLayoutParams(new LinearLayout.LayoutParams(ctaButtonWidth, ctaButton.getLayoutParams().height));
        // Shows text4 only when the model has it. The narrow branch can hide it again.
        text4View.setVisibility(TextUtils.isEmpty(dealDashV1.imageOverlayContent.text4) ? View.GONE : View.VISIBLE);

        // In every band, text2 is 1.4 times text1 and text3 and text4 are 0.8 times text1; for
        // example, 32 gives 44.8 and 25.6.
        if(widthDp > 500){
            text1size = 32;
            text2size = 44.8f;
            text3size = 25.6f;
            text4size = 25.6f;
        }else if(widthDp > 450){
            text1size = 30;
            text2size = 42f;
            text3size = 24f;
            text4size = 24f;
        }else if(widthDp > 400){
            text1size = 28;
            text2size = 39.2f;
            text3size = 22.4f;
            text4size = 22.4f;
        }else if(widthDp > 350){
            text1size = 26;
            text2size = 36.4f;
            text3size = 20.8f;
            text4size = 20.8f;
        }else if(widthDp > 300){
            text1size = 24;
            text2size = 33.6f;
            text3size = 19.2f;
            text4size = 19.2f;
        }else if(widthDp >= 254){
            text1size = 22;
            text2size = 30.8f;
            text3size = 17.6f;
            text4size = 17.6f;
        }else{
            text1size = 18;
            text2size = 25.2f;
            text3size = 14.4f;
            text4size = 14.4f;

            // Below 254 dp, text4 is hidden when the first three lines are all present, so at most
            // three lines show.
            if(!TextUtils.isEmpty(dealDashV1.imageOverlayContent.text1) && !TextUtils.isEmpty(dealDashV1.imageOverlayContent.text2) && !TextUtils.isEmpty(dealDashV1.imageOverlayContent.text3)) {
                text4View.setVisibility(View.GONE);
            }

            // Replaces the title that setData set with the small variant, or with empty HTML when
            // there is none.
            if(!TextUtils.isEmpty(dealDashV1.titleSpanSmall)) {
                topBarView.setHtmlFromString(dealDashV1.titleSpanSmall);
            }
            else topBarView.setHtmlFromString("");
            topBarView.setVisibility(View.VISIBLE);

            topBarView.setPadding(0,0,0,0);
            ctaButton.setLayoutParams(new LinearLayout.LayoutParams(300, ctaButton.getLayoutParams().height));
        }


        // Sizes are in sp, so they also scale with the user's font setting.
        text1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text1size);
        text2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text2size);
        text3View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text3size);
        text4View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text4size);
    }

}
