/*
 * A heart icon that fades between a loved and an unloved child inside a ViewAnimator, with a
 * separate image shown instead when disabled. The loved child is recognized by a tag equal to the
 * favorite_switcher_love string. setFilled steps to the next child only when the current child
 * does not match the requested state, and isFilled reads the same tag. All the other methods use
 * the fields set in onFinishInflate, so inflation must have finished first.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.dortatia.android.R;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * A Switcher (Button) view for using animated icon switchers for 'Love'.
 * 
 */
public class FavoriteSwitcherView extends RelativeLayout {
    private ViewAnimator mAnimatorContainer;
    private ImageView mDisabledImage;

    public FavoriteSwitcherView(Context context) {
        // This constructor does not call onFinishInflate, so the child layout is set up only when
        // the inflater calls it.
        super(context);
    }

    public FavoriteSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.favorite_switcher, this, true);

            mAnimatorContainer = (ViewAnimator) findViewById(R.id.animator_container);
            mDisabledImage = (ImageView) findViewById(R.id.heart_disabled);

            // With this flag the first child also fades in when first shown, not only on later
            // switches.
            mAnimatorContainer.setAnimateFirstView(true);
            final Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            final Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            mAnimatorContainer.setInAnimation(in);
            mAnimatorContainer.setOutAnimation(out);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }


    /**
     * Useful for programmatically setting the Filled State.
     * @param isFilled the Filled State
     * @param skipAnimation switch without the in/out animations
     */
    public void setFilled(boolean isFilled, boolean skipAnimation) {
        // The current animations are saved so they can be cleared for an instant switch and
        // restored afterwards, letting later calls still fade.
        Animation currentInAnimation = mAnimatorContainer.getInAnimation();
        Animation currentOutAnimation = mAnimatorContainer.getOutAnimation();
        if (skipAnimation) {
            mAnimatorContainer.setInAnimation(null);
            mAnimatorContainer.setOutAnimation(null);
        }
        if (isFilled) {
            // Example: asking for filled while the loved child is already showing does nothing;
            // asking while the unloved child is showing steps forward once.
            if (!getLovedTag().equals(mAnimatorContainer.getCurrentView().getTag())) {
                mAnimatorContainer.showNext();
            }
        } else {
            if (getLovedTag().equals(mAnimatorContainer.getCurrentView().getTag())) {
                mAnimatorContainer.showNext();
            }
        }
        if (skipAnimation) {
            mAnimatorContainer.setInAnimation(currentInAnimation);
            // Restoring the animations here keeps one skipped switch from disabling fades for
            // every later call.
            mAnimatorContainer.setOutAnimation(currentOutAnimation);
        }
    }

    public boolean isFilled() {
        return getLovedTag().equals(mAnimatorContainer.getCurrentView()
                .getTag());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled shows the animator and hides the disabled image; disabled does the reverse. The
        // two are never visible together.
        mAnimatorContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mDisabledImage.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private String getLovedTag() {
        // Read from resources on each call. It must match the tag set on the loved child in
        // favorite_switcher.
        return getContext().getResources().getString(R.string.favorite_switcher_love);
    }
}
