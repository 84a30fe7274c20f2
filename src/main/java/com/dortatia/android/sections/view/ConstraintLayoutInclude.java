/*
 * Base layout that inflates its own content into itself while being constructed. A subclass can
 * name the layout by overriding getLayoutId. If that returns zero, the resource is read from the
 * first attribute of the LayoutInclude styleable in XML. Only the two constructors that receive
 * attributes inflate; the context-only constructor leaves the view empty. setSectionContext only
 * stores the context for subclasses.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class ConstraintLayoutInclude extends ConstraintLayout {

    private static final String TAG = ConstraintLayoutInclude.class.getSimpleName();

    /**
     * Zero is never a valid Android resource id, so it marks "no layout".
     */
    private static final int UNSET_LAYOUT_ID = 0;

    protected SectionsHelper.SectionContext mSectionContext;

    public ConstraintLayoutInclude(Context context) {
        super(context);
    }

    public ConstraintLayoutInclude(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialised and must not depend on them.
        init(attrs);
    }

    public ConstraintLayoutInclude(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        try {

            int layoutId = getLayoutId();

            if (UNSET_LAYOUT_ID == layoutId) {

                // Index 0 read below is the first attribute declared in the LayoutInclude
                // styleable.
                TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LayoutInclude, 0, 0);
                try {
                    layoutId = typedArray.getResourceId(0, UNSET_LAYOUT_ID);
                } finally {
                    typedArray.recycle();
                }

                // With no layout from either source, a report is logged and nothing is inflated.
                if (UNSET_LAYOUT_ID == layoutId) {
                    ErrorHelper.log(ErrorHelper.makeReport("UNSET_LAYOUT_ID == layoutId").fillInStackTrace());
                    return;
                }
            }

            // attachToRoot true adds the inflated views directly as children of this layout.
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);

        } catch (HandledException he) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }

    public int getLayoutId() {
        return UNSET_LAYOUT_ID;
    }
}
