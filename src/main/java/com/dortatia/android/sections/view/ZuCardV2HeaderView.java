/*
 * Binds a card header whose sizes depend on measured widths. onFinishInflate looks up the child
 * views, and bindView stores the header model and section context and sets the root background.
 * When the view is attached, a global layout listener reads the root and middle container widths,
 * then sizes and loads the header image, rebuilds the middle content rows and styles the landing
 * button, all from the stored header. bindView therefore has to run before the first layout pass
 * after attach. The listener is removed after a full successful bind, or on detach.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ZucardFrameV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZuCardV2Header;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ZuCardV2HeaderView extends LinearLayout implements View.OnClickListener {
    private ZuImageView headerBackgroundImageView;
    private LinearLayout rootView;
    private LinearLayout headerMiddleContent;
    private LinearLayout headerMiddleContentContainer;
    private ZuButton zuCardV2LandingButton;
    private ZucardFrameV2Model.ZuCardV2FrameHeader zuCardV2FrameHeader;
    /**
     * Pixel width of the middle content container, captured in the layout listener; divider widths
     * and the phone image size scale from it.
     */
    private int headerMiddleContentContainerWidth;
    /**
     * Pixel width of the root view, captured in the layout listener and used only for tablet image
     * sizing.
     */
    private int rootViewWidth;
    private SectionsHelper.SectionContext sectionContext;
    /**
     * Kept so that onDetachedFromWindow can unregister the same listener instance that
     * onAttachedToWindow added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ZuCardV2HeaderView(@NonNull Context context) {
        super(context);
    }

    public ZuCardV2HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuCardV2HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Lookups run in order, so if the button is absent, setOnClickListener throws, the
            // error is logged, and the container lookup after it never runs.
            rootView = findViewById(R.id.zucard_header_v2_view);
            headerBackgroundImageView = findViewById(R.id.header_background_image);
            headerMiddleContent = findViewById(R.id.header_middle_content);
            zuCardV2LandingButton = findViewById(R.id.zu_card_v2_landing_page_button);
            zuCardV2LandingButton.setOnClickListener(this);
            headerMiddleContentContainer = findViewById(R.id.zu_card_v2_header_middle_content_container);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(ZuCardV2Header header, SectionsHelper.SectionContext sectionContext) {
        // Only the background and padding are applied here; the image, middle content and button
        // are bound later from this stored header, once widths are known.
        this.zuCardV2FrameHeader = header.zuCardV2FrameHeader;
        this.sectionContext = sectionContext;
        rootView.setBackgroundColor(ColorHelper.parseColor(zuCardV2FrameHeader.backgroundColor, Color.WHITE));
        BindHelper.undoParentLeftPadding(this, sectionContext);
    }

    private void bindZuCardLandingButton(Button applyButton) {
        zuCardV2LandingButton.setHtmlFromString(applyButton.textSpan);
        zuCardV2LandingButton.setStyle(applyButton, ZuButton.ButtonHeight.TALL, true);
    }

    /**
     * Rebuilds the middle column from scratch on each call: existing children are removed, then
     * one divider or label view is appended per item, in list order.
     */
    private void bindHeaderMiddleContent(ZucardFrameV2Model.MiddleContent middleContent) {
        headerMiddleContent.setBackgroundColor(ColorHelper.parseColor(middleContent.backgroundColor, Color.WHITE));
        headerMiddleContent.removeAllViews();
        for (ZucardFrameV2Model.MiddleContentItem item : middleContent.items) {
            if (item.divider != null) {
                // view represents a divider and not text.
                ZucardFrameV2Model.DividerViewModel divider = item.divider;
                LinearLayout dividerView = new LinearLayout(getContext());

                // Divider width is a fraction of the measured container width; for example, a 300
                // px container with widthRatio 0.5 gives a 150 px divider.
                int dividerWidth = Math.round(headerMiddleContentContainerWidth * divider.widthRatio);
                // The height value is only rounded to whole pixels, with no density conversion
                // here.
                int dividerHeight = Math.round(divider.height);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
                layoutParams.gravity = Gravity.CENTER;
                dividerView.setLayoutParams(layoutParams);

                // An empty or null color uses the transparent color resource; a non-empty value
                // that fails to parse also ends up transparent through the fallback.
                if (!TextUtils.isEmpty(divider.color)) {
                    dividerView.setBackgroundColor(ColorHelper.parseColor(divider.color, Color.TRANSPARENT));
                } else {
                    dividerView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                headerMiddleContent.addView(dividerView);
            } else if (item.label != null) {
                // view represents text.
                ZucardFrameV2Model.LabelViewModel label = item.label;
                HtmlTextView textView = new HtmlTextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                textView.setHtmlFromString(label.textBlock);
                textView.setBackgroundColor(ColorHelper.parseColor(label.backgroundColor, Color.TRANSPARENT));
                headerMiddleContent.addView(textView);
            } else {
                // An item with neither divider nor label ends the loop: the error is logged, views
                // already added for earlier items stay, and later items are not shown.
                ErrorHelper.log(new IllegalArgumentException("Null middleContentItem argument received bindHeaderMiddleContent() method"));
                return;
            }
        }
    }

    /**
     * Sizes the header image from the measured widths and starts its download; on tablets it also
     * resizes the middle container so that the two share the root width.
     */
    private void bindHeaderImageView() {
        // Both sizes stay WRAP_CONTENT on devices that are neither phone nor tablet.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (zuCardV2FrameHeader.zucardImage != null && DeviceHelper.INSTANCE.isPhone()) {
            // TODO see if we can match the xml alignment better.
            layoutParams.width = Math.round(headerMiddleContentContainerWidth * zuCardV2FrameHeader.zucardImage.widthRatio);
            layoutParams.height = (int) (headerMiddleContentContainerWidth / zuCardV2FrameHeader.zucardImage.aspectRatio);
        } else if (zuCardV2FrameHeader.zucardImage != null && DeviceHelper.INSTANCE.isTablet()) {
            // TODO see if we can match the xml alignment better.
            layoutParams.width = Math.round(rootViewWidth * zuCardV2FrameHeader.zucardImage.widthRatio);
            // On tablets the image sizes follow the root width. For example, root 1000 px with
            // widthRatio 0.4 gives 400 px, and aspectRatio 1.6 gives 250 px. The middle container
            // then takes the remaining 600 px, with MATCH_PARENT height.
            layoutParams.height = Math.round(layoutParams.width / zuCardV2FrameHeader.zucardImage.aspectRatio);
            LinearLayout.LayoutParams middleContentParams = new LinearLayout.LayoutParams(rootViewWidth - layoutParams.width, LinearLayout.LayoutParams.MATCH_PARENT);
            headerMiddleContentContainer.setLayoutParams(middleContentParams);
        }
        headerBackgroundImageView.setLayoutParams(layoutParams);
        // The image view's fallback color is black, while the root's fallback in bindView is
        // white.
        headerBackgroundImageView.setBackgroundColor(ColorHelper.parseColor(zuCardV2FrameHeader.backgroundColor, Color.BLACK));

        // download the image:
        if ((zuCardV2FrameHeader.zucardImage != null) && !TextUtils.isEmpty(zuCardV2FrameHeader.zucardImage.url)) {
            ImageLoaderHelper.loadImageFromUrl(headerBackgroundImageView, zuCardV2FrameHeader.zucardImage.url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The widths are only known after layout, so the content is bound
            // once, from a global layout listener.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        rootViewWidth = rootView.getWidth();
                        headerMiddleContentContainerWidth = headerMiddleContentContainer.getWidth();
                        // These steps read zuCardV2FrameHeader, which is set by bindView; if it is
                        // still null here, the call fails and the error is logged.
                        bindHeaderImageView();
                        bindHeaderMiddleContent(zuCardV2FrameHeader.middleContent);
                        bindZuCardLandingButton(zuCardV2FrameHeader.applyButton);
                        // The listener is removed only after every bind step succeeds. If one
                        // throws, the listener stays and binding is retried on the next layout.
                        // The listener is also removed when the view is detached.
                        headerMiddleContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (HandledException e) {
                        // already handled exception, ignore
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };
            // Registered on headerMiddleContent's observer, the same observer used for removal
            // both inside the listener and in onDetachedFromWindow.
            headerMiddleContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null when no registration happened or detach already ran; removing a listener that
        // already removed itself after a successful bind has no effect.
        if (layoutListener != null) {
            headerMiddleContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Only the landing button registers this view as its click listener; the click is reported
        // to AnalyticsHelper as a CLICK with the apply button's protocol URI.
        if (v.getId() == R.id.zu_card_v2_landing_page_button) {
            AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, zuCardV2FrameHeader.applyButton.getProtocolUri(), null, null);
        }
    }
}
