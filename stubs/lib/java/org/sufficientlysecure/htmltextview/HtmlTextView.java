// Stand-in for org.sufficientlysecure.htmltextview.HtmlTextView (customised html-textview API, not served). A
// TextView whose HTML is rendered by Html.fromHtml with the app's css class style and icon mappers.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortatia.android.util.SpanView;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;

public class HtmlTextView extends AppCompatTextView implements SpanView {

    private final SpannableCopyStyleMapHelper styles = new SpannableCopyStyleMapHelper();

    /** The app's style mapper, with this view's own context for resolving the styles. */
    private final Html.StyleForCssClassMapper styleMapper = new Html.StyleForCssClassMapper() {
        @Override
        public Context getContext() {
            return HtmlTextView.this.getContext();
        }

        @Override
        public int getStyleForCssClass(String className) {
            return styles.getStyleForCssClass(className);
        }
    };

    private final Html.IconForCssClassMapper iconMapper = new SpannableCopyIconMapHelper();

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setHtmlFromString(@Nullable String html) {
        setText(html == null ? "" : Html.fromHtml(html, new HtmlTagHandler(), styleMapper, iconMapper));
    }

    @Override
    public void setHtmlFromStringResource(int resId) {
        setHtmlFromString(getContext().getString(resId));
    }
}
