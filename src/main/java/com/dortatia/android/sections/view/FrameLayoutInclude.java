/*
 * Inflates a layout into itself when built from XML, for section views that wrap an included
 * layout. The layout comes from getLayoutId when a subclass returns a non-zero id; otherwise it is
 * read from index 0 of the LayoutInclude styleable. The section context is only stored here, for
 * subclasses to use.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class FrameLayoutInclude extends FrameLayout {
    /**
     * Resource ids are never zero, so this value means that no layout was chosen.
     */
    private static final int UNSET_LAYOUT_ID = 0;

    private static final String TAG = FrameLayoutInclude.class.getSimpleName();
    protected SectionsHelper.SectionContext mSectionContext;

    public FrameLayoutInclude(Context context) {
        // This constructor inflates nothing; only the two constructors that take attributes call
        // init.
        super(context);
    }

    public FrameLayoutInclude(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FrameLayoutInclude(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        try {
            // Runs during construction, before a subclass's field initializers, so an override
            // must not depend on its own instance fields.
            int layoutId = getLayoutId();
            if (layoutId == UNSET_LAYOUT_ID) {
                final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LayoutInclude, 0, 0);
                try {
                    layoutId = styledAttributes.getResourceId(0, UNSET_LAYOUT_ID);
                } finally {
                    // The TypedArray is recycled even if reading from it throws.
                    styledAttributes.recycle();
                }
            }

            // Make sure we set the layout ID
            if (layoutId == UNSET_LAYOUT_ID) {
                // With no layout, the view stays empty and the problem is only logged.
                ErrorHelper.log(ErrorHelper.makeReport("UNSET_LAYOUT_ID == layoutId").fillInStackTrace());
                return;
            }

            // Inflated children attach directly to this FrameLayout.
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }

    /**
     * Subclasses may override this to supply the layout; 0 means the layout is read from the LayoutInclude attributes.
     */
    public int getLayoutId() {
        return 0;
    }
}
