/*
 * Button subclass that adds no behavior; its constructors only forward to AppCompatButton, so
 * styling comes from layout attributes or callers.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FilterToggleButton extends AppCompatButton {

  public FilterToggleButton(Context context) {
    super(context);
  }

  public FilterToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterToggleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

}
