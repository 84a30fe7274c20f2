/*
 * Hosts an inline ExoPlayer video over a thumbnail image and switches which of the two is visible
 * as playback moves on. A bind method stores the URLs and behavior type. Attaching to a window
 * runs initialize, which builds a player through loadVideo and buildMediaSource and starts it once
 * the first-frame thumbnail has loaded. Player callbacks then reach onPlayerStateChanged, which
 * maps ExoPlayer states onto updateViewState. Per-video flags such as seek position,
 * play-when-ready and has-played-once live in UiStateHelper.CACHE under keys made of a prefix plus
 * the video URL, so releasePlayer can save them and a later initialize can read them back.
 */
package com.dortatia.android.sections.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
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
import com.dortatia.android.sections.model.panel.cell.EventTileV1Model;
import com.dortatia.android.sections.model.panel.cell.HeroV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.VideoV1Model;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.sections.util.MediaConfig;
import com.dortatia.android.sections.util.VideoUi;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UiStateHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.view.ZuImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Acts as its own ExoPlayer listener (added in loadVideo) and attach-state listener; subclasses
 * fill in the setupControls, showPlay and showPause hooks, which are empty here.
 */
public class ZuMediaViewBase extends ConstraintLayoutInclude implements Player.EventListener, View.OnAttachStateChangeListener {
    /**
     * Uses ZuMediaViewHp's simple name rather than this class's, so every subclass writes cache
     * keys with that same prefix.
     */
    private static final String TAG = ZuMediaViewHp.class.getSimpleName();

    /**
     * NO_VIDEO, ONE_AND_DONE and LOOPING_ON_HP go in behaviorType; the rest are uiState values.
     * The two sets overlap (ONE_AND_DONE and IDLE are both 1, PLAY_ENDED and ZOOM_IMAGE both 5,
     * PAUSED and LOOPING_ON_HP both 6), so compare each value only against its own field.
     */
    public static final int NO_VIDEO = 0;

    public static final int ONE_AND_DONE = 1;
    public static final int IDLE = 1;
    public static final int BUFFERING = 2;
    public static final int PLAY_WHEN_READY = 3;
    public static final int PLAYING = 4;
    public static final int PLAY_ENDED = 5;
    public static final int PAUSED = 6;
    public static final int LOOPING_ON_HP = 6;
    public static final int ZOOM_IMAGE = 5;
    public static final int ERROR = 7;
    /**
     * The negative values are states used before the player reports anything: thumbnail ready,
     * ready but not yet shown, and freshly bound.
     */
    public static final int PLAYABLE_THUMBNAIL_LOADED = -2;
    public static final int CAN_PLAY = -1;
    public static final int INITIAL = -3;

    /**
     * These source-retention annotations have no members; they only mark which set of int
     * constants a field or parameter is meant to hold.
     */
    @Retention( RetentionPolicy.SOURCE )
    @interface BehaviorType {
    }

    @Retention( RetentionPolicy.SOURCE )
    @interface UiState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface UiTweaks {}

    private static final String ANALYTICS_KEY = "uiElement";
    /**
     * Each prefix is followed by videoUrl when used, so one entry exists per video URL per flag.
     */
    private static final String ROTATION_CACHE_KEY__SEEK_POS = TAG + ":SEEK_POS:";
    private static final String ROTATION_CACHE_KEY__PLAY_WHEN_READY = TAG + ":PLAY_WHEN_READY:";
    private static final String ROTATION_CACHE_KEY__IS_PLAYER_SHOWN = TAG + ":IS_PLAYER_SHOWN:";
    private static final String ROTATION_CACHE_KEY__IS_FULLSCREEN = TAG + ":IS_FULLSCREEN:";
    private static final String ROTATION_CACHE_KEY__HAS_PLAYED_ONCE = TAG + ":HAS_PLAYED_ONCE:";
    private static final String ROTATION_CACHE_KEY__IS_CONFIG_CHANGE = TAG + ":IS_CONFIG_CHANGE:";

