/*
 * Shows a tappable row that opens a category-tree dialog. After inflation, onFinishInflate looks
 * up the launcher row and its HTML text view. setData must then be called with a model: it fills
 * the text and background and attaches the click handler. A tap logs an analytics action, builds
 * the dialog from the same model and the URI that logging returns, and shows it on the main
 * activity's fragment manager under a single tag. The model's isLaunching flag is the state shared
 * between taps and keeps more than one launch from running at once.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.fragment.CategoryTreeDialogFragment;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CategoryTreeV1View extends LinearLayout {
    private static final String FRAGMENT_TAG = "categoryTree";
    RelativeLayout categoryTreeButton;
    HtmlTextView categoryTreeText;

    public CategoryTreeV1View(Context context) {
        super(context);
    }

    public CategoryTreeV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryTreeV1View(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A lookup failure is logged, or dropped if it is a HandledException, instead of breaking
        // inflation; the two fields then stay null.
        try {
            categoryTreeButton = findViewById(R.id.category_tree_launcher);
            categoryTreeText = findViewById(R.id.category_tree_text);
        } catch (HandledException he) {
            //caught & handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(final CategoryTreeV1Model model) {

        // Only textSpan is checked, so model.button itself must be non-null.
        if (model.button.textSpan != null) {
            categoryTreeText.setVisibility(View.VISIBLE);
            categoryTreeText.setHtmlFromString(model.button.textSpan);
        } else {
            categoryTreeText.setVisibility(View.GONE);
        }


        // A null color resets the background to transparent, so a second setData call does not
        // keep an earlier model's color.
        String colorString = model.backgroundColor;
        if (colorString != null) {
            setBackgroundColor(ColorHelper.parseColor(colorString));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        categoryTreeButton.setOnClickListener(v -> {
            try {
                // The flag is set before the modal opens, so repeated taps cannot stack more
                // category-tree dialogs. This view only sets it back to false when the dialog is not shown.
                if (!model.isLaunching) {
                    model.isLaunching = true;

                    // The dialog receives the URI returned by this logging call, not the plain
                    // modal URI built for it.
                    Uri modalUri = AnalyticsHelper.logHandledUserActionNoPosition(model.getNavigationUri(),
                            model.getPageName(),
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Navigation.buildCategoryTreeModalUri(),
                            model.getAnalyticsTags(),
                            null);

                    CategoryTreeDialogFragment categoryTreeDialogFragment = CategoryTreeDialogFragment.newInstance(model, modalUri);
                    // If newInstance gives null or the fragment is already visible, the flag is
                    // cleared so a later tap can try again.
                    if (categoryTreeDialogFragment != null && !categoryTreeDialogFragment.isVisible()) {
                        categoryTreeDialogFragment.show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), FRAGMENT_TAG);
                    } else {
                        model.isLaunching = false;
                    }
                }
            } catch (HandledException he) {
                //caught & handled
                model.isLaunching = false;
            } catch (Throwable t) {
                // Any failure also clears the flag, otherwise every later tap would be ignored.
                model.isLaunching = false;
                ErrorHelper.log(t);
            }

        });
    }

}
