/*
 * Shows a titled content panel pinned to the bottom of a parent container. It fades in, collapses
 * or expands its content height when the title is tapped, and fades out on dismissal. Construction
 * registers the dialog with the coordinator, which later calls setBottomOffset to slide each
 * registered dialog up or back down. show must run first, because it creates the views that
 * expand, collapse, dismiss and offset changes animate. Until then those fields are null and the
 * animations are skipped.
 */
package com.dortatia.android.view.floatingbottomdialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Floating view that displays at the bottom of the screen over other content. This presentation
 * is based on the BottomSheet design.
 */
public class FloatingBottomDialog {

    /**
     * The height animation and the arrow rotation share this duration, so both finish together.
     */
    private static final int EXPAND_COLLAPSE_ANIM_DURATION_MS = 300;
    private static final int OFFSET_TRANSLATE_ANIM_DURATION_MS = 300;
    private static final int FADE_ANIM_DURATION_MS = 500;

    private static final boolean USE_ANIMATION = true;

    public enum ViewState {
        COLLAPSED,
        EXPANDED
    }

    /**
     * Set as soon as a collapse or expand starts, not when its animation ends, so a second tap
     * during an animation already targets the other state.
     */
    private ViewState viewState = ViewState.COLLAPSED;

    /**
     * Natural height of the content container, captured once at its first layout. expand animates
     * back to this value after a collapse has shrunk the container to zero.
     */
    private int measuredContentHeight;

    private final FloatingBottomDialogCoordinator dialogCoordinator;
    private final Activity activity;
    private ViewGroup parentViewContainer;

    @Nullable
    private ViewGroup contentViewContainer;
    @Nullable
    private View dialogView;
    @Nullable
    private ImageView arrowIcon;

    public FloatingBottomDialog(FloatingBottomDialogCoordinator dialogCoordinator,
                                Activity activity, ViewGroup parentViewContainer) {
        this.dialogCoordinator = dialogCoordinator;
        this.activity = activity;
        this.parentViewContainer = parentViewContainer;

        // The coordinator keeps only a weak reference, and its cleanup drops references whose
        // dialog has been collected, so such dialogs fall out of offset updates.
        this.dialogCoordinator.addDialog(this);
    }

