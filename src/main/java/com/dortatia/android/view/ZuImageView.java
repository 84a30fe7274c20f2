/*
 * An image view that keeps its parent's fixed-aspect-ratio behaviour and shows a light gray
 * background while loading. Each constructor applies that background after the parent constructor
 * has run. It also records a weight passed in through setWeight.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dortatia.android.R;

import java.util.Random;

public class ZuImageView extends ZuFixedAspectRatioImageView {

  private static final String TAG = ZuImageView.class.getSimpleName();

  private Random random = new Random();

  /**
   * Defaults to 1 until setWeight replaces it.
   */
  protected int weight = 1;
  protected int weightSum;

  public ZuImageView(Context context) {
    super(context);
    setLoadingBackgroundColor();
  }

  public ZuImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLoadingBackgroundColor();
  }

  public ZuImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLoadingBackgroundColor();
  }

  @Override
  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setLoadingBackgroundColor() {
    // Skipped in the layout editor preview, so the color resource is looked up only at runtime.
    if (!isInEditMode()) {
      setBackgroundColor(getResources().getColor(R.color.light_gray));
    }
  }

  @Override
  public void setPressed(boolean pressed) {
    super.setPressed(pressed);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
  }
}
