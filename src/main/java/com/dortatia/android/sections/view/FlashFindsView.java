/*
 * Shows a timed tile that steps through a list of states, each with its own text, colours, image
 * and link, each lasting until its end time. setData stores the model and its sizing, then calls
 * setState. setState chooses the first state still running, binds the child views and posts a
 * runnable on handler that asks the section to rebind this position once the state expires.
 * Attaching to a window runs setState again and detaching clears the handler, so the timer runs
 * only while the view is shown. onMeasure applies the model's fixed pixel size, and onClick
 * follows the link of the state chosen last.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.FlashFindsV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.TrapezoidView;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FlashFindsView extends ConstraintLayout implements View.OnClickListener {
    private TrapezoidView mainTrapezoid;
    private TrapezoidView accentTrapezoid;
    private HtmlTextView nameText;
    private HtmlTextView timeRemainingText;
    private ZuImageView image;
    private View tintView;

    /**
     * Model and context from the last setData; setState, the rebind runnable and onClick all read
     * them.
     */
    private FlashFindsV1Model flashFindsV1;
    private SectionsHelper.SectionContext sectionContext;
    /**
     * State bound by the last setState, or null when none is still running; onClick checks it.
     */
    private FlashFindsV1Model.FlashFindsState currentState;
    /**
     * Created in onFinishInflate; while it is null, setState binds views but never schedules a
     * rebind.
     */
    private Handler handler;
    /**
     * Fixed size in pixels from the model, padding included; 0 leaves measuring to the parent, as
     * onMeasure shows.
     */
    private int heightPx = 0;
    private int widthPx = 0;

    public FlashFindsView(Context context) {
        super(context);
    }

    public FlashFindsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashFindsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mainTrapezoid = (TrapezoidView) findViewById(R.id.main_trapezoid);
            accentTrapezoid = (TrapezoidView) findViewById(R.id.accent_trapezoid);
            nameText = (HtmlTextView) findViewById(R.id.name);
            timeRemainingText = (HtmlTextView) findViewById(R.id.time_remaining);
            image = (ZuImageView) findViewById(R.id.image);
            tintView = findViewById(R.id.tint_view);
            handler = new Handler();
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(FlashFindsV1Model flashFindsV1, SectionsHelper.SectionContext sectionContext) {
        this.flashFindsV1 = flashFindsV1;
        this.sectionContext = sectionContext;

        heightPx = flashFindsV1.getHeight();
        widthPx = flashFindsV1.getWidth();

        int margin = flashFindsV1.getTileMargin();
        // With a tile margin, the gap is placed on the image. Every tile gets it on the left and
        // only the last in a row also gets it on the right, so neighbours share one gap: for
        // margin 8, a row of three gets 8 px before each tile and 8 px after the third.
        if (margin > 0) {
            setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
            imageParams.leftMargin = margin;
            if (flashFindsV1.isEndOfRow()) {
                imageParams.rightMargin = margin;
            } else {
                imageParams.rightMargin = 0;
            }
            image.setLayoutParams(imageParams);
        } else {
            // Without a margin, the helper sets the tile's own layout params from its row position
            // and full-width flag.
            SectionsHelper.setItemLayoutParamsForTile(this, flashFindsV1.isStartOfRow(), flashFindsV1.shouldShowFullWidth());
        }

        setState();
    }

    private void setState() {
        // Reset first so a state from an earlier model never survives when no state of this one
        // qualifies.
        currentState = null;
        if (handler != null) {
            // drop any expiry rebind scheduled for a previous state or item
            handler.removeCallbacksAndMessages(null);
        }

        if (flashFindsV1.states.size() > 0) {
            // Whole seconds since the epoch, to compare with endTimeSeconds.
            long now = System.currentTimeMillis() / 1000;

            // List order decides, because the first match wins. For now = 1000 and end times 900,
            // 1200, 0, the 900 state has passed and the 1200 state is chosen.
            for (FlashFindsV1Model.FlashFindsState state : flashFindsV1.states) {
                // Zero marks a final state with no expiry. The finished flag set here stops any
                // rebind from being scheduled, including in later setState calls, because nothing
                // here resets it.
                if (state.endTimeSeconds == 0) {
                    // no end time means everything after this state is ignored
                    flashFindsV1.finished = true;

                    currentState = state;
                    break;
                } else if (state.endTimeSeconds > now) {
                    // save the first state that matches and break
                    currentState = state;
                    break;
                }
            }
        }

        // When no state qualifies, the child views and the click listener keep what they had.
        if (currentState != null) {
            // set data on view when the state is good
            if (!TextUtils.isEmpty(currentState.titleSpan)) {
                nameText.setHtmlFromString(currentState.titleSpan);
                nameText.setVisibility(VISIBLE);
            } else {
                nameText.setHtmlFromString("");
                nameText.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(currentState.timerSpan)) {
                timeRemainingText.setHtmlFromString(currentState.timerSpan);
                timeRemainingText.setVisibility(VISIBLE);
            } else {
                timeRemainingText.setHtmlFromString("");
                timeRemainingText.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(currentState.mainColor)) {
                mainTrapezoid.setColor(ColorHelper.parseColor(currentState.mainColor));
            } else {
                // An empty colour sets a transparent background on the trapezoid instead of
                // calling setColor.
                mainTrapezoid.setBackgroundColor(Color.TRANSPARENT);
            }

            if (!TextUtils.isEmpty(currentState.accentColor)) {
                accentTrapezoid.setColor(ColorHelper.parseColor(currentState.accentColor));
            } else {
                accentTrapezoid.setBackgroundColor(Color.TRANSPARENT);
            }

            if (!TextUtils.isEmpty(currentState.tintColor)) {
                tintView.setBackgroundColor(ColorHelper.parseColor(currentState.tintColor));
            } else {
                tintView.setBackgroundColor(Color.TRANSPARENT);
            }

            if (!TextUtils.isEmpty(currentState.imageUrl)) {
                // The EVENT_LIST image type turns the state's image path into a full URL before
                // loading.
                ImageLoaderHelper.loadImageFromUrl(image, ImageType.EVENT_LIST.buildUrl(currentState.imageUrl));
                image.setVisibility(VISIBLE);
            } else {
                image.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(currentState.protocolUri)) {
                // The whole tile is clickable only while the chosen state has a link.
                setOnClickListener(this);
            } else {
                setOnClickListener(null);
            }

            if (!flashFindsV1.finished && handler != null) {
                // post a rebind to view when this state expires
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // call notify data set changed silently to update this view and rebind with the next valid state
                            AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildNotifyDataSetChangedUri(flashFindsV1.contentPosition, 1), null, null, -1, -1, flashFindsV1.contentPosition);
                        } catch (HandledException e) {
                            //nothing to do, already logged
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }
                }, (currentState.endTimeSeconds * 1000L) - System.currentTimeMillis() + 500);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // rebind so the expiry rebind is scheduled again after a detach
            if (flashFindsV1 != null && handler != null) {
                // Detaching cancels the pending rebind, so it has to be rescheduled here; time may
                // have passed, so the state is chosen afresh.
                setState();
            }
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Keeps the runnable from firing for a view that is no longer shown.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            int height;
            int width;

            // The model's size includes padding, so padding is subtracted before the specs are
            // built.
            if (heightPx != 0) {
                int specSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (getLayoutParams());

                // resetting the height if the set height is bigger than what the parent wants
                height = heightPx - getPaddingTop() - getPaddingBottom();
                if (widthPx > 0) {
                    width = widthPx - getPaddingLeft() - getPaddingRight();
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }

                // Height is forced exactly when it exceeds what the parent offers or when a fixed
                // width is set. For example, heightPx 300 against a spec of 250 becomes EXACTLY
                // 300, while 200 against 250 with no width keeps the parent's spec.
                if (height > specSize || widthPx > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }

            }
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // Runs after any failure above too, so the view is always measured with whatever specs had
        // been built by then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        try {
            // Uses the state chosen last rather than the model, so the link matches what is on
            // screen.
            if (currentState != null && !TextUtils.isEmpty(currentState.protocolUri)) {
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(currentState.protocolUri), null, null);
            }
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
