/*
 * Media view variant that inflates its own inner layout, reads a showControls attribute and adds a
 * single play/pause toggle over the player. A pause from the toggle clears autoResumable, which
 * makes playVideo do nothing until the toggle is pressed again to play, so automatic playback
 * calls cannot override a manual pause.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dortatia.android.R;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class ZuMediaViewHp extends ZuMediaViewBase {

    private ImageView hpPlayPauseButton;
    /**
     * True until the user pauses with the toggle; playVideo checks it before delegating to the
     * base class.
     */
    private Boolean autoResumable = true;

    public ZuMediaViewHp(Context context) {
        super(context);
        // Unlike the other constructors, this call is not wrapped, so an error here reaches the
        // caller.
        init(null);
    }

    public ZuMediaViewHp(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            init(attrs);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public ZuMediaViewHp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            init(attrs);
        } catch (HandledException e) {
            // already handled exception, ignore
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * With null attrs the values come only from theme defaults, so showControls is false unless
     * the theme sets it; the TypedArray is recycled even if reading throws.
     */
    private void init(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().
                obtainStyledAttributes(attrs, R.styleable.ZuMediaView, 0, 0);
        try {
            showControls = a.getBoolean(R.styleable.ZuMediaView_showControls, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void setupControls() {
        simpleExoPlayerView = findViewById(R.id.player_view);
        hpPlayPauseButton = findViewById(R.id.button_play_pause_toggle);
        // The toggle starts hidden and gets a click listener only when shouldShowPlayPauseButton
        // allows it.
        hpPlayPauseButton.setVisibility(View.INVISIBLE);
        if (shouldShowPlayPauseButton()) {
            hpPlayPauseButton.setVisibility(View.VISIBLE);
            hpPlayPauseButton.setOnClickListener(view -> {
                onPlayPauseClicked();
            });
        }
    }

    private void onPlayPauseClicked() {
        // Toggle play/pause
        if (this.uiState != PAUSED) {
            simpleExoPlayer.setPlayWhenReady(false);
            autoResumable = false;
            uiState = PAUSED;
            analyticsLogPlayerButton("pause", AnalyticsHelper.DLRAction.CLICK);
        } else {
            simpleExoPlayer.setPlayWhenReady(true);
            autoResumable = true;
            uiState = PLAYING;
            analyticsLogPlayerButton("play", AnalyticsHelper.DLRAction.CLICK);
        }
    }

    @Override
    protected void showPlay() {
        hpPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button_hp));
    }

    @Override
    protected void showPause() {
        hpPlayPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button_hp));
    }

    @Override
    public void playVideo() {
        // Base playback is skipped while the user has paused with the toggle; the flag becomes
        // true again only through the toggle's play branch.
        if (autoResumable) {
            super.playVideo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_view_inner_hp;
    }
}
