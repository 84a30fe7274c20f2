package com.dortatia.android.sections.model.panel.fullwidth.header;

import android.view.View;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;

/**
 * Base for header sections that bind a view together with a section context.
 */
public abstract class HeaderModel extends FullWidthModel {
    /**
     * Binds an already created view. Implementations cast it to the view type inflated from
     * getLayoutId.
     */
    public abstract void bindView(View view, SectionsHelper.SectionContext context);
    public abstract int getLayoutId();
}
