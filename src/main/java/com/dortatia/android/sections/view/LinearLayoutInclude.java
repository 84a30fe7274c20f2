package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Custom defintion of a LinearLayout that "automatically" includes a child layout of your choice.
 * This is useful for when you want to easily create a reusable layout which can be shared.
 */
public class LinearLayoutInclude extends LinearLayout {
    /**
     * Tag used only to label this class's log output.
     */
    private static final String TAG = LinearLayoutInclude.class.getSimpleName();
    private static final int UNSET_LAYOUT_ID = 0;
    protected SectionsHelper.SectionContext mSectionContext;

    /**
     * Unlike the other constructors this one skips init, so a view built in code with no
     * attributes inflates nothing.
     */
    public LinearLayoutInclude(Context context) {
        super(context);
    }

    public LinearLayoutInclude(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LinearLayoutInclude(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        try {
            // Runs from the constructor, before subclass fields are initialised, so an override
            // must not read instance state.
            int layoutId = getLayoutId();
            if (layoutId == UNSET_LAYOUT_ID) {
                TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LayoutInclude, 0, 0);
                try {
                    // Index 0 is the first attribute in the LayoutInclude styleable.
                    layoutId = a.getResourceId(0, UNSET_LAYOUT_ID);
                } finally {
                    // Recycled in finally so the TypedArray goes back to its pool even if the read
                    // throws.
                    a.recycle();
                }
                //assume that if the layout ID is still 0, that it is unset.
                if (layoutId == UNSET_LAYOUT_ID) {
                    // fillInStackTrace records where the missing layout was hit, then the view
                    // stays empty.
                    ErrorHelper.log(ErrorHelper.makeReport("UNSET_LAYOUT_ID == layoutId").fillInStackTrace());
                    return;
                }
            }
            // attachToRoot is true, so the inflated layout becomes a child of this view.
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        } catch (HandledException nothing) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }

    /**
     * Subclasses can override this to supply the layout to inflate. When it returns 0, the layout
     * is read from the LayoutInclude styleable attribute instead.
     *
     * @return Return the resource ID of the layout to inflate.
     */
    public int getLayoutId() {
        return 0;
    }
}
