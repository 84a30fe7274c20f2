/*
 * Tile that shows a filler image sized by its model and, when clicked, opens the model's protocol
 * URI. setData stores the model's dimensions and applies either its tile margin to the image or
 * the shared tile layout params. onMeasure then uses those dimensions to pick and load an image,
 * so setData must run before the first measure.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuImageView;

public class FillerTileView extends FrameLayout implements View.OnClickListener {

  FillerTileV1Model mFillerTileV1;
  ZuImageView mainImage;
  /**
   * Target size taken from the model; a height of 0 means no fixed size, and a width of 0 keeps
   * the parent's width.
   */
  private int mHeightPx;
  private int mWidthPx;

  public FillerTileView(Context context) {
    super(context);
  }

  public FillerTileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FillerTileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setData(FillerTileV1Model fillerTileV1) {
    this.mFillerTileV1 = fillerTileV1;

    mHeightPx = mFillerTileV1.getHeight();
    mWidthPx = mFillerTileV1.getWidth();

    int tileMargin = fillerTileV1.getTileMargin();

    ImageHelper.setBackgroundColorForViewOtherwiseGoBackToDefaultBackgroundColor(this, fillerTileV1.getBorderBackgroundColor());

    // With a positive margin the view's own padding is cleared and the margin moves to the image:
    // on the left always, on the right only at the end of a row. E.g. margin 8 gives every tile 8
    // on the left and only the last tile 8 on the right, so neighbours share one gap.
    if (tileMargin > 0) {
      setPadding(0, 0, 0, 0);
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mainImage.getLayoutParams();
      marginLayoutParams.leftMargin = tileMargin;

      if (fillerTileV1.isEndOfRow()) {
        marginLayoutParams.rightMargin = tileMargin;
      } else {
        marginLayoutParams.rightMargin = 0;
      }
      mainImage.setLayoutParams(marginLayoutParams);
    } else {
      // A zero or negative margin falls back to the shared helper with the start-of-row and
      // full-width flags.
      SectionsHelper.setItemLayoutParamsForTile(this, fillerTileV1.isStartOfRow(), fillerTileV1.shouldShowFullWidth());
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      mainImage = (ZuImageView) findViewById(R.id.main_image);
      setOnClickListener(this);
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      if (mHeightPx != 0) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // E.g. 200 with padding 10+10 gives 180.
        int heightToUse = mHeightPx - getPaddingTop() - getPaddingBottom();

        // A model width forces an exact width as well, replacing the parent's.
        if (mWidthPx > 0) {
          widthSize = mWidthPx - getPaddingLeft() - getPaddingRight();
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }

        // The image is loaded for the final size only when the height or the width is forced;
        // otherwise neither spec changes and nothing is loaded in this pass.
        if (heightToUse > heightSize || mWidthPx > 0) {
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightToUse, MeasureSpec.EXACTLY);
          ImageHelper.loadImageByAspectRatio(mainImage, widthSize, heightToUse, mFillerTileV1.images);
        }
      } else {
        // Without a target height the image is chosen by minimum width alone.
        ImageHelper.loadImageByMinWidth(mainImage, mFillerTileV1.images);
      }
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
    // Outside the try so measuring always happens.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onClick(View view) {
    try {
      // Legacy URIs are converted first; an empty result records no interaction.
      String protocolUri = UriHelper.Navigation.convertLegacyUri(mFillerTileV1.protocolUri).toString();

      if (!TextUtils.isEmpty(protocolUri)) {
        AnalyticsHelper.performInteraction(mFillerTileV1, AnalyticsHelper.DLRAction.CLICK, Uri.parse(protocolUri));
      }
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  public String getContentId() {
    return mFillerTileV1.contentId;
  }
}
