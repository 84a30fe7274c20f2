/*
 * Button styled in code as a removable filter chip. Each constructor calls init, which sets the
 * unselected border background, 8dp horizontal padding, start and vertical-center gravity, 16sp
 * normal text and a close icon on the right.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.dortatia.android.R;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Custom ui element to support filter chips
 */

public class FilterChipButton extends AppCompatButton {

  public FilterChipButton(Context context) {
    super(context);
    init();
  }

  public FilterChipButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FilterChipButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Runs after super has applied any layout attributes, so these values replace matching ones set
   * in XML. It is public and reapplies the same styling if called again.
   */
  public void init() {
    try {
      setBackground(getResources().getDrawable(R.drawable.filter_toggle_unselected_border));

      int padding = DisplayUtil.convertDpToPx(8);
      setPadding(padding, 0, padding, 0);
      setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      setTextSize(16);
      setTypeface(null, Typeface.NORMAL);
      setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_stroke_close, 0);
      // The icon gap is twice the side padding, 16dp.
      setCompoundDrawablePadding(padding * 2);

    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }
}
