package com.dortatia.android.browseserver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows that a page's list binds, laid out or not: each row's holder is created and bound in turn. For pages
 * whose list the layout leaves no height (the product and order item frames), so their rows can be read and tapped.
 */
final class BoundRows {
    private BoundRows() {
    }

    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            collect(row, texts);
        }
        return texts;
    }

    /** Taps the nearest clickable view around a bound text; false when no row binds it. */
    static boolean tap(RecyclerView list, String text) {
        for (View row : rows(list)) {
            View view = find(row, text);
            while (view != null && !view.isClickable() && view != row) {
                view = (View) view.getParent();
            }
            if (view != null) {
                view.performClick();
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