    public void show(@NonNull String labelTitle, @NonNull View contentView) {
        final View floatingView = View.inflate(activity, R.layout.floating_bottomsheet_dialog, null);
        final HtmlTextView titleLabel = (HtmlTextView) floatingView
                .findViewById(R.id.floating_bottomsheet_dialog_title);
        final FrameLayout contentContainer = (FrameLayout) floatingView
                .findViewById(R.id.floating_bottomsheet_dialog_content);

        this.dialogView = floatingView;
        this.contentViewContainer = contentContainer;
        arrowIcon = (ImageView) floatingView.findViewById(R.id.floating_bottomsheet_dialog_arrow);

        titleLabel.setHtmlFromString(labelTitle);
        titleLabel.setOnClickListener(view -> toggleCollapseExpand());

        contentContainer.addView(contentView);

        // Add the floating view to the parent view
        parentViewContainer.addView(floatingView);

        // Set layout params for the floating view
        FrameLayout.LayoutParams floatingParams =
                (FrameLayout.LayoutParams) floatingView.getLayoutParams();
        // The cast only holds when the parent produces FrameLayout params. The view then spans the
        // parent's width, sits at its bottom edge and keeps a 16 dp margin on every side.
        floatingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        floatingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        floatingParams.gravity = Gravity.BOTTOM;
        final int margins = DisplayUtil.convertDpToPx(16);
        floatingParams.setMargins(margins, margins, margins, margins);

        ViewTreeObserver vto = contentContainer.getViewTreeObserver();

        // Wait for laying out of the content container to calculate view set
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SafetyHelper.tryCatch(() -> {
                    // Measured inside the layout callback because the container has no measured
                    // height until the first layout pass has run.
                    measuredContentHeight = contentContainer.getMeasuredHeight();
                    // Removing the listener makes this run once. Otherwise every later layout,
                    // including each frame of the height animation, would re-measure and call
                    // expand again.
                    contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // On this first call the current and target heights match, so expand only
                    // rotates the arrow to 180° and marks the dialog expanded.
                    expand();
                }, "show - onGlobalLayout error");

            }
        });

        if (dialogView != null) {
            // Starts fully transparent and fades to full opacity over 500 ms.
            dialogView.setAlpha(0f);
            // Starts at the coordinator's current offset, so a dialog shown while the drawer is
            // open sits above it.
            dialogView.setTranslationY(-dialogCoordinator.getBottomOffset());
            dialogView.animate().alpha(1f).setDuration(FADE_ANIM_DURATION_MS).start();
        }

    }

    public void dismiss() {
        if (dialogView != null) {
            // The collapse and the fade start together, so the content shrinks while the panel
            // fades out.
            collapse();
            dialogView.animate().alpha(0f).setDuration(FADE_ANIM_DURATION_MS)
                    .withEndAction(() -> {
                        SafetyHelper.tryCatch(() -> {
                            // Cleanup waits for the fade to end so the view stays on screen while
                            // it fades. Clearing dialogView afterwards turns later dismiss and
                            // offset calls into no-ops.
                            dialogCoordinator.removeDialog(this);
                            parentViewContainer.removeView(dialogView);
                            parentViewContainer = null;
                            dialogView = null;
                            contentViewContainer = null;
                        }, "dismiss - animation end action error");
                    })
                    .start();
        }
    }

    public void setBottomOffset(int offsetInPixels) {
        // The coordinator passes a positive distance, and negating it moves the view up. For
        // example, 132 becomes translationY -132, and 0 returns the view to its resting place.
        animateToOffset(-offsetInPixels);
    }

    private void animateToOffset(int offsetInPixels) {
        if (dialogView != null) {
            dialogView.animate()
                    .translationY(offsetInPixels)
                    .setDuration(OFFSET_TRANSLATE_ANIM_DURATION_MS)
                    .start();
        }
    }

    private void collapse() {
        animateCollapseExpand(contentViewContainer, 0, arrowIcon, 0f);
        viewState = ViewState.COLLAPSED;
    }

    private void expand() {
        animateCollapseExpand(contentViewContainer, measuredContentHeight, arrowIcon, 180f);
        viewState = ViewState.EXPANDED;
    }

    private void toggleCollapseExpand() {
        switch (viewState) {
            case EXPANDED:
                collapse();
                break;
            case COLLAPSED:
                expand();
                break;
        }
    }

    private void animateCollapseExpand(@Nullable final ViewGroup contentView, int newHeight,
                                       @Nullable ImageView arrowIcon, float arrowIconRotation) {
        if (contentView != null) {
            // Starts from the container's current measured height. Collapsing a 240 px container
            // therefore animates its height from 240 down to 0 over 300 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(
                    contentView.getMeasuredHeight(), newHeight).setDuration(EXPAND_COLLAPSE_ANIM_DURATION_MS);

            valueAnimator.addUpdateListener(animation -> {
                // Each frame writes a fixed pixel height into the container's layout params,
                // replacing whatever height its layout gave it, then requests layout so the parent
                // resizes.
                contentView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                contentView.requestLayout();
            });

            AnimatorSet animatorSet = new AnimatorSet();
            // The accelerate-decelerate curve reaches the height animator through the set that
            // plays it.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.play(valueAnimator);
            animatorSet.start();
        }

        if (arrowIcon != null) {
            // The arrow turns to 180° for the expanded state and back to 0° for the collapsed one.
            arrowIcon.animate().rotation(arrowIconRotation).setDuration(EXPAND_COLLAPSE_ANIM_DURATION_MS).start();
        }
    }
}
