/*
 * Renders one event tile in a sections list. onFinishInflate looks up the child views once, and
 * setData binds an EventV1Model (or its EventV2Model and HeroV1Model subtypes) into them. setData
 * chooses between a static image and an inflated hero media view, and aligns the text by whether a
 * corner action exists. It stores the model, position and section context in fields that onClick,
 * onSuccess and onMeasure read later, so setData has to run before the tile is clicked or its
 * image loads; otherwise the null context throws and the error is only logged. The view is
 * registered on the shared event bus only while attached.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.EventV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.model.panel.cell.HeroV1Model;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.TileHeight;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Event
 * Image (header) or hero media
 * * Event Name
 * * MetaDescription (sub-header)
 * * Corner action
 * * Icon
 * * Flag
 * * Snipe
 */
public class EventView extends LinearLayout implements View.OnClickListener, ImageLoaderHelper.ImageLoaderCallback {

  private static final String TAG = EventView.class.getSimpleName();

  SquareZuImageView mImageView;
  HtmlTextView mEventMetaTitle;
  HtmlTextView mEventMetaDescription;
  SnipeLayout mSnipeLayout;
  SnipeLayout mEventFlag;
  ViewGroup mTextContainer;
  /**
   * Text container height as inflated; setData restores it on every bind so a view first bound to
   * a hero model and then to another model gets its original height back.
   */
  private int mTextContainerHeight;
  CornerActionView mCornerActionView;

  private IconsView iconsViewContainer;
  private FrameLayout zuMediaViewContainer;
  private ZuMediaViewHp zuMediaViewHp;

  TextView mEventIdOverlay;
  TextView mEventStartOverlay;
  TextView mEventEndOverlay;

  /**
   * Target tile height from setData; 0, the value before any bind, makes onMeasure pass the
   * parent's spec through unchanged.
   */
  private int mHeightPx;
  private EventV1Model mSection;
  int mPosition;
  SectionsHelper.SectionContext mSectionContext;
  /**
   * Base text-container color kept so setSelectedBackground can reapply or darken it without the
   * model; white until setData parses one.
   */
  int mBackgroundColor = Color.WHITE;
  /**
   * Event of the bound model, read on click to build the navigation URI.
   */
  EventV2 mStandardEvent;

  public EventView(Context context) {
    super(context);
  }

  public EventView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EventView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Lookups happen once here so each bind reuses them, and the text container's layout height is
   * captured before any bind can change it. A failure other than HandledException is logged and
   * leaves the later fields null.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      setOnClickListener(this);
      mImageView = (SquareZuImageView) findViewById(R.id.event_image);
      mEventMetaTitle = findViewById(R.id.event_meta_title);
      mEventMetaDescription = findViewById(R.id.event_meta_description);
      mSnipeLayout = (SnipeLayout) findViewById(R.id.event_snipe);
      mEventFlag = (SnipeLayout) findViewById(R.id.event_flag);
      mTextContainer = (ViewGroup) findViewById(R.id.event_text_container);
      mTextContainerHeight = mTextContainer.getLayoutParams().height;
      mCornerActionView = (CornerActionView) findViewById(R.id.corner_action_icon);
      zuMediaViewContainer = findViewById(R.id.zu_media_view_container);
      iconsViewContainer = (IconsView) findViewById(R.id.icons_container);

      // Only inflate the overlay when the admin overlay is enabled
      if (DortatiaPreferences.getInstance().getAdminShowOverlay()) {
        inflateOverlay();
      }
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  /**
   * A ViewStub can be inflated only once, which is why setData calls this only while
   * mEventIdOverlay is still null.
   */
  private void inflateOverlay() {
    ViewStub eventOverlayStub = (ViewStub) findViewById(R.id.overlay_event_stub);
    ViewGroup group = (ViewGroup) eventOverlayStub.inflate();
    mEventIdOverlay = group.findViewById(R.id.overlay_event_id);
    mEventStartOverlay = group.findViewById(R.id.overlay_event_start_date);
    mEventEndOverlay = group.findViewById(R.id.overlay_event_end_date);
  }

