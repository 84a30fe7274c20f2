/*
 * Shows one media item as a thumbnail image, optionally with an ExoPlayer video layered over it,
 * and switches overlays, spinners and play/pause buttons as playback moves on. A caller binds a
 * model through one of the public bind methods, which stores the URLs and a behavior type. When
 * the view attaches, initialize() branches on that behavior to create the player, load thumbnails
 * and restore earlier state. Player callbacks, clicks and VideoControlEvents from the event bus
 * mostly go through updateViewState, which decides overlay visibility. Seek position,
 * play-when-ready, fullscreen, captions and the played-once flag live in UiStateHelper.CACHE under
 * keys built from the video URL, so they survive releasePlayer() and are read back on the next
 * attach.
 */
package com.dortatia.android.sections.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.VideoControlEvent;
import com.dortatia.android.R;
import com.dortatia.android.cache.media.LocalCacheDataSourceFactory;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.HeroV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.model.panel.fullwidth.VideoV1Model;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.sections.util.MediaConfig;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UiStateHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.view.ImageGalleryRecyclerView;
import com.dortatia.android.view.ZuImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;


/**
 * Acts as the listener for its own player's events, for clicks on its children and on itself, and
 * for attach-state changes. onViewAttachedToWindow only runs when another view registers this one
 * as its attach-state listener.
 */
