/*
 * A tappable compound view that pairs a heart switcher with an HTML label and is driven by a Love
 * object. setData stores the Love and section context, then derives the enabled and filled states;
 * setFavoriteFilled picks the label. A click passes both objects to
 * FavoriteHelper.attemptFavoriteIntent and keeps the returned id. While the view is attached to a
 * window it is registered on the Otto bus, so a LoginSuccessEvent hands that id and the context to
 * makeFavoriteIntent. XML attributes for a fixed label, a ripple style and an icon size are read
 * in the constructor and applied in onFinishInflate after the child layout exists.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.extensions.RippleStyle;
import com.dortatia.android.extensions.ViewKt;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A Favoritable Button.
 *
 */
public class FavoriteButton extends RelativeLayout implements View.OnClickListener {

    private Love mLove;
    private SectionsHelper.SectionContext mSectionContext;
    /**
     * Written by onClick and read by handleLoginSuccessEvent. It stays null until the first click.
     */
    private String mFavoriteEventBusId;

    private FavoriteSwitcherView mFavoriteSwitcher;
    private HtmlTextView mText;

    private RippleStyle rippleStyle;
    /**
     * Fixed label from XML. When it is non-empty it replaces the Love CTA text in every filled
     * state.
     */
    private String textValue;
    /**
     * Pixel size from XML. It stays 0 when the attribute is absent, which leaves the switcher's
     * layout size untouched.
     */
    private int iconSize;

    public FavoriteButton(Context context) {
        super(context);
        // The inflater calls onFinishInflate only for XML-created views, so this code-only path
        // calls it directly. No attributes are read here, so there is no ripple, no fixed text and
        // no icon resize.
        onFinishInflate();
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read during construction, before XML inflation finishes and calls
        // onFinishInflate, so the values are ready when they are applied.
        initWithAttributes(attrs);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithAttributes(attrs);
    }

    private void initWithAttributes(@Nullable AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.FavoriteButton);

        textValue = styledAttributes.getString(R.styleable.FavoriteButton_textValue);
        // Defaults to -1. Any value other than 0 or 1 leaves rippleStyle null, and onFinishInflate
        // then adds no ripple.
        int rippleInt = styledAttributes.getInt(R.styleable.FavoriteButton_rippleStyle, -1);
        if (rippleInt  == 0) {
            rippleStyle = RippleStyle.BORDERED;
        } else if (rippleInt  == 1) {
            rippleStyle = RippleStyle.BORDERLESS;
        }

        iconSize = styledAttributes.getDimensionPixelSize(R.styleable.FavoriteButton_heartIconSize, 0);

        // The TypedArray is returned to the pool and must not be read after this call.
        styledAttributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // attachToRoot is true, so the children become children of this view and the
            // findViewById calls below can find them.
            LayoutInflater.from(getContext()).inflate(R.layout.favorite_button, this, true);

            mFavoriteSwitcher = (FavoriteSwitcherView) findViewById(R.id.favorite_switcher);
            mText = (HtmlTextView) findViewById(R.id.favorite_span);

            if (rippleStyle != null) {
                ViewKt.addRipple(mFavoriteSwitcher, rippleStyle, true);
            }

            if (iconSize > 0 ) {
                ViewGroup.LayoutParams layoutParams = mFavoriteSwitcher.getLayoutParams();
                layoutParams.height = iconSize;
                layoutParams.width = iconSize;
                mFavoriteSwitcher.setLayoutParams(layoutParams);
            }

            // register ourselves as the onClickListener
            setOnClickListener(this);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            // Registration on attach and unregistration on detach keep only on-screen buttons
            // subscribed. A detached button therefore misses LoginSuccessEvents.
            EventBusProvider.getInstance().register(this);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            EventBusProvider.getInstance().unregister(this);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View view) {

        try {
            // mLove and mSectionContext are passed as they stand, including null if setData was
            // never called.
            mFavoriteEventBusId = FavoriteHelper.attemptFavoriteIntent(mLove, mSectionContext);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        try {
            // The switcher's own setEnabled swaps the animated heart for the disabled image. The
            // parent call then blocks click handling when enabled is false.
            mFavoriteSwitcher.setEnabled(enabled);
            super.setEnabled(enabled);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(Love love, SectionsHelper.SectionContext sectionContext) {
        // Defaults to skipping the animation, so binding data shows the state at once.
        setData(love, sectionContext, true);
    }

    /**
     * The Switcher requires the Love Object so it knows what the Love CTAs are
     * @param love The data object from sections.
     */
    public void setData(Love love, SectionsHelper.SectionContext sectionContext, boolean skipAnimation) {
        mLove = love;
        mSectionContext = sectionContext;

        // Example: a null Love gives a disabled, unfilled button, and its label comes from
        // textValue or is hidden.
        setEnabled(mLove != null && mLove.getIsLovable());
        setFavoriteFilled(mLove != null && mLove.getIsLovedByCustomer(), skipAnimation);
    }

    public void setFavoriteFilled(boolean filled) {
        // This programmatic path animates by default.
        setFavoriteFilled(filled, false);
    }

    /**
     * Useful for programmatically setting the Filled State.
     * @param filled the Filled State
     */
    public void setFavoriteFilled(boolean filled, boolean skipAnimation) {
        // mFavoriteSwitcher is set in onFinishInflate, so this must not run before inflation.
        mFavoriteSwitcher.setFilled(filled, skipAnimation);

        String ctaText;

        if(mLove == null) {
            ctaText = null;
        } else if(filled) {
            ctaText = mLove.lovedTextSpan;
        } else {
            ctaText = mLove.unlovedTextSpan;
        }

        // Priority runs fixed XML text first, then hiding when the CTA is empty, then the CTA that
        // matches the filled state.
        if(textValue != null && !textValue.isEmpty()) {
            mText.setHtmlFromString(textValue);
            mText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(ctaText)) {
            //there is no CTA text for the switcher, so be blank
            mText.setHtmlFromString("");
            mText.setVisibility(View.GONE);
        } else {
            mText.setHtmlFromString(ctaText);
            mText.setVisibility(View.VISIBLE);
        }
    }

    public void setTextGravity(int gravity) {
        // Applies to the label only, not to the switcher.
        mText.setGravity(gravity);
    }


    /**
     * Otto delivers LoginSuccessEvent here only while the view is registered, which is between
     * attach and detach.
     */
    @Subscribe
    public void handleLoginSuccessEvent(LoginSuccessEvent event) {
        try {
            FavoriteHelper.makeFavoriteIntent(event, mFavoriteEventBusId, mSectionContext);
        } catch(HandledException e){
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

}
