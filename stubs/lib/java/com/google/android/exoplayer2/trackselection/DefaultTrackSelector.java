// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (2.8-era API, not served).
// Keeps which renderers are disabled and which track group overrides are set; the stand-in player renders
// nothing.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges each builder into kept state rather than replacing all parameters as ExoPlayer does;
 * overrides are keyed by renderer alone, ignoring the track groups.
 */
public class DefaultTrackSelector extends MappingTrackSelector {
    private final SparseBooleanArray disabledRenderers = new SparseBooleanArray();
    private final SparseArray<SelectionOverride> overrides = new SparseArray<>();

    /**
     * The selection factory is ignored.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }

    public void setParameters(ParametersBuilder builder) {
        for (int i = 0; i < builder.disabled.size(); i++) {
            disabledRenderers.put(builder.disabled.keyAt(i), builder.disabled.valueAt(i));
        }
        for (int renderer : builder.cleared) {
            overrides.remove(renderer);
        }
        for (int i = 0; i < builder.overrides.size(); i++) {
            overrides.put(builder.overrides.keyAt(i), builder.overrides.valueAt(i));
        }
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        disabledRenderers.put(rendererIndex, disabled);
    }

    public static final class ParametersBuilder {
        final SparseBooleanArray disabled = new SparseBooleanArray();
        final SparseArray<SelectionOverride> overrides = new SparseArray<>();
        final List<Integer> cleared = new ArrayList<>();

        public ParametersBuilder() {
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            this.disabled.put(rendererIndex, disabled);
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            overrides.put(rendererIndex, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            overrides.remove(rendererIndex);
            cleared.add(rendererIndex);
            return this;
        }
    }

    /** Selects the given tracks of one track group. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
