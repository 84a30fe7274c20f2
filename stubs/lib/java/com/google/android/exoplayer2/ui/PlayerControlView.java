// Stand-in for com.google.android.exoplayer2.ui.PlayerControlView (2.8-era API, not served): inflates the app's
// exo_playback_control_view layout (looked up by name) into itself. Its exo_play and exo_pause buttons go
// through the control dispatcher, and only the one that applies to the player's state is shown.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

/**
 * Unlike ExoPlayer, only play and pause work: no seek buttons, progress, time text or auto-hide,
 * and setPlayer and setControlDispatcher are package-private.
 */
public class PlayerControlView extends FrameLayout implements Player.EventListener {
    private final View playButton;
    private final View pauseButton;
    private Player player;
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads no controller_layout_id attribute; a layout missing by this name leaves the view
        // empty without error.
        int layout = getResources().getIdentifier("exo_playback_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        playButton = findViewById(getResources().getIdentifier("exo_play", "id", context.getPackageName()));
        pauseButton = findViewById(getResources().getIdentifier("exo_pause", "id", context.getPackageName()));
        if (playButton != null) {
            playButton.setOnClickListener(v -> dispatchPlayWhenReady(true));
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> dispatchPlayWhenReady(false));
        }
        updatePlayPause();
    }

    void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(this);
        }
        this.player = player;
        if (player != null) {
            player.addListener(this);
        }
        updatePlayPause();
    }

    void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updatePlayPause();
    }

    private void dispatchPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, playWhenReady);
        }
    }

    private void updatePlayPause() {
        boolean playing = player != null && player.getPlayWhenReady();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
