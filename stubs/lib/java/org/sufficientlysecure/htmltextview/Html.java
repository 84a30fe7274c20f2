// Stand-in for org.sufficientlysecure.htmltextview.Html, the customised html-textview API the app was written
// against (no registry serves it). The markup is rendered by android.text.Html; the css classes of each <span>
// are handed to HtmlTagHandler, which applies the style and icon mappers.
package org.sufficientlysecure.htmltextview;

import android.content.Context;

import com.dortatia.android.util.ZuSpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Html {

    /** Maps a css class name to a style resource (0 for none). */
    public interface StyleForCssClassMapper {
        Context getContext();

        int getStyleForCssClass(String className);
    }

    /** Maps a css class name to the icon text put at the start of its span ("" for none). */
    public interface IconForCssClassMapper {
        String getIconForCssClass(String cssClass);
    }

    private static final Pattern SPAN_TAG = Pattern.compile("<\\s*(/?)\\s*span\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern CLASS_ATTR =
            Pattern.compile("\\bclass\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    public static ZuSpannableStringBuilder fromHtml(String source) {
        return fromHtml(source, new HtmlTagHandler(), null, null);
    }

    public static ZuSpannableStringBuilder fromHtml(String source, HtmlTagHandler tagHandler,
                                                    StyleForCssClassMapper styleMapper,
                                                    IconForCssClassMapper iconMapper) {
        List<String> classes = new ArrayList<>();
        String marked = markClasses(source == null ? "" : source, classes);
        tagHandler.start(classes, styleMapper, iconMapper);
        ZuSpannableStringBuilder out = new ZuSpannableStringBuilder();
        out.append(android.text.Html.fromHtml(marked, android.text.Html.FROM_HTML_MODE_LEGACY, null, tagHandler));
        return out;
    }

    /**
     * Puts a marker element <zucssN> just inside every <span> that has a class attribute, and its end
     * tag just before the matching </span>. N indexes the class list, which android.text.Html cannot
     * pass to a tag handler itself.
     */
    private static String markClasses(String source, List<String> classes) {
        StringBuilder out = new StringBuilder(source.length() + 32);
        Deque<Integer> open = new ArrayDeque<>();
        Matcher m = SPAN_TAG.matcher(source);
        int last = 0;
        while (m.find()) {
            out.append(source, last, m.start());
            last = m.end();
            if (m.group(1).isEmpty()) {
                out.append(m.group());
                Matcher c = CLASS_ATTR.matcher(m.group(2));
                if (c.find()) {
                    String value = c.group(1) != null ? c.group(1) : c.group(2) != null ? c.group(2) : c.group(3);
                    open.push(classes.size());
                    out.append("<zucss").append(classes.size()).append('>');
                    classes.add(value);
                } else {
                    open.push(-1);
                }
            } else {
                Integer index = open.poll();
                if (index != null && index >= 0) {
                    out.append("</zucss").append(index).append('>');
                }
                out.append(m.group());
            }
        }
        out.append(source, last, source.length());
        return out.toString();
    }
}
