// Stand-in for com.google.android.exoplayer2.ui.PlayerView (2.8-era API, not served): inflates the app's
// exo_simple_player_view layout (looked up by name) into itself and hands the player and control dispatcher to
// the PlayerControlView with id exo_controller in it. No video is drawn.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final PlayerControlView controller;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = getResources().getIdentifier("exo_simple_player_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        View view = findViewById(getResources().getIdentifier("exo_controller", "id", context.getPackageName()));
        controller = view instanceof PlayerControlView ? (PlayerControlView) view : null;
    }

    public void setPlayer(Player player) {
        if (controller != null) {
            controller.setPlayer(player);
        }
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        if (controller != null) {
            controller.setControlDispatcher(controlDispatcher);
        }
    }

    public void setUseController(boolean useController) {
        if (controller != null) {
            controller.setVisibility(useController ? VISIBLE : GONE);
        }
    }
}
