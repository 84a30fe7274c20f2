/*
 * Shows a header image and a row of styled buttons built from a ButtonStack. onFinishInflate finds
 * the header image. setData then stores the stack, width and click listener and calls init. init
 * sizes the image from the stack's dimensions, loads its background, and rebuilds the button
 * container with one button per TreatmentButton and a divider between each pair. A button tap
 * hands the tapped view and that button's URI to the listener given to setData.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ButtonStack;
import com.dortatia.android.network.dto.TreatmentButton;
import com.dortatia.android.network.dto.TreatmentDimensions;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.TreatmentPropertyHelper;

import java.util.List;

public class ButtonStackLayout extends RelativeLayout {

    private static final String TAG = ButtonStackLayout.class.getSimpleName();

    ButtonStack buttonStack;

    /**
     * Gets the tapped button view together with the URI taken from its TreatmentButton when the
     * tap happens.
     */
    public interface OnClickListener {
        void onClick(View view, Uri uri);
    }

    ButtonStackLayout.OnClickListener onClickListener;

    ZuImageView mainImage;

    int width;

    public ButtonStackLayout(Context context) {
        super(context);
    }

    public ButtonStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonStackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call this only after inflation, because init uses mainImage, which onFinishInflate assigns.
     * Each call rebuilds the buttons from the new stack.
     */
    public void setData(ButtonStack buttonStack, int width, ButtonStackLayout.OnClickListener onClickListener) {
        this.buttonStack = buttonStack;
        this.onClickListener = onClickListener;
        this.width = width;

        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Any exception from the lookup or the cast is logged, except HandledException, which
            // is dropped without logging. Either way mainImage stays null.
            mainImage = (ZuImageView) findViewById(R.id.button_stack_header_image);

        } catch (HandledException he) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private void init() {
        TreatmentDimensions.Dimension dimension = TreatmentPropertyHelper.getCorrectDimension(buttonStack.dimensions);

        // The casts to double stop integer division. For example, 4 by 3 gives 1.333 instead of 1,
        // and 1200 by 600 gives 2.0.
        mainImage.setAspectRatio((double)dimension.width/(double)dimension.height);

        String backgroundImageUrl = TreatmentPropertyHelper.getImageUrl(buttonStack.background.image_urls);
        ImageLoaderHelper.loadImageFromUrl(mainImage, backgroundImageUrl);

        // With an empty button list the container is neither cleared nor recolored, so any buttons
        // from an earlier setData call stay on screen.
        if (buttonStack != null && buttonStack.buttons.size() > 0) {
            final List<TreatmentButton> buttons = buttonStack.buttons;

            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            final LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.button_stack_container);
            // Clears the children so repeated setData calls don't stack new buttons on top of old
            // ones.
            buttonContainer.removeAllViews();
            buttonContainer.setBackgroundColor(ColorHelper.parseColor(buttonStack.button_bar_color));

            for (final TreatmentButton button : buttons) {

                Button buttonView = (Button) inflater.inflate(R.layout.button_stack_button, buttonContainer, false);

                // Builds a state selector from three colors: active, focused and default.
                Drawable background = ButtonStyleHelper.makeButtonSelector(
                        ColorHelper.parseColor(button.background_color.active),
                        ColorHelper.parseColor(button.background_color.focused),
                        ColorHelper.parseColor(button.background_color.defaultColor));

                ColorStateList buttonTextColor = ButtonStyleHelper.makeButtonTextSelector(
                        ColorHelper.parseColor(button.text_color.active),
                        ColorHelper.parseColor(button.text_color.focused),
                        ColorHelper.parseColor(button.text_color.defaultColor));

                buttonView.setText(button.label);

                buttonView.setTextColor(buttonTextColor);
                // newDrawable gives each button its own Drawable created from the selector's
                // constant state.
                buttonView.setBackground(background.getConstantState().newDrawable());

                //remove the default state list animation so the button stays flat
                buttonView.setStateListAnimator(null);

                // With no listener, the buttons are built but taps do nothing here.
                if (onClickListener != null) {
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                onClickListener.onClick(view, button.getUri());

                            } catch (HandledException e) {

                            } catch (Throwable e) {
                                ErrorHelper.log(e);
                            }
                        }
                    });
                }

                buttonContainer.addView(buttonView);

                // Each divider takes the default background color of the button just before it.
                View dividerView = inflater.inflate(R.layout.divider_view, buttonContainer, false);

                dividerView.setBackgroundColor(ColorHelper.parseColor(button.background_color.defaultColor));

                buttonContainer.addView(dividerView);

            }
            // Drops the trailing divider so dividers only sit between buttons. For example, 3
            // buttons add 6 children, and removing index 5 leaves 5. The loop ran at least once
            // because the list size is above 0, so a child always exists here.
            buttonContainer.removeViewAt(buttonContainer.getChildCount() - 1);

        }
    }

    public ZuImageView getMainImage() {
        return mainImage;
    }
}
