// Stand-in for org.sufficientlysecure.htmltextview.HtmlTagHandler (customised html-textview API, not served).
// Handles the class markers that Html puts around each classed <span>: icons from the icon mapper go in at the
// start, then zu_underline / zu_strikethrough and the mapped text appearance styles are applied.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlTagHandler implements android.text.Html.TagHandler {
    private static final String MARKER = "zucss";

    private List<String> classes;
    private Html.StyleForCssClassMapper styleMapper;
    private Html.IconForCssClassMapper iconMapper;
    private final Map<Integer, Integer> starts = new HashMap<>();

    public HtmlTagHandler() {
    }

    void start(List<String> classes, Html.StyleForCssClassMapper styleMapper, Html.IconForCssClassMapper iconMapper) {
        this.classes = classes;
        this.styleMapper = styleMapper;
        this.iconMapper = iconMapper;
        starts.clear();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (classes == null || !tag.toLowerCase().startsWith(MARKER)) {
            return;
        }
        int index;
        try {
            index = Integer.parseInt(tag.substring(MARKER.length()));
        } catch (NumberFormatException e) {
            return;
        }
        if (index < 0 || index >= classes.size()) {
            return;
        }
        String[] names = TextUtils.split(classes.get(index).trim(), "\\s+");
        if (opening) {
            starts.put(index, output.length());
            if (iconMapper != null) {
                for (String name : names) {
                    String icon = name.isEmpty() ? null : iconMapper.getIconForCssClass(name);
                    if (!TextUtils.isEmpty(icon)) {
                        output.append(icon);
                    }
                }
            }
            return;
        }
        Integer start = starts.remove(index);
        int end = output.length();
        if (start == null || start >= end) {
            return;
        }
        Context context = styleMapper != null ? styleMapper.getContext() : null;
        for (String name : names) {
            if (name.isEmpty()) {
                continue;
            }
            Object span = null;
            if ("zu_underline".equals(name)) {
                span = new UnderlineSpan();
            } else if ("zu_strikethrough".equals(name)) {
                span = new StrikethroughSpan();
            } else if (styleMapper != null && context != null) {
                int style = styleMapper.getStyleForCssClass(name);
                if (style != 0) {
                    span = new TextAppearanceSpan(context, style);
                }
            }
            if (span != null) {
                output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
