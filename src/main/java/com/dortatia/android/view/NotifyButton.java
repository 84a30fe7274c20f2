/*
 * Shows and toggles a reminder held by a Notify object as a tappable compound view. The
 * constructors read the optional primaryButtonStyle attribute and inflate the notify_button layout
 * into this view, and onFinishInflate then finds the image and text views and makes the whole view
 * its own click listener. setData must run before updateView or a tap, since both read mNotify and
 * a tap also reads mSectionContext. A tap logs an analytics event for the pending action, flips
 * the local flag, redraws, passes the new state to SectionsHelper.setReminder and shows the
 * matching toast, logging any error instead of throwing it.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Notify;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Notify button that toggles a reminder state.
 */
public class NotifyButton extends RelativeLayout implements View.OnClickListener {
  /**
   * Shows a check or clock icon chosen by style and reminder state; it is hidden unless the notify
   * type is EVENT.
   */
  private ImageView mImageView;
  private Notify mNotify;
  private NotifyListener mNotifyListener;
  private HtmlTextView mTextSpan;
  /**
   * Picks the icon set and applies the purple button color in updateView.
   */
  private boolean isPrimaryButtonStyle;
  /**
   * Supplies the navigation URI and action path used for the tap analytics.
   */
  private SectionsHelper.SectionContext mSectionContext;

  public NotifyButton(Context context) {
    super(context);
    init(null);
  }

  public NotifyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public NotifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
   try {
      if (attrs != null) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NotifyButton);
        // primaryButtonStyle defaults to false when the attribute is absent or the view is built in
        // code.
        isPrimaryButtonStyle = a.getBoolean(R.styleable.NotifyButton_primaryButtonStyle, false);
        // Returns the TypedArray for reuse, so it must not be read after this call.
        a.recycle();
      }

      // attachToRoot is true, so the layout's views are added as children of this RelativeLayout.
      LayoutInflater.from(getContext()).inflate(R.layout.notify_button, this, true);
    } catch (HandledException t) {
      // nothing to do, already handled
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      mImageView = findViewById(R.id.notify_image);
      mTextSpan = findViewById(R.id.notify_text_span);
      setOnClickListener(this);
    } catch (HandledException t) {
      // nothing to do, already handled
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  @Override
  public void onClick(View v) {
    try {
      // Logged before the toggle, so the path matches the action the tap is about to perform: with
      // no reminder set it logs registerPath, with one set it logs deregisterPath.
      AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(mSectionContext.getNavigationUri(), 
        AnalyticsHelper.ActionZip.TAP, 
        AnalyticsHelper.ActionObject.buildFromString(
          mSectionContext.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
          UriHelper.AnalyticsNew.buildUriFromIncompleteUriString(
            !mNotify.isReminderSet() ? mNotify.registerPath
              : mNotify.deregisterPath)));

      if (mNotifyListener != null) {
        // The listener hears about the start before any state changes.
        mNotifyListener.onNotifyStart();
      }
      // toggle local state
      mNotify.setReminder(!mNotify.isReminderSet());
      // Redraws from the flipped flag, so the icon and text show the new state before
      // SectionsHelper.setReminder is called with it.
      updateView();

      // mark the product as notify me or not
      SectionsHelper.setReminder(getContext(), mNotify, mNotifyListener, null);

      // Display the register/deregister message if available
      if (mNotify.isReminderSet() && !TextUtils.isEmpty(mNotify.registerMessage)) {
        // The flag has already been flipped, so a newly set reminder shows registerMessage and a
        // cleared one shows deregisterMessage; an empty message shows no toast.
        Toast.makeText(getContext(), mNotify.registerMessage, Toast.LENGTH_SHORT).show();
      } else if (!mNotify.isReminderSet() && !TextUtils.isEmpty(mNotify.deregisterMessage)) {
        Toast.makeText(getContext(), mNotify.deregisterMessage, Toast.LENGTH_SHORT).show();
      }
    } catch (HandledException t) {
      // nothing to do, already handled
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  public void updateView() {
    toggleReminderImageViewState();
    // Only EVENT notifies show the icon; other types remove it from the layout.
    mImageView.setVisibility(mNotify.type == Notify.NotifyType.EVENT ?
        View.VISIBLE :View.GONE);

    if (isPrimaryButtonStyle) {
      // Reapplied on every redraw for the primary style, with purple as the color.
      SectionsHelper.setButtonStyle(this, getResources().getColor(R.color.discovery_purple), 0);
    }

   // A set reminder shows registerSpan and a cleared one shows deregisterSpan.
   final String textSpan = mNotify.isReminderSet() ? mNotify.registerSpan : mNotify.deregisterSpan;
   if (TextUtils.isEmpty(textSpan)) {
     // The old HTML is cleared before hiding so no text from the previous state remains.
     mTextSpan.setHtmlFromString("");
     mTextSpan.setVisibility(View.GONE);
   } else {
     mTextSpan.setHtmlFromString(textSpan);
     mTextSpan.setVisibility(View.VISIBLE);
   }
}

 /**
  * Primary style shows a large check when set and no image when cleared; the other style switches
  * between a solid clock when set and an outline clock when cleared.
  */
 private void toggleReminderImageViewState() {
    if (isPrimaryButtonStyle) {
      if (mNotify.isReminderSet()) {
        mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.check_large));
      } else {
        mImageView.setImageDrawable(null);
      }
    } else {
      if (mNotify.isReminderSet()) {
        mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_flat_clock_solid));
      } else {
        mImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_flat_clock_outline));
      }
    }
  }

  /**
   * Set the notify button's state
   *
   * @param notify                 The notify
   * @param notifyListener         The notify listener
   * @param sectionContext         The section context
   */
  public void setData(Notify notify, NotifyListener notifyListener, SectionsHelper.SectionContext sectionContext) {
    // Stores the state first because updateView and onClick read these fields.
    mNotify = notify;
    mNotifyListener = notifyListener;
    mSectionContext = sectionContext;
    updateView();
  }

  /**
   * Interface to be implemented by client to get results
   */
  public interface NotifyListener {
    /**
     * Called from onClick before the local toggle; the listener is also handed to
     * SectionsHelper.setReminder together with the Notify.
     */
    void onNotifyStart();
    void onNotifyEnd();
    void onNotifyError();
  }
}
