/*
 * Uses a FillerTileView as the whole item view: bindView passes the model to its setData, and
 * getContentId reads the id back from that view. Both catch HandledException silently and log any
 * other throwable, and getContentId then returns null.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.view.FillerTileView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

@SuppressWarnings("WeakerAccess")
public class FillerTileHorizontalItemV1ViewHolder extends AbstractHorizontalItemViewHolder {

    FillerTileView mRootView;

    public FillerTileHorizontalItemV1ViewHolder(View view) {
        super(view);

        // The constructor's cast needs the item view itself to be a FillerTileView; any other view
        // throws ClassCastException here.
        this.mRootView = (FillerTileView) view;
    }

    @Override
    protected String getContentId() {
        try {
            return mRootView.getContentId();
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return null;
    }

    public void bindView(FillerTileV1Model model) {
        try {
            mRootView.setData(model);
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