  /**
   * Each reporter present in the section context is told this tile's position, then the target URI
   * is chosen: the event's protocolUri when non-empty, otherwise one built from its id, e.g. id 42
   * goes to buildEventUri("42"). The click is then handed to analytics with the bound model.
   */
  @Override
  public void onClick(View v) {
    try {
      if (mSectionContext.getImageOptimizationReporter() != null) {
        mSectionContext.getImageOptimizationReporter().onClick(mPosition);
      }

      if (mSectionContext.getImpressionReporter() != null) {
        mSectionContext.getImpressionReporter().onClick(mPosition);
      }

      // Both the impression reporter and the deprecated impression reporter are notified
      if (mSectionContext.getDeprecatedImpressionReporter() != null) {
        mSectionContext.getDeprecatedImpressionReporter().onClick(mPosition);
      }

      Uri uri;
      if(!TextUtils.isEmpty(mStandardEvent.protocolUri)){
       uri = Uri.parse(mStandardEvent.protocolUri);
      }else{
        uri = UriHelper.Navigation.buildEventUri(String.valueOf(mStandardEvent.id));
      }

      AnalyticsHelper.performInteraction(mSection, AnalyticsHelper.DLRAction.CLICK, uri);
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  /**
   * Paired with the unregister in onDetachedFromWindow so the bus holds this view only while it is
   * attached to a window.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      EventBusProvider.getInstance()
          .register(this);
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      EventBusProvider.getInstance()
          .unregister(this);
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  /**
   * Result comes from ImageOptimizeHelper measuring the tile's image view inside recyclerView.
   */
  public boolean isImageViewVisible(int index, RecyclerView recyclerView) {
    return ImageOptimizeHelper.isImageViewVisible(recyclerView, mImageView);
  }

  /**
   * Same image view, judged by HpVideoHelper's mostly-visible test.
   */
  public boolean isImageViewMostlyVisible(int index, RecyclerView recyclerView){
    return HpVideoHelper.isImageViewMostlyVisible(recyclerView, mImageView);
  }

  /**
   * An image counts as loaded as soon as the image view holds a drawable.
   */
  public boolean isImageLoaded(int index) {
    return mImageView.getDrawable() != null;
  }

  /**
   * setData passes this view as the load callback only when an optimization reporter exists; the
   * check is repeated because mSectionContext is replaced on every bind.
   */
  @Override
  public void onSuccess() {
    try {
      if (mSectionContext.getImageOptimizationReporter() != null) {
        mSectionContext.getImageOptimizationReporter().onImageLoaded(mPosition);
      }
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }
  /**
   * Every visibility, layout rule and text is set in both branches of each choice, so nothing from
   * a previous bind survives. backgroundColor colors the whole tile, while an EventV2Model's own
   * backgroundColor colors only the text container; heightPx is kept for onMeasure.
   */
  public void setData(EventV1Model section, int position, boolean isSelected, @Nullable String backgroundColor,
                      boolean isTwoColumn, boolean isHeroTile, int heightPx, SectionsHelper.SectionContext sectionContext) {
    try {
      Flag flag = section.flag;
      EventV2 event = section.event;
      List<Icon> icons = section.icons;

      String metaTitleOverride=null;
      String metaDescriptionOverride=null;
      String textBackgroundColor = null;
      // Reset before the subtype checks so only a HeroV1Model bind gets the taller vertical text
      // height.
      mTextContainer.getLayoutParams().height = mTextContainerHeight;
      // The V2 span fields may be null, and then the event's own name and description are used
      // below.
      if(section instanceof EventV2Model) {
        EventV2Model eventV2Model = (EventV2Model) section;
        metaTitleOverride = eventV2Model.metaTitleSpan;
        metaDescriptionOverride = eventV2Model.metaDescriptionSpan;
        textBackgroundColor = eventV2Model.backgroundColor;
      } else if (section instanceof HeroV1Model) {
        mTextContainer.getLayoutParams().height = new TileHeight().getEventVerticalTextContainerHeightPx();
      }

      mSection = section;
      mSectionContext = sectionContext;
      mHeightPx = heightPx;
      mPosition = position;

      mStandardEvent = event;

      RelativeLayout.LayoutParams eventDescriptionParams = (RelativeLayout.LayoutParams) mEventMetaDescription.getLayoutParams();
      RelativeLayout.LayoutParams eventTitleParams = (RelativeLayout.LayoutParams) mEventMetaTitle.getLayoutParams();
      CornerAction cornerAction = mSection.cornerAction;

      // A non-empty corner action sits at one side, so title and description are left-aligned;
      // otherwise both are centered. Each branch first removes the other rule because
      // RelativeLayout params keep rules added by earlier binds.
      if(cornerAction != null && !cornerAction.isEmpty()){
        eventDescriptionParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        eventTitleParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        eventDescriptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        eventTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mEventMetaTitle.setGravity(Gravity.NO_GRAVITY);
      } else {
        eventDescriptionParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        eventTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        eventDescriptionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        eventTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mEventMetaTitle.setGravity(Gravity.CENTER);
      }

      // Setting the edited params back makes the views lay out again with the changed rules.
      mEventMetaTitle.setLayoutParams(eventTitleParams);
      mEventMetaDescription.setLayoutParams(eventDescriptionParams);

      //If hero tile has media content
      if (section instanceof HeroV1Model && ((HeroV1Model) section).mediaConfig != null) {
        // Hide the SquareZuImageView
        mImageView.setVisibility(INVISIBLE);

        zuMediaViewContainer.setVisibility(VISIBLE);
        // Any media view from a previous bind is removed before a new one is added, so repeated
        // binds do not stack children.
        zuMediaViewContainer.removeAllViews();

        // inflate zuMediaViewHp view
        zuMediaViewHp = (ZuMediaViewHp) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.media_view_hp, this, false);
        // Inflated with this view only to get layout params (attachToRoot false), then added to
        // the container by hand.
        zuMediaViewContainer.addView(zuMediaViewHp);
        zuMediaViewHp.bindHeroMediaView((HeroV1Model) section);
      } else {
        // A null callback means no load notification when there is no optimization reporter.
        ImageLoaderHelper.ImageLoaderCallback callback = null;
        if (mSectionContext.getImageOptimizationReporter() != null) {
          callback = this;
        }
        // The URL is the event's imageUrl passed through ImageType.CATEGORY_LIST, also for hero
        // models without mediaConfig.
        ImageLoaderHelper.loadImageFromUrl(mImageView, ImageType.CATEGORY_LIST.buildUrl(event.imageUrl), callback);
        // Make sure view is visible in-case Media View is displayed
        mImageView.setVisibility(VISIBLE);

        // Remove MediaView if is displayed/exists
        zuMediaViewContainer.setVisibility(GONE);
        zuMediaViewContainer.removeAllViews();
      }

      mEventMetaTitle.setHtmlFromString(metaTitleOverride==null ? event.name : metaTitleOverride);
      if (flag != null) {
        mEventFlag.setFlag(flag, mSectionContext, false);
        mEventFlag.setVisibility(VISIBLE);
      } else {
        mEventFlag.setVisibility(GONE);
      }
      // When both are null the description is cleared rather than keeping the previous bind's
      // text.
      if(metaDescriptionOverride==null && event.metaDescription == null) {
        mEventMetaDescription.setHtmlFromString("");
      } else {
        mEventMetaDescription.setHtmlFromString(metaDescriptionOverride==null ? event.metaDescription : metaDescriptionOverride);
      }
      mSnipeLayout.setSnipe(event.snipe);

      // icons
      if (icons != null && icons.size() > 0) {
        // Icon size is the small_icon_width_height dimension in pixels, read from the main
        // activity's resources.
        Resources res = ActivityHelper.I.getMainActivity().getResources();
        int iconSize = res.getDimensionPixelSize(R.dimen.small_icon_width_height);
        iconsViewContainer.bindView(icons, iconSize);
        iconsViewContainer.setVisibility(VISIBLE);
      } else {
        iconsViewContainer.setVisibility(GONE);
      }

      // Receives the same action, possibly null, that chose the alignment above.
      mCornerActionView.setData(mSection.cornerAction, mSectionContext);

      // Admin overlay handling
      if (DortatiaPreferences.getInstance().getAdminShowOverlay()) {
        // The overlay may have been switched on after this view was inflated
        if (mEventIdOverlay == null) {
          inflateOverlay();
        }
        // Set the view data
        mEventIdOverlay.setText("event ID: " + String.valueOf(event.id));
        mEventStartOverlay.setText("start date: " + event.getStartDateDisplayString());
        mEventEndOverlay.setText("end date: " + event.getEndDateDisplayString());
      }
      SectionsHelper.setItemLayoutParamsForTile(this, isTwoColumn, isHeroTile);

      // The V2 model's color if it parses, else smart_white; V1 and hero models leave it null and
      // so always get smart_white.
      mBackgroundColor = ColorHelper.parseColor(textBackgroundColor, getResources().getColor(R.color.smart_white));
      // Runs after mBackgroundColor is updated so the selection tint starts from the new color.
      setSelectedBackground(isSelected);
      // The outer background falls back to transparent when backgroundColor is null or
      // unparsable.
      setBackgroundColor(ColorHelper.parseColor(backgroundColor, Color.TRANSPARENT));
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
  }

  /**
   * The base color is applied as a filter on the text container's background; a selected tile then
   * gets that color darkened by ImageHelper.darkenColor with factor 0.8.
   */
  public void setSelectedBackground(boolean selected) {
    ImageHelper.applyColorFilterToViewBackground(mTextContainer, mBackgroundColor);
    if (selected) {
      ImageHelper.applyColorFilterToViewBackground(mTextContainer, ImageHelper.darkenColor(.8f, mBackgroundColor));
    }
  }

  /**
   * Content height is mHeightPx minus vertical padding and margins, e.g. 300 with padding 8+8 and
   * margins 4+4 gives 276. The spec becomes EXACTLY that only when it exceeds the offered size, so
   * the tile is only ever enlarged to reach its target.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      if (mHeightPx != 0) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        int heightToUse = mHeightPx - getPaddingTop() - getPaddingBottom() - marginLayoutParams.topMargin - marginLayoutParams.bottomMargin;

        if (heightToUse > heightSize) {
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightToUse, MeasureSpec.EXACTLY);
        }
      }
    } catch (HandledException ex) {
      // no-op
    } catch (Throwable throwable) {
      ErrorHelper.log(throwable);
    }
    // Outside the try so the view is always measured, even if adjusting the spec failed.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
