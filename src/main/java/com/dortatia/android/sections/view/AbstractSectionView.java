/*
 * Base class for section views: each subclass must bind its model, handle back presses and follow
 * resume and pause. Data updates are ignored and up presses return false unless a subclass
 * overrides them.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.view.AppStatusView;

/**
 * Base class for all sections. Empty methods are overridden as needed in the derived class.
 */
public abstract class AbstractSectionView<T extends SectionModel> extends AppStatusView {

    public AbstractSectionView(Context context) {
        super(context);
    }

    public AbstractSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindSection(T data);
    public abstract boolean onBackPressed();
    public abstract void onResume();
    public abstract void onPause();

    /**
     * No-op by default, so sections that do not override it simply ignore update notifications.
     */
    public void onDataUpdate(T data, Uri uri) {}

    public boolean onUpPressed() {
        return false;
    }

    /**
     * Callback type through which a section reports a failure it caught.
     */
    public interface SectionsErrorListener {
        void onError(final Throwable t);
    }

}
