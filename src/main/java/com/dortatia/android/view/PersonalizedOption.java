/*
 * Shows one option of a single-select step: its label as HTML, a check mark and a background that
 * reflect whether it is selected. A tap anywhere on the view calls the listener passed to setData.
 * setSelectedState can also be called alone to change only the look without rebinding the option.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizedOption extends ConstraintLayout implements View.OnClickListener{

    HtmlTextView mText;
    ImageView mCheckImage;
    LinearLayout mContainer;

    ProductPersonalizationV1Model.PersonalizationStep.SingleSelect.Option mItem;
    OptionClickListener mOptionClickListener;

    public PersonalizedOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PersonalizedOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizedOption(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mText = findViewById(R.id.option_text);
        mCheckImage = findViewById(R.id.option_check);
        mContainer =  findViewById(R.id.option_container);
        // The whole layout is the click target, so taps on the label or check both count.
        this.setOnClickListener(this);
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.SingleSelect.Option option, boolean selected, OptionClickListener optionClickListener) {
        mItem = option;
        mOptionClickListener = optionClickListener;
        mText.setHtmlFromString(option.label);
        setSelectedState(selected);
    }

    @Override
    public void onClick(View view) {
        // onOptionClick takes no argument, so each option needs its own listener that already
        // knows which option it stands for.
        mOptionClickListener.onOptionClick();
    }

    /**
     * Selected shows the check and the selected background; unselected removes the check with GONE
     * and uses the normal background.
     */
    public void setSelectedState(boolean selected) {
        if (selected) {
            mCheckImage.setVisibility(View.VISIBLE);
            mContainer.setBackground(getResources().getDrawable(R.drawable.image_label_background_selected));
        } else {
            mCheckImage.setVisibility(View.GONE);
            mContainer.setBackground(getResources().getDrawable(R.drawable.image_label_background));
        }
    }

    /**
     * Callback for a tap on one option; it carries no data, so the implementation must know which
     * option it belongs to.
     */
    public interface OptionClickListener {
        void onOptionClick();
    }
}