public class ZuMediaView extends ConstraintLayoutInclude implements
        Player.EventListener,
        View.OnClickListener,
        View.OnAttachStateChangeListener
{
    /**
     * The negative states are ones the view enters before or apart from any player report. 1 and 2
     * reuse the player's idle and buffering numbers, and the rest are view-local codes.
     */
    @IntDef({-3, -2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 9})
    @Retention(RetentionPolicy.SOURCE)
    @interface UiState {
    }

    private static final String TAG = ZuMediaView.class.getSimpleName();
    /**
     * Single tag key that getPlayerAnalyticsTags fills with the name of the control that was used.
     */
    private static final String ANALYTICS_KEY = "uiElement";

    @UiState
    public static final int INITIAL = -3;
    @UiState
    public static final int PLAYABLE_THUMBNAIL_LOADED = -2;
    @UiState
    public static final int CAN_PLAY = -1;
    /**
     * IDLE and BUFFERING equal the ExoPlayer state numbers, so onPlayerStateChanged can pass them
     * on unchanged.
     */
    public static final int IDLE = Player.STATE_IDLE;
    public static final int BUFFERING = Player.STATE_BUFFERING;
    /**
     * From here on the numbers belong only to this view. PLAY_WHEN_READY and PLAYING share values
     * with the player's ready and ended states, so raw player states must go through
     * onPlayerStateChanged and never straight into updateViewState.
     */
    public static final int PLAY_WHEN_READY = 3;
    public static final int PLAYING = 4;
    public static final int PLAY_ENDED = 5;
    public static final int PAUSED = 6;
    public static final int ERROR = 7;
    public static final int PAUSED_IN_PDP = 9;

    /**
     * Compared with a caption track's Format.language in showSubtitles, so only a track tagged
     * exactly "en" is picked.
     */
    private static final String CLOSED_CAPTION_ENGLISH = "en";

    /**
     * Every cache key is one of these prefixes plus the video URL. For example, the seek position
     * for a URL u is stored under "ZuMediaView:SEEK_POS:" followed by u. Two views bound to the
     * same URL therefore read and write the same saved state.
     */
    private static final String ROTATION_CACHE_KEY__SEEK_POS = TAG + ":SEEK_POS:";
    private static final String ROTATION_CACHE_KEY__PLAY_WHEN_READY = TAG + ":PLAY_WHEN_READY:";
    private static final String ROTATION_CACHE_KEY__IS_PLAYER_SHOWN = TAG + ":IS_PLAYER_SHOWN:";
    private static final String ROTATION_CACHE_KEY__IS_FULLSCREEN = TAG + ":IS_FULLSCREEN:";
    private static final String ROTATION_CACHE_KEY__HAS_PLAYED_ONCE = TAG + ":HAS_PLAYED_ONCE:";
    private static final String ROTATION_CACHE_KEY__IS_CONFIG_CHANGE = TAG + ":IS_CONFIG_CHANGE:";
    /**
     * Unlike the other keys, this one is suffixed with the section context's navigation URI
     * instead of the video URL, so the gallery-open flag belongs to a page, not to a video.
     */
    private static final String ROTATION_CACHE_KEY__DIALOG_GALLERY_OPENED = TAG + ":DIALOG_GALLERY_OPENED";
    private static final String ROTATION_CACHE_KEY__SHOW_CC = TAG + ":SHOW_CLOSED_CAPTIONS";

    /**
     * Field initializers run after the superclass constructor has returned, so getContext() is
     * already set when the HTTP-backed factory is built here.
     */
    private DataSource.Factory mediaDataSourceFactory = buildDataSourceFactory();
    /**
     * Wraps the network factory. buildMediaSource hands it to every source type for media and
     * chunk loads, while DASH and SmoothStreaming manifests use a separate uncached factory.
     */
    private DataSource.Factory localCacheDataSourceFactory = new LocalCacheDataSourceFactory(mediaDataSourceFactory);
    private ZuImageView videoThumbnailImageView;
    private PhotoView videoThumbnailZoomImageView;
    private ProgressBar videoThumbnailProgressOverlayView;
    private ImageView videoThumbnailPlayOverlayView;
    private PlayerView simpleExoPlayerView;
    private ImageView fullscreenIcon;
    private ImageView closedCaptionIcon;
    private Dialog productGalleryDialog;
    private Dialog fullScreenDialog;
    private ImageView pdpVideoPlayButtonView;
    private ImageView pdpVideoPauseButtonView;
    private ImageView pdpVideoButtonOutlineView;
    private ProgressBar pdpVideoProgressView;
    /**
     * Set to true by a click on the whole view that leads to navigation. releasePlayer reads it to
     * store position 0 for a looping hero video, so the video starts over on return.
     */
    private boolean navigateAway = false;
    /**
     * Last state this view recorded. Only INITIAL, CAN_PLAY, PLAY_ENDED, PLAYING, PAUSED,
     * PAUSED_IN_PDP and ERROR are stored here. IDLE, BUFFERING, PLAY_WHEN_READY and
     * PLAYABLE_THUMBNAIL_LOADED change visibility but leave it unchanged.
     */
    @UiState
    int uiState = INITIAL;
    /**
     * Both frame URLs are already passed through the ImageType URL builder when a bind supplied
     * one, so consumers load them as they are.
     */
    private String firstFrameImageUrl;
    private String lastFrameImageUrl;
    private String videoUrl;
    private String actionUriString;
    private SectionsHelper.SectionContext sectionContext;
    private ImageGalleryModel imageGalleryModel;
    private TrackSelection.Factory videoTrackSelectionFactory;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Rebuilt on every loadVideo call for the current video URL.
     */
    private MediaSource mediaSource = null;
    /**
     * Set only by bindProductMediaView. Its videoPos field holds the playback position that
     * loadVideo seeks to and that pausing or closing the gallery updates.
     */
    private Media mediaModel;
    /**
     * Read from the showControls XML attribute in init and applied to the player view's controller
     * in loadVideo.
     */
    public boolean showControls = false;
    /**
     * Set to true when a PDP or dialog video reaches PLAY_ENDED and back to false when one reaches
     * PLAYING. closeProductGalleryDialog uses it to choose between rewinding and saving the
     * position.
     */
    public boolean videoPlayedToEnd = false;
    private TrackGroupArray textGroups;
    /**
     * Renderer index of the text track, found by showSubtitles. Until showSubtitles finds one it
     * keeps Java's default of 0, and hideSubtitles uses whatever value it holds.
     */
    private int textRendererIndex;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private SubtitleView subtitleView;
    /**
     * Matched against VideoControlEvent.eventId. It stays -1 unless bindHeroMediaView sets it from
     * the hero model.
     */
    private long eventId = -1l;

    /**
     * Chooses the branch initialize takes and most visibility rules. Until a bind sets it, the
     * view treats its content as an image without video.
     */
    @BehaviorType
    int behaviorType = NO_VIDEO;

    /**
     * This constructor calls init without the try/catch the other two use, so a failure in init
     * propagates to the caller.
     */
    public ZuMediaView(Context context) {
        super(context);
        init(null);
    }

    public ZuMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any failure in init is logged and swallowed, so inflation goes on with showControls left
        // false.
        try {
            init(attrs);
        } catch (HandledException expected) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public ZuMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            init(attrs);
        } catch (HandledException expected) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * With a null AttributeSet, obtainStyledAttributes returns an array of defaults, so
     * showControls comes out false. The array is recycled in finally even when reading it throws.
     */
    private void init(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ZuMediaView,
                0, 0);

        try {
            showControls = a.getBoolean(R.styleable.ZuMediaView_showControls, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Looks up the child views once inflation is done. Later methods use these fields directly, so
     * they must resolve here before any bind or attach call touches them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            videoThumbnailImageView = findViewById(R.id.video_thumbnail);
            videoThumbnailZoomImageView = findViewById(R.id.video_thumbnail_zoom);
            // Both thumbnail images send taps to onClick, which tells them apart by view id from
            // the taps on the PDP play and pause buttons.
            videoThumbnailImageView.setOnClickListener(this);
            videoThumbnailZoomImageView.setOnClickListener(this);
            videoThumbnailProgressOverlayView = findViewById(R.id.video_thumbnail_progress_overlay);
            videoThumbnailPlayOverlayView = findViewById(R.id.video_thumbnail_overlay_play);

            pdpVideoProgressView = findViewById(R.id.video_button_progress_overlay);
            pdpVideoPlayButtonView = findViewById(R.id.loading_play_button_overlay);
            pdpVideoPauseButtonView = findViewById(R.id.loading_pause_button_overlay);
            pdpVideoButtonOutlineView = findViewById(R.id.loading_button_outline_overlay);

            simpleExoPlayerView = findViewById(R.id.player_view);
            // These two controller icons are looked up again through the player's controller in
            // initFullscreenButton and initClosedCaptionButton, and those later lookups replace
            // these values.
            fullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
            closedCaptionIcon = findViewById(R.id.exo_cc_icon);
            pdpVideoPlayButtonView.setOnClickListener(this);
            pdpVideoPauseButtonView.setOnClickListener(this);
        } catch (HandledException expected) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Runs on each attach and picks one setup path from behaviorType, tested in the order written.
     * ZOOM_IMAGE shows only the final image. PDP and dialog videos load paused at the stored
     * position. NO_VIDEO, or any remaining behavior without a URL, ends at PLAY_ENDED with no
     * player created. Looping, one-and-done and default-controls videos each get their own player
     * setup. A behaviorType outside 0 to 6 falls through to the warning branch.
     */
    private void initialize() {
        if (isZoomImage()) {
            updateViewState(PLAY_ENDED);
        } else if (isVideoOnPDP() || isVideoOnDialog()) {
            // Reopens the gallery dialog if the cached flag for this page says it was open when
            // the view was last torn down.
            if (isVideoOnPDP() && hasDialogGalleryOpened()) {
                initProductGalleryDialog();
                openProductGalleryDialogImpl(sectionContext);
            }
            // Passing false makes loadVideo seek to mediaModel.videoPos instead of 0.
            loadVideo(Uri.parse(videoUrl), false);
            // A video that has played before comes back paused at its position. Otherwise the view
            // shows PLAY_WHEN_READY, and the thumbnail callback starts playback once the first
            // frame has loaded.
            if (hasPlayedOnce()) {
                // resume from the stored position, but stay paused
                if (mediaModel != null && mediaModel.videoPos > 0) {
                    simpleExoPlayer.seekTo(mediaModel.videoPos);
                }
                simpleExoPlayer.setPlayWhenReady(false);
                setPlayWhenReady(false);
                updateViewState(PAUSED_IN_PDP);
            } else {
                simpleExoPlayer.setPlayWhenReady(false);
                setPlayWhenReady(false);
                updateViewState(PLAY_WHEN_READY);
            }
            // The callback fires after the first-frame image arrives, or at once when there is no
            // first-frame URL, so the player never starts on a blank thumbnail.
            if (!TextUtils.isEmpty(firstFrameImageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, firstFrameImageUrl,
                        oneAndDoneThumbnailImageLoadedCallback);
            } else {
                oneAndDoneThumbnailImageLoadedCallback.onSuccess();
            }
        } else if (isNoVideo() || !hasVideoUrl()) {
            updateViewState(PLAY_ENDED);
        } else if (isVideoLoopingOnHP()) {
            // Loops the single item forever. Playback starts from the thumbnail callback, and on
            // later attaches from onWindowVisibilityChanged.
            loadVideo(Uri.parse(videoUrl), false);
            simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            if (!TextUtils.isEmpty(firstFrameImageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, firstFrameImageUrl,
                        oneAndDoneThumbnailImageLoadedCallback);
            } else {
                oneAndDoneThumbnailImageLoadedCallback.onSuccess();
            }
            // Seeks to the cached position and then deletes it, so it is applied once and a later
            // fresh attach starts from the player's default position.
            if (hasSeekPos()) {
                simpleExoPlayer.seekTo(getSeekPos());
                removeSeekPos();
            }
        } else if (isOneAndDoneBehavior()) {
            // One-and-done videos play once per URL for as long as the cache keeps the flag. After
            // that, only the final-frame image is shown.
            if (hasPlayedOnce()) {
                updateViewState(PLAY_ENDED);
            } else {
                loadVideo(Uri.parse(videoUrl), false);
                if (!TextUtils.isEmpty(firstFrameImageUrl)) {
                    ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, firstFrameImageUrl,
                            oneAndDoneThumbnailImageLoadedCallback);
                } else {
                    oneAndDoneThumbnailImageLoadedCallback.onSuccess();
                }
            }
        } else if (isDefaultControlsBehavior()) {
            // The fullscreen dialog and the controller buttons are wired before the player exists,
            // because they only need the player view's controller layout.
            initFullscreenDialog();
            initFullscreenButton();
            initClosedCaptionButton();
            loadVideo(Uri.parse(videoUrl), false);
            if (!TextUtils.isEmpty(firstFrameImageUrl)) {
                // For default controls, the thumbnail URL is passed through the video-thumbnail
                // builder here, and the callback only reveals the play overlay. Playback waits for
                // a tap instead of starting by itself.
                String thumbnailUrl = ImageType.VIDEO_THUMBNAIL.buildUrl(firstFrameImageUrl);
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, thumbnailUrl,
                        playableThumbnailLoadedImageLoadedCallback);
            } else {
                playableThumbnailLoadedImageLoadedCallback.onSuccess();
            }
            if (hasSeekPos()) {
                simpleExoPlayer.seekTo(getSeekPos());
                removeSeekPos();
            }
            // restore the play state kept across a configuration change
            if (isConfigChange() && hasPlayWhenReady()) {
                simpleExoPlayer.setPlayWhenReady(isPlayWhenReady());
                if (isPlayWhenReady()) {
                    updateViewState(PLAY_WHEN_READY);
                }
                removePlayWhenReady();
            }
            removeIsConfigChange();
            // The fullscreen flag persists in the cache, so a view recreated while fullscreen goes
            // straight back into the dialog.
            if (isFullscreen()) {
                openFullscreenDialogImpl();
            }
        } else {
            // Only reachable with a behaviorType outside the seven declared values, because each
            // of them is tested above.
            ErrorHelper.log(ErrorHelper.makeReport("WARN: Unknown branch reached in initialization.")
                    .fillInStackTrace());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_view__inner;
    }

    /**
     * initialize runs on every attach, so a recycled or recreated view rebuilds its player from
     * the cached state. Registering with the event bus comes after it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            initialize();

            EventBusProvider.getInstance().register(this);
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Unregisters from the event bus that onAttachedToWindow joined. The player itself is released
     * through onWindowVisibilityChanged or onSaveInstanceState, not here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            EventBusProvider.getInstance().unregister(this);
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Same initialization as a normal attach, for when this view is registered as an attach-state
     * listener of another view.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        try {
            initialize();
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    /**
     * GONE releases the player and saves its state. Any other visibility resumes a looping hero
     * video if a player still exists, while other behaviors keep their current play state.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        try {
            if (visibility == GONE) {
                releasePlayer();
            } else if (isVideoLoopingOnHP()) {
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.setPlayWhenReady(true);
                }
            }
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Releasing here writes position and play state into the cache before the activity state is
     * saved. No view-specific Parcelable is added, so all restoration goes through the cache and
     * initialize.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        try {
            releasePlayer();
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return super.onSaveInstanceState();
    }

    /**
     * Saves state into the cache, then tears the player down, in this order. It pauses and logs
     * unless the activity is changing configuration, stores play-when-ready, position and the
     * config-change flag, and closes both dialogs. Only after that does it release the player and
     * set the field to null. For example, a rotation while playing skips the pause, so true is
     * cached and the default-controls branch of initialize resumes playback afterwards.
     */
    private void releasePlayer() {
        try {
            if (simpleExoPlayer != null) {
                // Pauses only when playback is on or about to start and the activity is not being
                // recreated for a configuration change.
                if ((isPlayWhenReady() || uiState == PLAYING) && !ActivityHelper.I.getMainActivity().isChangingConfigurations()) {
                    analyticsLogPlayerAutoEvent("pause");
                    simpleExoPlayer.setPlayWhenReady(false);
                }

                // For PDP and dialog videos this also logs an automatic pause, copies the position
                // into mediaModel and switches to PAUSED_IN_PDP.
                if (isVideoOnPDP() || isVideoOnDialog()) {
                    pauseVideoOnPDP(AnalyticsHelper.DLRAction.AUTO);
                }

                // Read after any pause above, so the cached value is false unless a configuration
                // change kept the player running.
                setPlayWhenReady(simpleExoPlayer.getPlayWhenReady());

                // a looping hero video restarts from the beginning after navigating away
                if (isVideoLoopingOnHP() && navigateAway) {
                    setSeekPos(0);
                } else {
                    setSeekPos(simpleExoPlayer.getCurrentPosition());
                }

                setIsConfigChange(ActivityHelper.I.getMainActivity().isChangingConfigurations());

                // Outside fullscreen, restores the orientation lock from the resource flag,
                // undoing the unlock that openFullscreenDialog applies on phones.
                if (isDefaultControlsBehavior() && !isFullscreen()) {
                    sectionContext.updateOrientationConfig(getResources().getBoolean(R.bool.orientation_lock_portrait));
                }

                // The gallery must close while the player still exists, because
                // closeProductGalleryDialog reads its position or rewinds it.
                closeProductGalleryDialog();
                closeFullScreenDialog();

                simpleExoPlayer.release();
                simpleExoPlayer = null;

                // INVISIBLE rather than GONE, so the view keeps its layout space while the
                // thumbnail stays on show.
                simpleExoPlayerView.setVisibility(INVISIBLE);
            }
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public ZuImageView getVideoThumbnailImageView() {
        return videoThumbnailImageView;
    }

    /**
     * Billboards act as their own section context. They pick the media option that fits their
     * width, have no play overlay, and play once without controls.
     */
    public void bindView(BillboardV2Model billboardV2Model) {
        Media media = ImageHelper.getMediaOptionForWidth(billboardV2Model.mediaConfig.media, billboardV2Model.getWidthDp());

        bindView(billboardV2Model, media, null, billboardV2Model.protocolUri, ONE_AND_DONE, null);
    }

    /**
     * Image-only binding: the NO_VIDEO behavior removes the player view and click handling.
     */
    public void bindView(SectionsHelper.SectionContext sectionContext, MediaConfig mediaConfig, int widthDp) {
        Media media = ImageHelper.getMediaOptionForWidth(mediaConfig.media, widthDp);

        bindView(sectionContext, media, null, null, NO_VIDEO, null);
    }

    /**
     * Binds media chosen for the given width with a caller-chosen behavior and optional action
     * URI, with no image-type URL building.
     */
    public void bindView(SectionsHelper.SectionContext sectionContext, MediaConfig mediaConfig, int widthDp, String actionUriString, int behaviorType) {
        Media media = ImageHelper.getMediaOptionForWidth(mediaConfig.media, widthDp);

        bindView(sectionContext, media, null, actionUriString, behaviorType, null);
    }

    /**
     * Builds the Media by hand with a 16:9 aspect and no last-frame URL. The final-state image
     * therefore falls back to the first-frame thumbnail. This is the only bind that passes a
     * play-overlay image URL.
     */
    public void bindView(VideoV1Model videoV1Model) {
        Media media = new Media();

        media.videoUrl = videoV1Model.videoUrl;
        media.firstFrameImageUrl = videoV1Model.videoThumbnailUrl;
        media.minWidth = 0;
        media.aspectX = 16;
        media.aspectY = 9;
        media.url = null;
        media.altText = videoV1Model.videoAltText;

        bindView(videoV1Model, media, videoV1Model.videoThumbnailPlayOverlayUrl, null, DEFAULT_CONTROLS, ImageType.VIDEO_THUMBNAIL);
    }

    /**
     * Writes the aspect ratio into the caller's Media object and keeps a reference to it, so
     * positions saved later in videoPos land in that same object. The gallery dialog is created
     * before binding, so a thumbnail tap can open it.
     */
    public void bindProductMediaView(SectionsHelper.SectionContext sectionContext, Media media, int behaviorType, ImageGalleryModel imageGalleryModel) {
        media.aspectX = 504;
        media.aspectY = 605;
        this.mediaModel = media;
        this.imageGalleryModel = imageGalleryModel;
        initProductGalleryDialog();
        bindView(sectionContext, media, null, null, behaviorType, ImageType.PRODUCT_DETAILS);
    }

    /**
     * Always uses the first media entry, and takes the event id that later filters
     * VideoControlEvents meant for this hero.
     */
    public void bindHeroMediaView(HeroV1Model heroV1Model) {
        eventId = heroV1Model.getEventId();
        Media media = heroV1Model.mediaConfig.media.get(0);
        String actionUriString = heroV1Model.event.protocolUri;
        bindView(heroV1Model, media, null, actionUriString, LOOPING_ON_HP, ImageType.VIDEO_THUMBNAIL);
    }

    /**
     * Flattens the Media into its fields, then sizes this view from the media's aspect values once
     * the fields are bound.
     */
    private void bindView(SectionsHelper.SectionContext sectionContext, Media media, String videoThumbnailPlayOverlayUrl, String actionUriString, int behaviorType, ImageType imageType) {
        bindView(
                sectionContext,
                media.videoUrl,
                media.firstFrameImageUrl,
                media.url,
                media.altText,
                videoThumbnailPlayOverlayUrl,
                actionUriString,
                behaviorType,
                imageType);

        ImageHelper.setAspectRatioOfMediaView(this, media);
    }

    /**
     * Stores the bind values and decides which part of the view takes clicks. It then resets to
     * INITIAL, which clears the old thumbnail, and loads the play-overlay image when one is given.
     * Nothing touches the player here; that happens on attach.
     */
    private void bindView(
            SectionsHelper.SectionContext sectionContext,
            String videoUrl,
            String firstFrameUrl,
            String lastFrameUrl,
            String description,
            String videoThumbnailOverlayPlayUrl,
            String actionUriString,
            int behaviorType,
            ImageType imageType) {
        this.sectionContext = sectionContext;

        // Frame URLs go through the image type's URL builder when one is given, and are stored
        // unchanged otherwise.
        if (imageType != null) {
            this.lastFrameImageUrl = imageType.buildUrl(lastFrameUrl);
            this.firstFrameImageUrl = imageType.buildUrl(firstFrameUrl);
        }
        else {
            this.lastFrameImageUrl = lastFrameUrl;
            this.firstFrameImageUrl = firstFrameUrl;
        }

        this.videoUrl = videoUrl;
        this.actionUriString = actionUriString;
        this.behaviorType = behaviorType;

        // With an action URI, the whole view becomes clickable for every behavior except default
        // controls, though a looping hero is clickable regardless. For example, a looping hero
        // with a URI takes this branch, while a default-controls video with a URI falls to the
        // next test and ends up not clickable, leaving taps to the player controller.
        if (!TextUtils.isEmpty(actionUriString) && (!isDefaultControlsBehavior() || isVideoLoopingOnHP())) {
            setOnClickListener(this);
            setClickable(true);
            videoThumbnailZoomImageView.setClickable(true);
        } else if(!isNoVideo() && !isZoomImage()){
            if(isVideoOnPDP() || isVideoOnDialog()){
                simpleExoPlayerView.setVisibility(VISIBLE);
                setOnClickListener(this);
                videoThumbnailZoomImageView.setClickable(true);
            }
            else {
                setOnClickListener(null);
                setClickable(false);
                videoThumbnailZoomImageView.setClickable(false);
            }
        }
        else {
            // no video to play, so the player view is removed from the layout
            simpleExoPlayerView.setVisibility(GONE);
            setOnClickListener(null);
            videoThumbnailZoomImageView.setClickable(false);
        }

        // An empty description replaces any text left from a previous bind of a recycled view.
        if (!TextUtils.isEmpty(description)) {
            videoThumbnailImageView.setContentDescription(description);
            videoThumbnailZoomImageView.setContentDescription(description);
        } else {
            videoThumbnailImageView.setContentDescription("");
            videoThumbnailZoomImageView.setContentDescription("");
        }

        updateViewState(INITIAL);

        // Only the VideoV1 bind passes an overlay URL, so other binds keep whatever image the play
        // overlay already has.
        if (videoThumbnailOverlayPlayUrl != null) {
            ImageLoaderHelper.loadImageFromUrl(videoThumbnailPlayOverlayView, videoThumbnailOverlayPlayUrl);
        }
    }

    /**
     * When closed captions are enabled, selects an English caption track if there is one.
     */
    private void showSubtitles() {
        if (isShowClosedCaptions()) {
            // Reset to -1 before searching. If the player offers no text renderer with tracks,
            // nothing is changed, and hideSubtitles later uses -1.
            textRendererIndex = -1;
            mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                return;
            }
            // When more than one renderer qualifies, the last one wins.
            for (int i = 0; i < mappedTrackInfo.length; i++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                if (trackGroups.length != 0 && simpleExoPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    // Found a text renderer.
                    textRendererIndex = i;
                }
            }

            if (textRendererIndex > -1) {
                textGroups = mappedTrackInfo.getTrackGroups(textRendererIndex);
                int textIndex = -1;
                // Keeps the last group whose first format is English, and only format 0 of each
                // group is checked.
                for (int i = 0; i < textGroups.length; i++) {
                    if (textGroups.get(i).getFormat(0) != null && textGroups.get(i).getFormat(0).language != null && textGroups.get(i).getFormat(0).language.equals(CLOSED_CAPTION_ENGLISH)) {
                        textIndex = i;
                    }
                }
                if (textIndex > -1) {
                    // A fresh ParametersBuilder starts from default parameters, so setting it also
                    // drops any earlier renderer settings, including the audio disabling done in
                    // loadVideo. That audio disabling only happens for non-default-controls
                    // videos, which are the only ones that reach this method.
                    DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder();
                    builder.setRendererDisabled(textRendererIndex, false);
                    // Selects track 0 of the English group on the text renderer found above.
                    DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(textIndex, 0);
                    builder.setSelectionOverride(textRendererIndex, textGroups, override);
                    trackSelector.setParameters(builder);
                    // Full opacity marks captions as on. hideSubtitles and the fullscreen dialog
                    // dim the icon to half.
                    closedCaptionIcon.setAlpha(1.0f);
                    closedCaptionIcon.setVisibility(View.VISIBLE);
                } else {
                    ZuLog.e("VIDEO_PLAYER", "showSubtitles: no English track was found");
                    closedCaptionIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Turns off the text renderer at textRendererIndex, drops its track override, dims the caption
     * button and clears any cue already drawn. As in showSubtitles, the new builder replaces all
     * earlier track-selector parameters.
     */
    private void hideSubtitles() {
        DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder();
        builder.setRendererDisabled(textRendererIndex, true);
        builder.clearSelectionOverrides(textRendererIndex);
        trackSelector.setParameters(builder);
        closedCaptionIcon.setAlpha(0.5f);
        subtitleView.setCues(null);
    }

    /**
     * Creates a new track selector and player, attaches them to the player view, then seeks and
     * prepares the source. resetSeek true starts at 0 and lets prepare reset the position. false
     * seeks to mediaModel.videoPos when a product Media is bound. Playback is not started here;
     * callers set play-when-ready afterwards.
     */
    private void loadVideo(Uri uri, boolean resetSeek) {
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
        simpleExoPlayerView.setPlayer(simpleExoPlayer);
        simpleExoPlayerView.setControlDispatcher(controlDispatcher);
        simpleExoPlayerView.setUseController(showControls);

        simpleExoPlayer.addListener(this);
        if (resetSeek) {
            simpleExoPlayer.seekTo(0);
        } else {
            if (mediaModel != null) {
                simpleExoPlayer.seekTo(mediaModel.videoPos);
            }
        }

        // Captions use the user's system caption style at 8% of the player view's height.
        subtitleView = simpleExoPlayerView.findViewById(R.id.exo_subtitles);
        if (subtitleView != null) {
            subtitleView.setUserDefaultStyle();
            subtitleView.setFractionalTextSize(.08f);
        }

        if (mediaSource != null) {
            mediaSource = null;
        }
        // Built from the URI's last path segment, since no extension override is passed.
        mediaSource = buildMediaSource(uri, null);
        simpleExoPlayer.prepare(mediaSource, resetSeek, false);

        // audio is muted unless the player shows its default controls
        if (!isDefaultControlsBehavior()) {
            for (int i = 0; i < simpleExoPlayer.getRendererCount(); i++) {
                if (simpleExoPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                    trackSelector.setRendererDisabled(i, true);
                }
            }
        }
    }

    /**
     * Picks the source type from the file extension. For example, a path ending "a.m3u8" gives an
     * HLS source, "a.mpd" gives DASH, and "a.mp4" gives C.TYPE_OTHER, handled by the generic
     * extractor source. Any other type value throws IllegalStateException, which the calling try
     * blocks log.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                // DASH and SmoothStreaming load their chunks through the cache-backed factory and
                // their manifests through a fresh uncached factory.
                return
                        new DashMediaSource.Factory(
                                new DefaultDashChunkSource.Factory(localCacheDataSourceFactory), buildDataSourceFactory())
                                .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(localCacheDataSourceFactory), buildDataSourceFactory())
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(localCacheDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(localCacheDataSourceFactory)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(getContext(), buildHttpDataSourceFactory());
    }

    /**
     * HTTP source factory with the app name in the user agent and the default connect and read
     * timeouts. The final true lets redirects switch between http and https.
     */
    public DataSource.Factory buildHttpDataSourceFactory() {
        String userAgent = Util.getUserAgent(getContext(), "dortatia");
        return new DefaultHttpDataSourceFactory(userAgent, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Turns player states into view states. READY becomes PLAYING when play-when-ready is on.
     * Otherwise it becomes PAUSED if this URL was ever shown playing, or CAN_PLAY if it never was.
     * ENDED only counts while play-when-ready is on, and it also sends a "finished" analytics
     * event.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    updateViewState(IDLE);
                    break;
                case Player.STATE_BUFFERING:
                    updateViewState(BUFFERING);
                    break;
                case Player.STATE_READY:
                    if (playWhenReady) {
                        updateViewState(PLAYING);
                    } else if (isPlayerShown()) {
                        updateViewState(PAUSED);
                    } else {
                        updateViewState(CAN_PLAY);
                    }
                    break;
                case Player.STATE_ENDED:
                    if (playWhenReady) {
                        analyticsLogPlayerAutoEvent("finished");
                        updateViewState(PLAY_ENDED);
                    }
                    break;
            }

        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Shows the final-state image and marks the URL as played once, so a one-and-done view shows
     * that image on its next attach instead of reloading the video.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        try {
            updateViewState(ERROR);
            ErrorHelper.log(error);
        }
        catch (HandledException expected) {

        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Routes taps by view id. Thumbnail taps play the video when it isn't a looping hero and uses
     * default controls or is PAUSED. Otherwise they log the action click and open the gallery when
     * one is bound. For example, a PDP video paused through pauseVideoOnPDP is in PAUSED_IN_PDP,
     * not PAUSED, so a thumbnail tap opens the gallery instead of resuming.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.video_thumbnail:
                case R.id.video_thumbnail_zoom:
                    if (!isVideoLoopingOnHP() && (isDefaultControlsBehavior() || uiState == PAUSED)) {
                        onPlayButtonTapped();
                    } else {
                        // Action clicks are logged for thumbnail taps only outside PDP and dialog
                        // views, and only when the section context is a PanelModel.
                        if ((!isVideoOnPDP() && !isVideoOnDialog()) && !TextUtils.isEmpty(actionUriString) && sectionContext != null && (sectionContext instanceof PanelModel)) {
                            AnalyticsHelper.performInteraction((PanelModel) sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(actionUriString));
                        }
                        // Both a section context and a gallery model are needed, and so far only
                        // bindProductMediaView supplies the model. The open flag is cached per
                        // page so initialize can reopen the dialog.
                        if (sectionContext != null && imageGalleryModel != null) {
                            openProductGalleryDialogImpl(sectionContext);
                            setDialogGalleryOpened(true);
                        }
                    }
                    break;
                case R.id.loading_play_button_overlay:
                    onPlayButtonTapped();
                    break;
                // Toggles fullscreen based on the cached flag, logging "fullscreen" or "windowed"
                // first.
                case R.id.exo_fullscreen_icon:
                    if (!isFullscreen()) {
                        analyticsLogPlayerButton("fullscreen", AnalyticsHelper.DLRAction.CLICK);
                        openFullscreenDialog();
                    } else {
                        analyticsLogPlayerButton("windowed", AnalyticsHelper.DLRAction.CLICK);
                        closeFullscreenDialog();
                    }
                    break;
                // The caption choice is cached per video URL, so it carries over to any later view
                // bound to the same URL.
                case R.id.exo_cc_icon:
                    if (isShowClosedCaptions()) {
                        analyticsLogPlayerButton("hide_cc", AnalyticsHelper.DLRAction.CLICK);
                        setShowClosedCaptions(false);
                        hideSubtitles();
                    } else {
                        analyticsLogPlayerButton("show_cc", AnalyticsHelper.DLRAction.CLICK);
                        setShowClosedCaptions(true);
                        showSubtitles();
                    }
                    break;
                // A tap on the whole view toggles play and pause for PDP and dialog videos, with
                // PAUSED_IN_PDP and PAUSED both counting as paused. Elsewhere it logs a positioned
                // click interaction when there is an action URI and a PanelModel context.
                case R.id.zu_media_view:
                    if (isVideoOnPDP() || isVideoOnDialog()) {
                        if (uiState == PAUSED_IN_PDP || uiState == PAUSED) {
                            onPlayButtonTapped();
                        } else {
                            pauseVideoOnPDP(AnalyticsHelper.DLRAction.CLICK);
                        }
                    } else {


                        if (!TextUtils.isEmpty(actionUriString) && sectionContext != null && (sectionContext instanceof PanelModel)) {
                            // set this to true, since the user is navigating away from the page
                            navigateAway = true;
                            AnalyticsHelper.performInteraction(
                                    sectionContext,
                                    AnalyticsHelper.DLRAction.CLICK,
                                    Uri.parse(actionUriString),
                                    null,
                                    null,
                                    ((PanelModel) sectionContext).getContainerPosition(),
                                    ((PanelModel) sectionContext).getTilePosition());
                        }

                    }
                    break;
                // Any other clicked id only logs an unpositioned click, and only outside PDP and
                // dialog views when there is an action URI.
                default:
                    if ((!isVideoOnPDP() && !isVideoOnDialog()) && !TextUtils.isEmpty(actionUriString)) {
                        AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(actionUriString), null, null);
                    }
                    break;
            }
        }
        catch (HandledException expected) {
        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }


    /**
     * With a player, starts playback, caches the play flag and shows PLAY_WHEN_READY. Without one,
     * it only loads the video from position 0, paused, so a second tap starts playback.
     */
    private void onPlayButtonTapped() {
        if (simpleExoPlayer != null) {
            analyticsLogPlayerButton("play", AnalyticsHelper.DLRAction.CLICK);
            simpleExoPlayer.setPlayWhenReady(true);
            setPlayWhenReady(true);
            updateViewState(PLAY_WHEN_READY);
        } else {
            loadVideo(Uri.parse(videoUrl), true);
        }
    }

    // pauses the player and remembers its position; loads the video if there is no player yet
    private void pauseVideoOnPDP(AnalyticsHelper.DLRAction actionType1) {
        if (simpleExoPlayer != null) {
            analyticsLogPlayerButton("pause", actionType1);
            mediaModel.videoPos = (int) simpleExoPlayer.getCurrentPosition();
            simpleExoPlayer.setPlayWhenReady(false);
            setPlayWhenReady(false);
            updateViewState(PAUSED_IN_PDP);
        } else {
            loadVideo(Uri.parse(videoUrl), true);
        }
    }

    /**
     * The fullscreen theme gives the dialog the whole screen. A back press first moves the player
     * back into this view and clears the fullscreen flag, then lets the dialog handle back as
     * usual.
     */
    private void initFullscreenDialog() {
        fullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

            public void onBackPressed() {

                try {
                    if (isFullscreen()) {
                        closeFullscreenDialog();
                    }
                }
                catch (HandledException expected) {
                }
                catch (Throwable t) {
                    ErrorHelper.log(t);
                }

                super.onBackPressed();
            }
        };
    }

    /**
     * A view can have only one parent, so the player view is detached from this layout before it
     * is added to the dialog at full size. Captions that are off show a dimmed button. The flag is
     * cached before show, so a recreation during showing still restores fullscreen.
     */
    private void openFullscreenDialogImpl() {
        ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
        fullScreenDialog.addContentView(simpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_skrink));

        if (!isShowClosedCaptions()) {
            closedCaptionIcon.setAlpha(0.5f);
        }
        setIsFullscreen(true);
        fullScreenDialog.show();
    }

    /**
     * On phones it unlocks orientation and caches the fullscreen flag. The dialog opens at once
     * only in portrait or on a tablet. On a phone already in landscape, the cached flag makes
     * initialize open the dialog on the next attach.
     */
    private void openFullscreenDialog() {
        if (DeviceHelper.INSTANCE.isPhone()) {
            sectionContext.updateOrientationConfig(false);
            setIsFullscreen(true);
        }
        if (DeviceHelper.INSTANCE.isPortrait() || DeviceHelper.INSTANCE.isTablet()) {
            openFullscreenDialogImpl();
        }
    }

    /**
     * Reverses openFullscreenDialogImpl. addView appends the player view as this layout's last
     * child, then the orientation lock is restored from the resource flag.
     */
    private void closeFullscreenDialog() {
        ((ViewGroup) simpleExoPlayerView.getParent()).removeView(simpleExoPlayerView);
        addView(simpleExoPlayerView);
        setIsFullscreen(false);
        fullScreenDialog.dismiss();
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_expand));
        sectionContext.updateOrientationConfig(getResources().getBoolean(R.bool.orientation_lock_portrait));
    }

    /**
     * Looks up the fullscreen button inside the player's controller layout, replacing the value
     * from onFinishInflate, and sends its taps to onClick.
     */
    private void initFullscreenButton() {
        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenIcon.setOnClickListener(this);
    }

    /**
     * Same controller lookup as for the fullscreen button, for the caption button.
     */
    private void initClosedCaptionButton() {
        PlayerControlView controlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        closedCaptionIcon = controlView.findViewById(R.id.exo_cc_icon);
        closedCaptionIcon.setOnClickListener(this);
    }

    /**
     * A back press saves or rewinds the video position through closeProductGalleryDialog, clears
     * the cached open flag for this page, then dismisses.
     */
    private void initProductGalleryDialog() {
        productGalleryDialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar){
            public void onBackPressed() {
                try {
                    closeProductGalleryDialog();
                    setDialogGalleryOpened(false);
                    super.onBackPressed();
                }
                catch (HandledException expected) {
                }
                catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
    }

    /**
     * Tells the section context that the image-gallery modal opened, then inflates fresh dialog
     * content on every call. Inflating against this view with attach false only supplies layout
     * parameters. The recycler view is bound to the stored gallery model, and the context is also
     * kept in mSectionContext, which the default click branch uses.
     */
    private void openProductGalleryDialogImpl(SectionsHelper.SectionContext sectionContext) {
        this.mSectionContext = sectionContext;
        this.mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildImageGalleryModalUri(), SectionsHelper.NO_POSITION);
        View zoomDialogView = LayoutInflater.from(getContext()).inflate(R.layout.product_zoom_dialog_view, this, false);
        ImageGalleryRecyclerView zoomRecyclerView = zoomDialogView.findViewById(R.id.image_gallery_dialog_recycler_view);
        zoomRecyclerView.bindView(imageGalleryModel, this.mSectionContext, true);
        productGalleryDialog.setContentView(zoomDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        productGalleryDialog.show();
    }

    /**
     * A video that played to the end is rewound and paused. Otherwise its position is copied into
     * mediaModel, when one is bound, so loadVideo can resume there later.
     */
    private void closeProductGalleryDialog() {

        // keep the player's position so playback can resume where it left off
        if (simpleExoPlayer != null) {
            if (videoPlayedToEnd) {
                simpleExoPlayer.seekTo(0);
                simpleExoPlayer.setPlayWhenReady(false);
            } else {
                if(mediaModel != null) {
                    mediaModel.videoPos = (int) simpleExoPlayer.getCurrentPosition();
                }
            }
        }

        if (productGalleryDialog != null) {
            productGalleryDialog.dismiss();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, which is what makes releasePlayer's call
     * harmless when fullscreen was never used.
     */
    private void closeFullScreenDialog() {
        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
            fullScreenDialog.dismiss();
        }
    }

    /**
     * Prefers the last-frame URL, then the first-frame URL, and loads into the zoomable image for
     * ZOOM_IMAGE or the plain thumbnail otherwise. With neither URL, only the plain thumbnail is
     * cleared.
     */
    private void loadFinalStateThumbnail() {
        if (!TextUtils.isEmpty(lastFrameImageUrl)) {
            if(isZoomImage()) {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailZoomImageView, lastFrameImageUrl);
            } else {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, lastFrameImageUrl);
            }
        } else if (!TextUtils.isEmpty(firstFrameImageUrl)) {
            if(isZoomImage())
            {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailZoomImageView, firstFrameImageUrl);
            } else {
                ImageLoaderHelper.loadImageFromUrl(videoThumbnailImageView, firstFrameImageUrl);
            }
        } else {
            videoThumbnailImageView.setImageDrawable(null);
        }
    }

    private boolean hasVideoUrl() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /**
     * Only the URI path is kept, so scheme, host and query never reach the analytics paths built
     * from it.
     */
    protected String getVideoPath() {
        return Uri.parse(videoUrl).getPath();
    }

    public void analyticsLogPlayerButton(String action, AnalyticsHelper.DLRAction actionType) {
        // For example, a video path "/v/a.mp4" with action "play" gives the path
        // "/video/play/v/a.mp4" with scheme "dortatia". sectionContext must be a PanelModel.
        AnalyticsHelper.logHandledUserAction(sectionContext, actionType,
                UriHelper.Navigation.buildUriFromPath("/video/" + action + getVideoPath()).buildUpon().scheme("dortatia").build(),
                getPlayerAnalyticsTags(action),
                null,
                ((PanelModel) sectionContext).getContainerPosition(),
                ((PanelModel) sectionContext).getTilePosition());
    }

    /**
     * Automatic events are logged only when the section context is a VideoV1Model, with an empty
     * tag map. The path here has no leading slash, for example "video/finished" followed by the
     * video path.
     */
    public void analyticsLogPlayerAutoEvent(String action) {
        if(sectionContext instanceof VideoV1Model) {
            HashMap<String, Object> returnTags = new HashMap<>();
            AnalyticsHelper.logHandledUserAction(sectionContext, AnalyticsHelper.DLRAction.AUTO,
                    UriHelper.Navigation.buildUriFromPath("video/" + action + getVideoPath()).buildUpon().scheme("dortatia").build(),
                    returnTags,
                    null,
                    ((VideoV1Model) sectionContext).getContainerPosition(),
                    ((VideoV1Model) sectionContext).getTilePosition());
        }
    }

    /**
     * Maps a player action to its UI-element tag, such as "windowed" to "minimize_button". Any
     * unlisted action returns null rather than an empty map.
     */
    public HashMap<String, Object> getPlayerAnalyticsTags(String action) {
        HashMap<String, Object> returnTags = new HashMap<>();
        switch (action) {
            case "play":
                returnTags.put(ANALYTICS_KEY, "play_button");
                break;
            case "pause":
                returnTags.put(ANALYTICS_KEY, "pause_button");
                break;
            case "fullscreen":
                returnTags.put(ANALYTICS_KEY, "full_screen_button");
                break;
            case "windowed":
                returnTags.put(ANALYTICS_KEY, "minimize_button");
                break;
            case "show_cc":
                returnTags.put(ANALYTICS_KEY, "cc_show_button");
                break;
            case "hide_cc":
                returnTags.put(ANALYTICS_KEY, "cc_hide_button");
                break;
            case "video":
                returnTags.put(ANALYTICS_KEY, "video");
                break;
            case "cta_button":
                returnTags.put(ANALYTICS_KEY, "cta_button");
                break;
            default:
                return null;
        }
        return returnTags;
    }

    /**
     * Set when a URL reaches PLAYING or ERROR, or when a non-default-controls video ends.
     * initialize reads it to decide one-and-done and PDP resume behavior.
     */
    private void setPlayedOnce() {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__HAS_PLAYED_ONCE + videoUrl, true);
    }

    private boolean hasPlayedOnce() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__HAS_PLAYED_ONCE + videoUrl, false);
    }

    /**
     * Marks that this URL has reached PLAYING at least once. READY without play-when-ready then
     * maps to PAUSED instead of CAN_PLAY, and BUFFERING shows a spinner.
     */
    private void setPlayerShown() {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, true);
    }

    private boolean isPlayerShown() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, false);
    }

    private void setIsFullscreen(boolean isFullscreen) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__IS_FULLSCREEN + videoUrl, isFullscreen);
    }

    public boolean isFullscreen() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_FULLSCREEN + videoUrl, false);
    }

    /**
     * Keyed by the page's navigation URI, so sectionContext must be bound before this or
     * hasDialogGalleryOpened is called.
     */
    private void setDialogGalleryOpened(boolean isDialogGalleryOpened) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__DIALOG_GALLERY_OPENED +
                sectionContext.getNavigationUri(), isDialogGalleryOpened);
    }

    public boolean hasDialogGalleryOpened() {

        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__DIALOG_GALLERY_OPENED +
                sectionContext.getNavigationUri(), false);
    }

    private void setPlayWhenReady(boolean isPlayWhenReady) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl, isPlayWhenReady);
    }

    public boolean isPlayWhenReady() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl, false);
    }

    /**
     * Tells a missing entry apart from a stored false, which isPlayWhenReady cannot do because it
     * defaults to false.
     */
    private boolean hasPlayWhenReady() {
        return UiStateHelper.CACHE.containsKey(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl);
    }

    private void removePlayWhenReady() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl);
    }

    private void setSeekPos(long seekPos) {
        UiStateHelper.CACHE.putLong(ROTATION_CACHE_KEY__SEEK_POS + videoUrl, seekPos);
    }

    private long getSeekPos() {
        return UiStateHelper.CACHE.getLong(ROTATION_CACHE_KEY__SEEK_POS + videoUrl, 0);
    }

    /**
     * Stores true when captions should be shown. When nothing is stored, isShowClosedCaptions
     * returns true, so captions start on.
     */
    private void setShowClosedCaptions(boolean isClosedCaptionHidden) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__SHOW_CC + videoUrl, isClosedCaptionHidden);
    }

    private boolean isShowClosedCaptions() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__SHOW_CC + videoUrl, true);
    }

    /**
     * Lets initialize skip seeking when no position was cached, rather than seeking to the
     * getter's default of 0.
     */
    private boolean hasSeekPos() {
        return UiStateHelper.CACHE.containsKey(ROTATION_CACHE_KEY__SEEK_POS + videoUrl);
    }

    private void removeSeekPos() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__SEEK_POS + videoUrl);
    }

    private void setIsConfigChange(boolean isConfigChange) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl, isConfigChange);
    }

    public boolean isConfigChange() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl, false);
    }

    private void removeIsConfigChange() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl);
    }

    /**
     * Applies a UiState to the overlays and, for some states, also changes the player or the
     * cache. PLAY_ENDED rewinds or pauses, PLAYING marks the URL as played and shown, and ERROR
     * marks it as played. Only the states listed at the uiState field are recorded. Whatever the
     * state, the visibility of the thumbnail and player views is logged at the end.
     */
    public void updateViewState(@UiState int newUiState) {
        switch (newUiState) {
            // Shows the play overlay only when nothing has happened since binding. If the player
            // has already moved the view past INITIAL, a late thumbnail load changes nothing.
            case PLAYABLE_THUMBNAIL_LOADED: {
                //Load the playable thumbnail only if the thumbnail is playable
                if (uiState == INITIAL) {

                    videoThumbnailProgressOverlayView.setVisibility(GONE);
                    videoThumbnailPlayOverlayView.setVisibility(VISIBLE);
                }
                break;
            }
            // Shows a blank thumbnail with no overlays. The player view is visible for PDP and
            // dialog videos, where it sits under the thumbnail, and invisible otherwise.
            case INITIAL: {
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                if (simpleExoPlayerView != null) {
                    if (isVideoOnPDP() || isVideoOnDialog()) {
                        simpleExoPlayerView.setVisibility(VISIBLE);
                    } else {
                        simpleExoPlayerView.setVisibility(INVISIBLE);
                    }
                }
                uiState = newUiState;
                videoThumbnailImageView.setImageDrawable(null);
                break;
            }
            // Ready but never started: thumbnail and play overlay are shown, and the player view
            // stays hidden except on PDP and dialog views.
            case CAN_PLAY: {
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                videoThumbnailPlayOverlayView.setVisibility(VISIBLE);
                if (isVideoOnPDP() || isVideoOnDialog()) {
                    simpleExoPlayerView.setVisibility(VISIBLE);
                } else {
                    simpleExoPlayerView.setVisibility(INVISIBLE);
                }
                uiState = newUiState;
                break;
            }
            // Zoom images swap to the zoomable image. Other non-default-controls views fade the
            // player out over the final frame and mark the URL as played. Default controls without
            // a player just show the final image, and with a player they rewind and keep the
            // player visible for replay. PDP and dialog views rewind, pause and show their play
            // button.
            case PLAY_ENDED:
                if (!isVideoOnPDP() && !isVideoOnDialog()) {
                    if (isZoomImage()) {
                        videoThumbnailImageView.setVisibility(INVISIBLE);
                        videoThumbnailZoomImageView.setVisibility(VISIBLE);
                        simpleExoPlayerView.setVisibility(INVISIBLE);
                        pdpVideoPlayButtonView.setVisibility(INVISIBLE);
                        loadFinalStateThumbnail();
                    } else if (!isDefaultControlsBehavior()) {
                        videoThumbnailImageView.setVisibility(VISIBLE);
                        videoThumbnailProgressOverlayView.setVisibility(GONE);
                        videoThumbnailPlayOverlayView.setVisibility(GONE);
                        // fade the player out, then hide it
                        simpleExoPlayerView.animate().alpha(0f).setDuration(100).setListener(hideExoPlayerAnimator);
                        loadFinalStateThumbnail();
                        setPlayedOnce();
                    } else if (simpleExoPlayer == null) {
                        videoThumbnailImageView.setVisibility(VISIBLE);
                        videoThumbnailProgressOverlayView.setVisibility(GONE);
                        videoThumbnailPlayOverlayView.setVisibility(GONE);
                        simpleExoPlayerView.setVisibility(INVISIBLE);
                        loadFinalStateThumbnail();
                    } else {
                        simpleExoPlayer.setPlayWhenReady(false);
                        simpleExoPlayer.seekTo(0);

                        videoThumbnailImageView.setVisibility(GONE);
                        videoThumbnailProgressOverlayView.setVisibility(GONE);
                        videoThumbnailPlayOverlayView.setVisibility(GONE);
                        simpleExoPlayerView.setVisibility(VISIBLE);
                    }
                } else {
                    simpleExoPlayer.seekTo(0);
                    simpleExoPlayer.setPlayWhenReady(false);
                    simpleExoPlayerView.setVisibility(VISIBLE);
                    videoThumbnailImageView.setVisibility(VISIBLE);
                    pdpVideoPlayButtonView.setVisibility(VISIBLE);
                    // lets the product gallery dialog rewind the video once it has finished playing
                    videoPlayedToEnd = true;
                }
                uiState = newUiState;
                break;
            // Only the spinner is hidden; uiState and the other views stay as they were.
            case IDLE:
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                break;
            // Buffering before this URL was ever shown playing changes nothing, so the first load
            // keeps its thumbnail without a spinner. Looping heroes never show the spinner. PDP
            // and dialog views show their own progress and play button instead.
            case BUFFERING:
                if (UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, false)) {
                    videoThumbnailProgressOverlayView.setVisibility(VISIBLE);
                    videoThumbnailPlayOverlayView.setVisibility(GONE);
                    if (isVideoLoopingOnHP()) {
                        videoThumbnailProgressOverlayView.setVisibility(GONE);
                    }
                    if (isVideoOnPDP() || isVideoOnDialog()) {
                        pdpVideoProgressView.setVisibility(VISIBLE);
                        pdpVideoPlayButtonView.setVisibility(VISIBLE);
                        pdpVideoButtonOutlineView.setVisibility(GONE);
                    }
                }
                break;
            // Shows the thumbnail spinner and hides the play overlay. Looping, PDP and dialog
            // views hide every spinner and PDP button instead.
            case PLAY_WHEN_READY:
                videoThumbnailProgressOverlayView.setVisibility(VISIBLE);
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                if (isVideoLoopingOnHP() || isVideoOnPDP() || isVideoOnDialog()) {
                    videoThumbnailProgressOverlayView.setVisibility(GONE);
                    pdpVideoProgressView.setVisibility(GONE);
                    pdpVideoPlayButtonView.setVisibility(GONE);
                    pdpVideoButtonOutlineView.setVisibility(GONE);
                }
                break;
            // Loads the final-state image under the player while it plays. Hiding the thumbnail is
            // posted, and the runnable checks uiState when it runs, so playback that ended in the
            // meantime keeps the thumbnail.
            case PLAYING:
                setPlayedOnce();
                setPlayerShown();
                loadFinalStateThumbnail();
                if (videoThumbnailImageView.getVisibility() == VISIBLE) {
                    getHandler().post(hideVideoThumbnailRunnable);
                }
                if (isVideoOnPDP() || isVideoOnDialog()) {
                    pdpVideoProgressView.setVisibility(GONE);
                    pdpVideoPlayButtonView.setVisibility(GONE);
                    pdpVideoButtonOutlineView.setVisibility(VISIBLE);
                    videoPlayedToEnd = false;
                }
                if(newUiState == PLAYING) {
                    uiState = PLAYING;
                }
                // falls through to the shared PAUSED handling
            case PAUSED:
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                simpleExoPlayerView.setVisibility(VISIBLE);
                videoThumbnailImageView.setVisibility(VISIBLE);

                pdpVideoProgressView.setVisibility(GONE);

                //hide the video not playing icon by default on the thumbnail
                if (!((isVideoOnPDP() || isVideoOnDialog()) && newUiState != PLAYING)) {
                    pdpVideoButtonOutlineView.setVisibility(GONE);
                } else {
                    pdpVideoButtonOutlineView.setVisibility(VISIBLE);
                }

                // Captions are applied again on every ready state of a default-controls video,
                // because track information is only available once the player is prepared.
                if (isDefaultControlsBehavior()) {
                    ZuLog.e("VIDEO_PLAYER", "updateViewState: about to showSubtitles PAUSED");
                    showSubtitles();
                }
                if(newUiState == PAUSED) {
                    uiState = PAUSED;
                }

                break;
            // Cross-fades over 800 ms from the pause icon to the play icon. The pause icon starts
            // fully opaque, and it becomes INVISIBLE when its fade ends.
            case PAUSED_IN_PDP:
                //show the play video icon when the video is paused on the thumbnail.
                if(pdpVideoPauseButtonView.getAlpha() == 0.0f){
                    pdpVideoPauseButtonView.setAlpha(1);
                }
                pdpVideoPlayButtonView.setAlpha(0f);
                pdpVideoProgressView.setVisibility(GONE);
                pdpVideoPlayButtonView.setVisibility(VISIBLE);
                pdpVideoPauseButtonView.setVisibility(VISIBLE);
                pdpVideoPauseButtonView.animate().alpha(0f).setDuration(800).setListener(hidePauseButtonAnimator);
                pdpVideoPlayButtonView.animate().alpha(1f).setDuration(800);
                pdpVideoButtonOutlineView.setVisibility(VISIBLE);
                uiState = newUiState;
                break;
            // Falls back to the still image with every overlay and the player hidden, and marks
            // the URL as played.
            case ERROR:
                loadFinalStateThumbnail();
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailProgressOverlayView.setVisibility(INVISIBLE);
                videoThumbnailPlayOverlayView.setVisibility(INVISIBLE);
                simpleExoPlayerView.setVisibility(INVISIBLE);
                setPlayedOnce();
                uiState = newUiState;

                break;
        }
        logVisibility();
    }

    private void logVisibility() {
        ZuLog.d("VIDEO_PLAYER", "logVisibility: videoThumbnailImageView = " + getVisibilityString(videoThumbnailImageView.getVisibility()));

        if (simpleExoPlayerView == null) {
            ZuLog.d("VIDEO_PLAYER", "logVisibility: simpleExoPlayerView = INVISIBLE (Null)") ;
        } else {
            ZuLog.d("VIDEO_PLAYER", "logVisibility: simpleExoPlayerView = " + getVisibilityString(simpleExoPlayerView.getVisibility()));
        }
    }

    /**
     * Debug label for a View visibility constant. Values other than the three standard ones print
     * "UNKNOWN".
     */
    private String getVisibilityString(int v) {
        switch (v) {
            case VISIBLE:
                return "VISIBLE";
            case INVISIBLE:
                return "INVISIBLE";
            case GONE:
                return "GONE";
        }
        return "UNKNOWN";
    }

    /**
     * These predicates compare behaviorType with the constants, and at most one of them is true
     * for a given value.
     */
    private boolean isOneAndDoneBehavior() {
        return ZuMediaView.ONE_AND_DONE == behaviorType;
    }

    private boolean isDefaultControlsBehavior() {
        return ZuMediaView.DEFAULT_CONTROLS == behaviorType;
    }

    private boolean isNoVideo() {return behaviorType == ZuMediaView.NO_VIDEO;}

    private boolean isVideoOnPDP() {
        return ZuMediaView.ONE_AND_DONE_WITH_PLAY_BUTTON_PDP == behaviorType;
    }

    private boolean isVideoOnDialog() { return ZuMediaView.ONE_AND_DONE_WITH_PLAY_BUTTON_DIALOG == behaviorType; }

    private boolean isVideoLoopingOnHP() { return ZuMediaView.LOOPING_ON_HP == behaviorType; }

    private boolean isZoomImage() { return ZuMediaView.ZOOM_IMAGE == behaviorType; };

    /**
     * Thumbnail callback for default-controls videos: it reveals the play overlay without starting
     * playback.
     */
    ImageLoaderHelper.ImageLoaderCallback playableThumbnailLoadedImageLoadedCallback = new ImageLoaderHelper.ImageLoaderCallback() {
        public void onSuccess() {
            try {
                updateViewState(ZuMediaView.PLAYABLE_THUMBNAIL_LOADED);
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Thumbnail callback for auto-playing behaviors: it starts the player once the first frame is
     * on screen. PDP and dialog videos that have played before stay paused, and nothing happens if
     * the player was released before the image arrived.
     */
    ImageLoaderHelper.ImageLoaderCallback oneAndDoneThumbnailImageLoadedCallback = new ImageLoaderHelper.ImageLoaderCallback() {
        public void onSuccess() {
            try {
                if (simpleExoPlayer != null) {
                    if (hasPlayedOnce() && ((isVideoOnPDP() || isVideoOnDialog() ))) {
                        simpleExoPlayer.setPlayWhenReady(false);
                    } else {
                        simpleExoPlayer.setPlayWhenReady(true);
                    }
                }
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Posted rather than run at once, so the thumbnail hides on a later message loop pass, and
     * only if playback has not ended by then.
     */
    Runnable hideVideoThumbnailRunnable = new Runnable() {
        public void run() {
            try {
                if (uiState != ZuMediaView.PLAY_ENDED) {
                    videoThumbnailImageView.setVisibility(INVISIBLE);
                }
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Used by the player view's controller, so controller play and pause presses are logged as
     * clicks before being forwarded. Returns true even when forwarding threw and was logged.
     */
    public final ControlDispatcher controlDispatcher = new DefaultControlDispatcher() {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            try {
                analyticsLogPlayerButton(playWhenReady ? "play" : "pause", AnalyticsHelper.DLRAction.CLICK);
                super.dispatchSetPlayWhenReady(player, playWhenReady);
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return true;
        }

        // shuffle requests are ignored
        @Override
        public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
            return false;
        }
    };

    /**
     * Runs when the 100 ms fade in the PLAY_ENDED branch finishes, taking the player view out of
     * sight while it keeps its layout space.
     */
    AnimatorListenerAdapter hideExoPlayerAnimator = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                simpleExoPlayerView.setVisibility(INVISIBLE);
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Ends the PAUSED_IN_PDP cross-fade by hiding the fully faded pause icon.
     */
    AnimatorListenerAdapter hidePauseButtonAnimator = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                pdpVideoPauseButtonView.setVisibility(INVISIBLE);
            }
            catch (HandledException expected) {
            }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Delivered by the Otto bus while the view is attached. A play request only acts in PAUSED and
     * a pause request only in PLAYING, so other states such as PAUSED_IN_PDP or CAN_PLAY ignore
     * the event.
     */
    @Subscribe
    public void handleVideoControlEvent(VideoControlEvent event) {
        try {
            // an event id of -1 targets every media view; otherwise only the matching one reacts
             if (event.eventId != -1 && event.eventId != eventId) {
                 return;
             }

            if (simpleExoPlayer != null){
                if(uiState == ZuMediaView.PAUSED && event.playVideo){
                    simpleExoPlayer.setPlayWhenReady(true);
                    setPlayWhenReady(true);
                }

                if(uiState == ZuMediaView.PLAYING && !event.playVideo){
                    simpleExoPlayer.setPlayWhenReady(false);
                    setPlayWhenReady(false);
                }
            }
        }
        catch (HandledException expected) {
        }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Lint-checked set of the seven behavior values that behaviorType and the bind methods take.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            NO_VIDEO,
            ONE_AND_DONE,
            DEFAULT_CONTROLS,
            ONE_AND_DONE_WITH_PLAY_BUTTON_PDP,
            ONE_AND_DONE_WITH_PLAY_BUTTON_DIALOG,
            LOOPING_ON_HP,
            ZOOM_IMAGE
    })
    @interface BehaviorType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            NO_VIDEO,
    })
    @interface UiTweaks {
    }

    /**
     * Plain int constants from 0 to 6, compared with == by the behavior predicates.
     */
    public static final int NO_VIDEO = 0;
    public static final int ONE_AND_DONE = 1;
    public static final int DEFAULT_CONTROLS = 2;
    // video behavior for PDP: the thumbnail plays when clicked but shows the play button when it stops/ends.
    public static final int ONE_AND_DONE_WITH_PLAY_BUTTON_PDP = 3;
    // video on dialog fragment image gallery. Behaves like 3.
    public static final int ONE_AND_DONE_WITH_PLAY_BUTTON_DIALOG = 4;
    // Zoomable image without video.
    public static final int ZOOM_IMAGE = 5;
    // Hero video that loops.
    public static final int LOOPING_ON_HP = 6;
}