    /**
     * Only the INITIAL and PLAY_ENDED branches of updateViewState and logVisibility check this for
     * null; loadVideo, releasePlayer and the other branches dereference it directly.
     */
    @Nullable
    protected PlayerView simpleExoPlayerView;
    @Nullable
    private VideoUi videoUiModel;
    /**
     * Non-null only between loadVideo and releasePlayer; playVideo, pauseVideo and
     * handleVideoControlEvent do nothing while it is null.
     */
    @Nullable
    protected SimpleExoPlayer simpleExoPlayer;
    private String firstFrameImageUrl;
    private String lastFrameImageUrl;
    private String videoUrl;
    private String actionUriString;
    private ZuImageView videoThumbnailImageView;
    private ImageView videoThumbnailPlayOverlayView;
    private ProgressBar videoThumbnailProgressOverlayView;
    @Nullable
    private MediaSource mediaSource = null;
    /**
     * Fed to setUseController in loadVideo, so changing it affects only players built afterwards.
     */
    public boolean showControls = false;
    private DefaultTrackSelector trackSelector;
    private TrackSelection.Factory videoTrackSelectionFactory;
    /**
     * Plain network-or-local factory; localCacheDataSourceFactory wraps it and is the one every
     * media source type reads media data through.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private DataSource.Factory localCacheDataSourceFactory;
    private SectionsHelper.SectionContext sectionContext;
    @BehaviorType int behaviorType;
    @UiState int uiState;
    @Nullable
    private Media mediaModel;

    /**
     * Read in releasePlayer: when true for a looping video, the cached seek position is reset to 0
     * instead of the current position.
     */
    private boolean navigateAway = false;

    /**
     * Stays -1 until a bind method runs; handleVideoControlEvent matches incoming events against
     * it.
     */
    private long eventId;

