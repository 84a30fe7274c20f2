/*
 * Base RecyclerView adapter that tells an ImpressionsLogger when each item view is attached,
 * passing the holder's adapter position.
 */
package com.dortatia.android.util.impressions;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImpressionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ImpressionsLogger impressionsLogger;

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach events are dropped until setImpressionsLogger has been called. The position can
        // be RecyclerView.NO_POSITION while updates are pending.
        if (this.impressionsLogger != null) {
            this.impressionsLogger.onViewAttachedToWindow(holder.itemView, holder.getAdapterPosition());
        }
    }

    void setImpressionsLogger(ImpressionsLogger impressionsLogger) {
        this.impressionsLogger = impressionsLogger;
    }
}
