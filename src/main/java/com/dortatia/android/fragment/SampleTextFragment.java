/*
 * Shows a fixed catalogue of text styles and colours as a scrolling sample screen. onCreateView
 * inflates a layout, builds header rows and HTML rows in a fixed order, then appends them all to
 * one LinearLayout. Header rows use the sample_text_header_row theme, and HTML rows use the
 * sample_text_row theme. Each time the fragment resumes it posts an action bar title event. The
 * navigation URI is the constant sample text URI, whatever URI was passed to newInstance.
 */
package com.dortatia.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SampleTextFragment extends Fragment implements MainActivity.FragmentUriProvider {
    public static final String TAG = SampleTextFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the URI in the fragment's argument bundle.
     */
    private static final String ARG_URI = "uri";

    /**
     * Static factory method to create a new instance of the fragment.
     */
    public static SampleTextFragment newInstance(Uri uri) {
        SampleTextFragment fragment = new SampleTextFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        // Arguments set through a Bundle are kept by the fragment framework and restored when the
        // fragment is recreated, unlike constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Uri getNavigationUri() {
        // Always built fresh from UriHelper, so the value does not depend on the fragment's
        // arguments or state.
        return UriHelper.Navigation.buildSampleTextUri();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment framework attaches the returned root to
            // the container itself.
            View root = inflater.inflate(R.layout.fragment_sample_text, container, false);

            LinearLayout parent = root.findViewById(R.id.sample_text_linear_layout);

            // Views are collected first and attached afterwards, so the order of the add calls
            // below is the order of the rows on screen.
            List<View> views = new ArrayList<>();

            // Every group follows the same pattern: one plain header, then one HTML row per
            // variant whose span class is the only thing that changes.
            views.add(createHeader("Section Text"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_xxxl\">Section Title XXXL</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_xxl\">Section Title XXL</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_xl\">Section Title XL</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_lg\">Section Title LG</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_md\">Section Title MD</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_sm\">Section Title SM</span>"));
            views.add(createHtmlText("<span class=\"zu_sectiontitle_xs\">Section Title XS</span>"));

            views.add(createHeader("Header Text"));
            views.add(createHtmlText("<span class=\"zu_header_xxxl\">Header XXXL</span>"));
            views.add(createHtmlText("<span class=\"zu_header_xxl\">Header XXL</span>"));
            views.add(createHtmlText("<span class=\"zu_header_xl\">Header XL</span>"));
            views.add(createHtmlText("<span class=\"zu_header_lg\">Header LG</span>"));
            views.add(createHtmlText("<span class=\"zu_header_md\">Header MD</span>"));
            views.add(createHtmlText("<span class=\"zu_header_sm\">Header SM</span>"));
            views.add(createHtmlText("<span class=\"zu_header_xs\">Header XS</span>"));

            views.add(createHeader("Description Text"));
            views.add(createHtmlText("<span class=\"zu_description_xxxl\">Description XXXL</span>"));
            views.add(createHtmlText("<span class=\"zu_description_xxl\">Description XXL</span>"));
            views.add(createHtmlText("<span class=\"zu_description_xl\">Description XL</span>"));
            views.add(createHtmlText("<span class=\"zu_description_lg\">Description LG</span>"));
            views.add(createHtmlText("<span class=\"zu_description_md\">Description MD</span>"));
            views.add(createHtmlText("<span class=\"zu_description_sm\">Description SM</span>"));
            views.add(createHtmlText("<span class=\"zu_description_xs\">Description XS</span>"));

            views.add(createHeader("Button"));
            views.add(createHtmlText("<span class=\"zu_button_xxxl\">Button XXXL</span>"));
            views.add(createHtmlText("<span class=\"zu_button_xxl\">Button XXL</span>"));
            views.add(createHtmlText("<span class=\"zu_button_xl\">Button XL</span>"));
            views.add(createHtmlText("<span class=\"zu_button_lg\">Button LG</span>"));
            views.add(createHtmlText("<span class=\"zu_button_md\">Button MD</span>"));
            views.add(createHtmlText("<span class=\"zu_button_sm\">Button SM</span>"));
            views.add(createHtmlText("<span class=\"zu_button_xs\">Button XS</span>"));

            views.add(createHeader("Colors"));
            // Only zu_white_1 and zu_gray_4 use the overload, and both are drawn on a zu_gray_3
            // background instead of the default.
            views.add(createHtmlText("<span class=\"zu_white_1\">zu_white_1</span>", R.color.zu_gray_3));
            views.add(createHtmlText("<span class=\"zu_gray_1\">zu_gray_1</span>"));
            views.add(createHtmlText("<span class=\"zu_gray_2\">zu_gray_2</span>"));
            views.add(createHtmlText("<span class=\"zu_gray_3\">zu_gray_3</span>"));
            views.add(createHtmlText("<span class=\"zu_gray_4\">zu_gray_4</span>", R.color.zu_gray_3));
            views.add(createHtmlText("<span class=\"zu_blue_1\">zu_blue_1</span>"));
            views.add(createHtmlText("<span class=\"zu_purple_1\">zu_purple_1</span>"));
            views.add(createHtmlText("<span class=\"zu_purple_2\">zu_purple_2</span>"));
            views.add(createHtmlText("<span class=\"zu_purple_3\">zu_purple_3</span>"));
            views.add(createHtmlText("<span class=\"zu_green_1\">zu_green_1</span>"));
            views.add(createHtmlText("<span class=\"zu_green_2\">zu_green_2</span>"));
            views.add(createHtmlText("<span class=\"zu_orange_1\">zu_orange_1</span>"));
            views.add(createHtmlText("<span class=\"zu_orange_2\">zu_orange_2</span>"));
            views.add(createHtmlText("<span class=\"zu_red_1\">zu_red_1</span>"));
            views.add(createHtmlText("<span class=\"zu_red_2\">zu_red_2</span>"));
            views.add(createHtmlText("<span class=\"zu_black_1\">zu_black_1</span>"));

            views.add(createHeader("Strikethrough"));
            views.add(createHtmlText("<span class=\"zu_strikethrough\">Strikethrough Text</span>"));

            views.add(createHeader("Italics"));
            views.add(createHtmlText("<span class=\"zu_italic_xxxl\">Italic XXXL</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_xxl\">Italic XXL</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_xl\">Italic XL</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_lg\">Italic LG</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_md\">Italic MD</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_sm\">Italic SM</span>"));
            views.add(createHtmlText("<span class=\"zu_italic_xs\">Italic XS</span>"));

            views.add(createHeader("Underline"));
            views.add(createHtmlText("<span class=\"zu_underline\">Underline Text</span>"));


            // addView(View) gives a child that has no layout params a default set generated by the
            // parent. That is why getLayoutParams is read after adding, so it returns the parent's
            // own params, which are then widened.
            for (View view : views) {
                parent.addView(view);
                ViewGroup.LayoutParams lp = view.getLayoutParams();

                // The null check keeps a view with no params from failing the loop, since any
                // throw here makes the whole method return null.
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.setLayoutParams(lp);
                    // setLayoutParams already requests a new layout; invalidate also schedules a
                    // redraw of the view.
                    view.invalidate();
                }
            }

            return root;
        } catch (HandledException handledException) {
            // handled exception do nothing
        } catch (Throwable t) {
            // Anything other than HandledException is logged. Either way execution falls through
            // to the null return, so the fragment ends up with no view rather than crashing.
            ErrorHelper.log(t);
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Posted on every resume, not once, so the title is set again whenever this screen
            // returns to the foreground after another screen changed it.
            EventBusProvider.getInstance().post(new ActionBarTitleEvent(getString(R.string.sample_text_label)));
        } catch (HandledException handledException) {
            // handled exception do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Builds one themed HTML row. The activity context is wrapped in a ContextThemeWrapper so that
     * attributes from sample_text_row apply to the new view. The markup string is handed to the
     * view unchanged.
     */
    private HtmlTextView createHtmlText(String html) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.sample_text_row);
        HtmlTextView tv = new HtmlTextView(contextThemeWrapper, null, R.style.sample_text_row);
        tv.setHtmlFromString(html);
        return tv;
    }

    /**
     * Same as the single-argument form, then sets the colour resource as the row's background.
     */
    private HtmlTextView createHtmlText(String html, @ColorRes int color) {
        HtmlTextView tv = createHtmlText(html);
        tv.setBackgroundResource(color);
        return tv;
    }

    private AppCompatTextView createHeader(String text) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.sample_text_header_row);
        // Passes 0 as the default style attribute, so the header's look comes only from the
        // sample_text_header_row theme on the wrapper context.
        AppCompatTextView tv = new AppCompatTextView(contextThemeWrapper, null, 0);
        tv.setText(text);
        return tv;
    }
}