    /**
     * Builds both data source factories before init; a failure inside init is logged (or ignored
     * for HandledException), leaving showControls false.
     */
    public ZuMediaViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mediaDataSourceFactory = buildDataSourceFactory();
        localCacheDataSourceFactory = new LocalCacheDataSourceFactory(mediaDataSourceFactory);
        eventId = -1;
        uiState = INITIAL;
        behaviorType = NO_VIDEO;
        try {
            init(attrs);
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    public ZuMediaViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        mediaDataSourceFactory = buildDataSourceFactory();
        localCacheDataSourceFactory = new LocalCacheDataSourceFactory(mediaDataSourceFactory);
        eventId = -1;
        uiState = INITIAL;
        behaviorType = NO_VIDEO;
        try {
            init(attrs);
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    /**
     * Unlike the other two constructors, init is not wrapped here, so an exception from it reaches
     * the caller.
     */
    public ZuMediaViewBase(Context context) {
        super(context);

        this.mediaDataSourceFactory = buildDataSourceFactory();
        this.localCacheDataSourceFactory = new LocalCacheDataSourceFactory(mediaDataSourceFactory);
        navigateAway = false;
        eventId = -1;
        uiState = INITIAL;
        behaviorType = NO_VIDEO;
        init(null);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ZuMediaView,
                0, 0
        );

        try {
            // This reads the ZuMediaView styleable's showControls entry. It stays false when attrs
            // is null or the attribute is unset.
            showControls = a.getBoolean(R.styleable.ZuMediaView_showControls, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        // The three thumbnail views looked up below are dereferenced by bindView and
        // updateViewState, so those must not run before inflation finishes.
        super.onFinishInflate();
        try {
            videoThumbnailImageView = ( ZuImageView ) findViewById(R.id.video_thumbnail);
            videoThumbnailPlayOverlayView = ( ImageView ) findViewById(R.id.video_thumbnail_overlay_play);
            videoThumbnailProgressOverlayView = ( ProgressBar ) findViewById(R.id.video_thumbnail_progress_overlay);
            // Runs after the lookups so a subclass override can rely on the base views already
            // being found.
            setupControls();
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    /**
     * Also called from loadVideo whenever mediaModel is set, so an override must cope with being
     * called more than once.
     */
    protected void setupControls() {
        // let sub views handle this instead
    }

    /**
     * Used to initialize state after attached to the hierarchy.
     * Called from onAttachedToWindow and onViewAttachedToWindow.
     */
    private void initialize() {
        // Without a video behavior or URL, no player is built and the view goes straight to the
        // end-state thumbnail.
        if ( isNoVideo() || !hasVideoUrl() ) {
            updateViewState(PLAY_ENDED);
        } else if ( isVideoLooping() ) {
            // The looping case builds a player that repeats forever; playback itself starts only
            // from oneAndDoneThumbnailImageLoadedCallback, after the first-frame image loads, or
            // at once if there is no first-frame URL.
            loadVideo(Uri.parse(videoUrl), false);
            simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

            if ( !TextUtils.isEmpty(firstFrameImageUrl) ) {
                ImageLoaderHelper.loadImageFromUrl( videoThumbnailImageView, firstFrameImageUrl, oneAndDoneThumbnailImageLoadedCallback );
            } else {
                oneAndDoneThumbnailImageLoadedCallback.onSuccess();
            }

            // A position cached by releasePlayer overrides the mediaModel.videoPos seek done in
            // loadVideo. Example: rotating at 12000 ms caches 12000, the next attach seeks there,
            // and the entry is removed so a later attach does not reuse it.
            if ( hasSeekPos() ) {
                simpleExoPlayer.seekTo(getSeekPos());
                removeSeekPos();
            }
        } else if ( isOneAndDoneBehavior() ) {
            // if it has played once before
            if ( hasPlayedOnce() ) {
                updateViewState(PLAY_ENDED);
            } else {
                loadVideo(Uri.parse(videoUrl), false);
                if ( !TextUtils.isEmpty(firstFrameImageUrl) ) {
                    ImageLoaderHelper.loadImageFromUrl( videoThumbnailImageView, firstFrameImageUrl, oneAndDoneThumbnailImageLoadedCallback );
                } else {
                    oneAndDoneThumbnailImageLoadedCallback.onSuccess();
                }
            }
        } else {
            // Any other behaviorType value is only reported; the view is left in whatever state
            // bindView set.
            ErrorHelper.log( ErrorHelper.makeReport("WARN: Unknown branch reached in initialization." ).fillInStackTrace( ) );
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both steps share one try, so an exception in initialize skips the bus registration.
        try {
            initialize();
            EventBusProvider.getInstance().register(this);
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Balances the registration made in onAttachedToWindow; any failure here is logged
            // rather than thrown.
            EventBusProvider.getInstance().unregister(this);
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        try {
            // Runs the same initialize as onAttachedToWindow but does not register on the event
            // bus.
            initialize();
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        try {
            // Only GONE releases the player; VISIBLE and INVISIBLE both take the else branch,
            // where a looping video resumes only if a player still exists, since playVideo ignores
            // null.
            if ( visibility == GONE ) {
                releasePlayer();
            } else {
                if ( isVideoLooping() ) {
                    playVideo();
                }
            }
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        try {
            // Releasing first writes the position and flags into the cache before the view's own
            // state is saved; super's Parcelable is returned unchanged.
            releasePlayer();
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
        return super.onSaveInstanceState();
    }

    private void releasePlayer() {
        try {
            if ( simpleExoPlayer != null ) {
                // The pause is skipped while the main activity is changing configurations, so a
                // rotation leaves play-when-ready true on the player.
                if ( isPlayWhenReady() || uiState == PLAYING ) {
                    if ( !ActivityHelper.I.getMainActivity().isChangingConfigurations() ) {
                        //noinspection ConstantConditions
                        pauseVideo();
                    }
                }
                // Read after the possible pause: leaving normally while playing caches false,
                // while a rotation mid-play caches true.
                setPlayWhenReady(simpleExoPlayer.getPlayWhenReady());
                if ( isVideoLooping() && navigateAway ) {
                    // Position is in milliseconds from getCurrentPosition; initialize reads it
                    // back via hasSeekPos and getSeekPos.
                    setSeekPos(0L);
                } else {
                    setSeekPos(simpleExoPlayer.getCurrentPosition());
                }
                setIsConfigChange(ActivityHelper.I.getMainActivity().isChangingConfigurations());
                // The reference is cleared after release so the null checks in playVideo,
                // pauseVideo and the event handler turn later calls into no-ops.
                simpleExoPlayer.release();
                simpleExoPlayer = null;
                simpleExoPlayerView.setVisibility(INVISIBLE);
            }
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    public ZuImageView getVideoThumbnailImageView() {
        return videoThumbnailImageView;
    }

    /**
     * Takes only the first media entry, so an empty media list throws here. The model itself is
     * stored as the section context that the analytics methods later cast.
     */
    public void bindHeroMediaView(HeroV1Model heroV1Model) {
        this.eventId = heroV1Model.getEventId();
        mediaModel = heroV1Model.mediaConfig.media.get(0);
        videoUiModel = heroV1Model.mediaConfig.videoUi;
        bindView(heroV1Model, heroV1Model.mediaConfig.media.get(0), null, heroV1Model.event.protocolUri, LOOPING_ON_HP, ImageType.VIDEO_THUMBNAIL );
    }

    public void bindEventTileV1MediaView(@NonNull EventTileV1Model eventTileV1Model, @NonNull MediaConfig mediaConfig) {
        this.eventId = eventTileV1Model.getEventId();
        // A null or empty media list binds nothing and leaves the fields from any earlier bind in
        // place.
        if ( null != mediaConfig.media && mediaConfig.media.size() > 0 ) {
            mediaModel = mediaConfig.media.get(0);
            videoUiModel = mediaConfig.videoUi;
            bindView(eventTileV1Model, mediaConfig.media.get(0), null, eventTileV1Model.getProtocolUri(), LOOPING_ON_HP, ImageType.VIDEO_THUMBNAIL );
        }

    }

    private void bindView(SectionsHelper.SectionContext sectionContext, Media media, @Nullable String playOverlayUrl, String actionUriString, int behaviorType, @Nullable ImageType imageType) {
        // The media's url field is passed as the last-frame image, used for the end and error
        // thumbnails.
        bindView(sectionContext, media.videoUrl, media.firstFrameImageUrl, media.url, media.altText, playOverlayUrl, actionUriString, behaviorType, imageType );
        ImageHelper.setAspectRatioOfMediaView(this, media);
    }

    /**
     * Only stores data and resets the views; no player is built here, so playback starts at the
     * next initialize on attach.
     */
    private void bindView(SectionsHelper.SectionContext sectionContext,
                          String videoUrl,
                          String firstFrameImageUrl,
                          String lastFrameImageUrl,
                          String altText,
                          @Nullable String playOverlayUrl,
                          String actionUriString,
                          int behaviorType,
                          @Nullable ImageType imageType) {
        this.sectionContext = sectionContext;
        // With an ImageType both frame URLs are rewritten through buildUrl; with null they are
        // used as given.
        if ( null != imageType ) {
            this.lastFrameImageUrl = imageType.buildUrl(lastFrameImageUrl);
            this.firstFrameImageUrl = imageType.buildUrl(firstFrameImageUrl);
        } else {
            this.lastFrameImageUrl = lastFrameImageUrl;
            this.firstFrameImageUrl = firstFrameImageUrl;
        }
        this.videoUrl = videoUrl;
        this.actionUriString = actionUriString;

        this.behaviorType = behaviorType;

        if ( isNoVideo() ) {
            // A no-video bind removes the player view from layout entirely; PLAY_ENDED later
            // leaves it that way.
            simpleExoPlayerView.setVisibility(GONE);
        }

        // An empty description is set rather than skipped so text from an earlier bind does not
        // linger.
        if ( !TextUtils.isEmpty(altText) ) {
            videoThumbnailImageView.setContentDescription(altText);
        } else {
            videoThumbnailImageView.setContentDescription("");
        }

        // INITIAL also clears the thumbnail drawable, so a recycled view never shows the previous
        // video's image.
        updateViewState(INITIAL);

        if ( null != playOverlayUrl ) {
            ImageLoaderHelper.loadImageFromUrl( videoThumbnailPlayOverlayView, playOverlayUrl );
        }
    }

    private void loadVideo(Uri videoUri, boolean shouldResetPosition) {
        // Each call creates a fresh track selector and player and overwrites the field.
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);

        simpleExoPlayerView.setPlayer(simpleExoPlayer);

        simpleExoPlayerView.setControlDispatcher(controlDispatcher);

        simpleExoPlayerView.setUseController(showControls);

        // Adding this listener is what routes playback state changes to onPlayerStateChanged and
        // onPlayerError.
        simpleExoPlayer.addListener(this);

        // With shouldResetPosition the player starts at 0; otherwise it seeks to the model's
        // videoPos, after setupControls runs again.
        if ( shouldResetPosition ) {
            simpleExoPlayer.seekTo(0);
        } else {
            if ( null != mediaModel ) {
                setupControls();
                simpleExoPlayer.seekTo( mediaModel.videoPos );
            }
        }

        if ( mediaSource != null ) {
            mediaSource = null;
        }

        mediaSource = buildMediaSource(videoUri, null);

        // Passing shouldResetPosition as prepare's resetPosition flag keeps the seek made above
        // when it is false; resetState is always false.
        simpleExoPlayer.prepare(mediaSource, shouldResetPosition, false);
    }

    /**
     * Intercepts the play/pause button on the player controls to log analytics
     */
    public final ControlDispatcher controlDispatcher = new DefaultControlDispatcher() {
        // Logs play or pause before delegating; if logging throws, the catch skips super, so the
        // button press is not applied. Returns true in every case.
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            try {
                analyticsLogPlayerButton( playWhenReady ? "play" : "pause", AnalyticsHelper.DLRAction.CLICK);
                super.dispatchSetPlayWhenReady(player, playWhenReady);
            } catch ( HandledException e ) {
                // do nothing
            } catch ( Throwable th ) {
                ErrorHelper.log( th );
            }

            return true;
        }

        @Override
        public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
            // Returns false without calling super, so shuffle toggles from the controls are never
            // applied.
            return false;
        }
    };

    /**
     * The stream type is inferred from the last path segment, or from "." plus overrideExtension
     * when given. Example: a path ending "master.m3u8" gives TYPE_HLS, and one ending "clip.mp4"
     * gives TYPE_OTHER and an ExtractorMediaSource. DASH and SmoothStreaming fetch chunks through
     * the cache factory but manifests through a new uncached factory. Any other type throws
     * IllegalStateException, which the callers' catch blocks log.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        String lastPathSegment;
        if (!TextUtils.isEmpty(overrideExtension)) {
            lastPathSegment = "." + overrideExtension;
        } else {
            lastPathSegment = uri.getLastPathSegment();
        }
        int type = Util.inferContentType(lastPathSegment);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(localCacheDataSourceFactory),
                        buildDataSourceFactory()).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(localCacheDataSourceFactory),
                        buildDataSourceFactory()).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(localCacheDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(localCacheDataSourceFactory)
                        .createMediaSource( uri  );
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DataSource.Factory buildDataSourceFactory() {
        // DefaultDataSourceFactory handles local schemes such as file and content itself and hands
        // HTTP(S) to the factory built below.
        return new DefaultDataSourceFactory( getContext(), buildHttpDataSourceFactory() );
    }

    public DataSource.Factory buildHttpDataSourceFactory() {
        // Sends a user agent built from the "dortatia" app name, the default connect and read
        // timeouts, and allows redirects between HTTP and HTTPS.
        String userAgent = Util.getUserAgent(getContext(), "dortatia");
        return new DefaultHttpDataSourceFactory(userAgent, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
                // READY splits three ways: playing goes to PLAYING, paused after the player was
                // once shown goes to PAUSED, and paused before that goes to CAN_PLAY. ENDED
                // changes the view only when playWhenReady is still true.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        updateViewState(IDLE);
                        break;
                    case Player.STATE_BUFFERING:
                        updateViewState(BUFFERING);
                        break;
                    case Player.STATE_READY:
                        if ( playWhenReady ) {
                            updateViewState(PLAYING);
                        } else if ( isPlayerShown() ) {
                            updateViewState(PAUSED);
                        } else {
                            updateViewState(CAN_PLAY);
                        }
                        break;
                    case Player.STATE_ENDED:
                        if ( playWhenReady ) {
                            updateViewState(PLAY_ENDED);
                        }
                        break;
                    default:
                        // do nothing
                }
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        try {
            // ERROR shows the final thumbnail and also marks the URL as played once, so a
            // one-and-done view will not build a player on its next attach.
            updateViewState(ERROR);
            ErrorHelper.log(error);
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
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

    private void loadFinalStateThumbnail( ) {
        // Prefers the last-frame image, falls back to the first frame, and clears the image when
        // both URLs are empty.
        if ( !TextUtils.isEmpty(lastFrameImageUrl) ) {
            ImageLoaderHelper.loadImageFromUrl( videoThumbnailImageView, lastFrameImageUrl );
        } else if ( !TextUtils.isEmpty(firstFrameImageUrl) ) {
            ImageLoaderHelper.loadImageFromUrl( videoThumbnailImageView, firstFrameImageUrl );
        } else {
            videoThumbnailImageView.setImageDrawable(null);
        }
    }

    private boolean hasVideoUrl() {
        return !TextUtils.isEmpty(videoUrl);
    }

    protected String getVideoPath() {
        // Returns only the path part, e.g. "/v/clip.mp4", which the analytics methods append to
        // their event path.
        return Uri.parse(videoUrl).getPath();
    }

    public void analyticsLogPlayerButton(String videoAction, AnalyticsHelper.DLRAction dlrAction) {
        // Example: action "play" with path "/v/clip.mp4" logs "/video/play/v/clip.mp4" under the
        // dortatia scheme. The section context is cast to PanelModel for positions, so any other
        // type throws ClassCastException.
        String playerPath = "/video/" + videoAction + getVideoPath();

        AnalyticsHelper.logHandledUserAction(sectionContext, dlrAction,
                UriHelper.Navigation
                        .buildUriFromPath(playerPath)
                        .buildUpon()
                        .scheme("dortatia")
                        .build(),
                getPlayerAnalyticsTags(videoAction),
                null, ((PanelModel)sectionContext).getContainerPosition(), ((PanelModel)sectionContext).getTilePosition());
    }

    public void analyticsLogPlayerAutoEvent(String videoAction) {
        // Logs only when the section context is a VideoV1Model, with an empty tag map and the AUTO
        // action; its path begins "video/" with no leading slash, unlike analyticsLogPlayerButton.
        if ( sectionContext instanceof VideoV1Model ) {
            HashMap<String, Object> tags = new HashMap<>();
            AnalyticsHelper.logHandledUserAction(sectionContext, AnalyticsHelper.DLRAction.AUTO,
                    UriHelper.Navigation
                            .buildUriFromPath("video/" + videoAction + getVideoPath())
                            .buildUpon()
                            .scheme("dortatia")
                            .build(),
                    tags,
                    null, ((VideoV1Model)sectionContext).getContainerPosition(), ((VideoV1Model)sectionContext).getTilePosition());
        }
    }

    public HashMap<String, Object> getPlayerAnalyticsTags(String videoAction) {
        HashMap<String, Object> tags = new HashMap<>();
        // Each known action maps to one uiElement tag; an unknown action returns null rather than
        // an empty map.
        switch ( videoAction ) {
            case "play":
                tags.put( ANALYTICS_KEY, "play_button" );
                break;
            case "pause":
                tags.put( ANALYTICS_KEY, "pause_button" );
                break;
            case "show_cc":
                tags.put( ANALYTICS_KEY, "cc_show_button" );
                break;
            case "hide_cc":
                tags.put( ANALYTICS_KEY, "cc_hide_button" );
                break;
            case "fullscreen":
                tags.put( ANALYTICS_KEY, "full_screen_button" );
                break;
            case "windowed":
                tags.put( ANALYTICS_KEY, "minimize_button" );
                break;
            case "video":
                tags.put( ANALYTICS_KEY, "video" );
                break;
            case "cta_button":
                tags.put( ANALYTICS_KEY, "cta_button" );
                break;
            default:
                return null;
        }

        return tags;
    }

    /**
     * These helpers all key UiStateHelper.CACHE by prefix plus videoUrl, so views bound to the
     * same URL share values, and calls made before videoUrl is set use the string "null" as the
     * suffix.
     */
    private void setPlayedOnce() {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__HAS_PLAYED_ONCE + videoUrl, true );
    }

    private boolean hasPlayedOnce() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__HAS_PLAYED_ONCE + videoUrl, false );
    }

    private void setPlayerShown() {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, true );
    }

    private boolean isPlayerShown() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, false );
    }

    public boolean isFullscreen() {
        // Only read here; it stays false unless some other code writes this key.
        return UiStateHelper.CACHE.getBoolean( ROTATION_CACHE_KEY__IS_FULLSCREEN + videoUrl, false);
    }

    /**
     * Cache the play when ready value
     */
    private void setPlayWhenReady(boolean playWhenReady) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl, playWhenReady);
    }

    /**
     * Get the play when ready value
     */
    public boolean isPlayWhenReady() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl, false );
    }

    /**
     * Tells a missing entry apart from a stored false, which isPlayWhenReady cannot.
     */
    private boolean hasPlayWhenReady() {
        return UiStateHelper.CACHE.containsKey(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl);
    }

    private void removePlayWhenReady() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__PLAY_WHEN_READY + videoUrl);
    }

    private void setSeekPos(long posMillis) {
        UiStateHelper.CACHE.putLong(ROTATION_CACHE_KEY__SEEK_POS + videoUrl, posMillis );
    }

    private long getSeekPos() {
        // Yields 0 both for a stored 0 and for a missing entry; hasSeekPos tells them apart.
        return UiStateHelper.CACHE.getLong(ROTATION_CACHE_KEY__SEEK_POS + videoUrl, 0L );
    }

    private boolean hasSeekPos() {
        return UiStateHelper.CACHE.containsKey(ROTATION_CACHE_KEY__SEEK_POS + videoUrl);
    }

    private void removeSeekPos() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__SEEK_POS + videoUrl);
    }

    private void setIsConfigChange(boolean isConfigChange) {
        UiStateHelper.CACHE.putBoolean(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl, isConfigChange );
    }

    public boolean isConfigChange() {
        return UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl, false );
    }

    private void removeIsConfigChange() {
        UiStateHelper.CACHE.remove(ROTATION_CACHE_KEY__IS_CONFIG_CHANGE + videoUrl);
    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_view__inner;
    }

    ImageLoaderHelper.ImageLoaderCallback playableThumbnailLoadedImageLoadedCallback = new ImageLoaderHelper.ImageLoaderCallback() {
        @Override
        public void onSuccess() {
            // Changes views only if the state is still INITIAL, per the PLAYABLE_THUMBNAIL_LOADED
            // branch.
            try {
                updateViewState( PLAYABLE_THUMBNAIL_LOADED );
            } catch ( HandledException e ) {
                // do nothing
            } catch ( Throwable th ) {
                ErrorHelper.log( th );
            }
        }
    };

    ImageLoaderHelper.ImageLoaderCallback oneAndDoneThumbnailImageLoadedCallback = new ImageLoaderHelper.ImageLoaderCallback() {
        @Override
        public void onSuccess() {
            try {
                // Does nothing if the player was released before the image finished loading, since
                // playVideo checks for null.
                playVideo();
            } catch ( HandledException e ) {
                // do nothing
            } catch ( Throwable th ) {
                ErrorHelper.log( th );
            }
        }
    };

    /**
     * Listeners
     */
    Runnable hideVideoThumbnailRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Checked when the runnable runs, since playback may have ended between posting
                // and running, and the end thumbnail must stay visible.
                if ( uiState != PLAY_ENDED ) {
                    videoThumbnailImageView.setVisibility(INVISIBLE);
                }
            } catch ( HandledException e ) {
                // do nothing
            } catch ( Throwable th ) {
                ErrorHelper.log( th );
            }
        }
    };

    AnimatorListenerAdapter hideExoPlayerAnimator = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                // Hides the player view only after the animation completes so the fade is not cut
                // short.
                simpleExoPlayerView.setVisibility(INVISIBLE);
            } catch ( HandledException e ) {
                // do nothing
            } catch ( Throwable th ) {
                ErrorHelper.log( th );
            }
        }
    };

    /**
     * UI updates based on the uiState of MediaView.
     * This can happen before or after the views are attached.
     */
    public void updateViewState(@UiState int uiState) {
        // The parameter shadows the field. Only CAN_PLAY, INITIAL, PLAYING, PAUSED, PLAY_ENDED and
        // ERROR store into this.uiState; the other branches change views only.
        switch ( uiState ) {
            case CAN_PLAY:
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailPlayOverlayView.setVisibility(VISIBLE);
                simpleExoPlayerView.setVisibility(INVISIBLE);
                this.uiState = uiState;
                break;
            case INITIAL:
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                if ( null != simpleExoPlayerView ) {
                    simpleExoPlayerView.setVisibility(INVISIBLE);
                }
                this.uiState = uiState;
                videoThumbnailImageView.setImageDrawable(null);
                break;
            case PLAYING:
                // Records played-once and shown for this URL, and preloads the final thumbnail so
                // it is ready when playback ends.
                setPlayedOnce();
                setPlayerShown();
                loadFinalStateThumbnail( );
                if ( videoThumbnailImageView.getVisibility() == VISIBLE ) {
                    // View.getHandler() is null while detached, so PLAYING must arrive while the
                    // view is attached.
                    getHandler().post(hideVideoThumbnailRunnable);
                }
                showPause();
                if (uiState == PLAYING) {
                    this.uiState = uiState;
                }
                simpleExoPlayerView.setVisibility(VISIBLE);
                videoThumbnailImageView.setVisibility(GONE);
                break;
            case PAUSED:
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                simpleExoPlayerView.setVisibility(VISIBLE);
                videoThumbnailImageView.setVisibility(GONE);
                showPlay();
                if ( uiState == PAUSED ) {
                    this.uiState = PAUSED;
                }
                break;
            case PLAYABLE_THUMBNAIL_LOADED:
                // Ignored once any later state has been stored, so a slow image load cannot bring
                // the play overlay back over a running video.
                if ( this.uiState == INITIAL ) {
                    videoThumbnailProgressOverlayView.setVisibility(GONE);
                    videoThumbnailPlayOverlayView.setVisibility(VISIBLE);
                }
                break;
            case PLAY_ENDED:
                loadFinalStateThumbnail( );
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailPlayOverlayView.setVisibility(GONE);
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                // A no-video view keeps the GONE set in bindView instead of becoming INVISIBLE.
                if ( null != simpleExoPlayerView && !isNoVideo() ) {
                    simpleExoPlayerView.setVisibility(INVISIBLE);
                }
                this.uiState = uiState;
                break;
            case ERROR:
                loadFinalStateThumbnail( );
                videoThumbnailImageView.setVisibility(VISIBLE);
                videoThumbnailPlayOverlayView.setVisibility(INVISIBLE);
                simpleExoPlayerView.setVisibility(INVISIBLE);
                setPlayedOnce();
                this.uiState = uiState;
                break;
            case BUFFERING:
                // Once the player has been shown, buffering also hides the play overlay; the
                // spinner is shown either way by the next line.
                if ( UiStateHelper.CACHE.getBoolean(ROTATION_CACHE_KEY__IS_PLAYER_SHOWN + videoUrl, false)) {
                    videoThumbnailProgressOverlayView.setVisibility(VISIBLE);
                    videoThumbnailPlayOverlayView.setVisibility(GONE);
                }
                videoThumbnailProgressOverlayView.setVisibility(VISIBLE);
                showPlay();
                break;
            case PLAY_WHEN_READY:
                // Shows the spinner and the pause control while waiting for playback to begin.
                videoThumbnailPlayOverlayView.setVisibility(View.GONE);
                videoThumbnailProgressOverlayView.setVisibility(View.VISIBLE);
                showPause();
                break;
            case IDLE:
                videoThumbnailProgressOverlayView.setVisibility(GONE);
                break;
        }

        logVisibility();
    }

    private void logVisibility() {
        ZuLog.d("VIDEO_PLAYER", "logVisibility: videoThumbnailImageView = " + getVisibilityString( videoThumbnailImageView.getVisibility() ) );

        // A null player view is logged as INVISIBLE.
        ZuLog.d("VIDEO_PLAYER", "logVisibility: simpleExoPlayerView = " + getVisibilityString( null == simpleExoPlayerView ? INVISIBLE : simpleExoPlayerView.getVisibility() ) );
    }

    @Subscribe
    public void handleVideoControlEvent( VideoControlEvent videoControlEvent ) {
        try {
            // An eventId of -1 addresses every registered view. Only PAUSED to play and PLAYING to
            // pause act; every other state ignores the event.
            if ( ( videoControlEvent.eventId == -1 || videoControlEvent.eventId == eventId ) && simpleExoPlayer != null ) {
                if ( uiState == PAUSED && videoControlEvent.playVideo ) {
                    playVideo();
                }
                if ( uiState == PLAYING && !videoControlEvent.playVideo ) {
                    pauseVideo();
                }
            }
        } catch ( HandledException e ) {
            // do nothing
        } catch ( Throwable th ) {
            ErrorHelper.log( th );
        }
    }

    public void playVideo() {
        if ( simpleExoPlayer != null ) {
            // Sets both the player and the cached flag so releasePlayer and isPlayWhenReady agree
            // with the player.
            simpleExoPlayer.setPlayWhenReady(true);
            setPlayWhenReady(true);
        }
    }

    public void pauseVideo() {
        if ( simpleExoPlayer != null ) {
            simpleExoPlayer.setPlayWhenReady(false);
            setPlayWhenReady(false);
        }
    }

    /**
     * Called from the PAUSED and BUFFERING branches of updateViewState; showPause is called from
     * the PLAYING and PLAY_WHEN_READY branches.
     */
    protected void showPlay() {
        // intentionally blank.  sub classes should implement this
    }

    protected void showPause() {
        // intentionally blank.  sub classes should implement this
    }

    private boolean isOneAndDoneBehavior() {
        return ONE_AND_DONE == behaviorType;
    }

    private boolean isNoVideo() {
        return behaviorType == NO_VIDEO;
    }

    private boolean isVideoLooping() {
        return LOOPING_ON_HP == behaviorType;
    }

    public boolean shouldShowPlayPauseButton() {
        // Only a playPause value of exactly 1 enables the button; a null UI model disables it.
        return ( null != videoUiModel && 1 == videoUiModel.playPause );
    }

    private String getVisibilityString(int visibility) {
        // Used only for debug logging; any value other than the three visibility constants prints
        // "UNKNOWN".
        switch (visibility) {
            case VISIBLE:
                return "VISIBLE";
            case INVISIBLE:
                return "INVISIBLE";
            case GONE:
                return "GONE";
                default:
                    return "UNKNOWN";
        }
    }

}
