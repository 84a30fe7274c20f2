/*
 * Wraps a view inflated from the brand_favorite_v1 layout and keeps typed references to its title,
 * detail and switcher children. Both inflate methods end in bind. bind looks up each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * root must be a BrandFavoriteV1View, because bind casts it. After construction the binding only
 * holds references and does no further work.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.BrandFavoriteV1View;
import com.dortatia.android.view.FavoriteSwitcherView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Simple Binding for{@link com.dortatia.android.sections.view.BrandFavoriteV1View} view
 */
public final class BrandFavoriteV1Binding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to the root view type; getRoot hands it back.
     */
    @NonNull
    private final BrandFavoriteV1View rootView;

    @NonNull
    public final HtmlTextView favoriteDetailView;

    @NonNull
    public final FavoriteSwitcherView favoriteSwitcherView;

    @NonNull
    public final HtmlTextView favoriteTitleView;

    private BrandFavoriteV1Binding(@NonNull BrandFavoriteV1View rootView,
            @NonNull HtmlTextView favoriteDetailView,
            @NonNull FavoriteSwitcherView favoriteSwitcherView,
            @NonNull HtmlTextView favoriteTitleView) {
        this.rootView = rootView;
        this.favoriteDetailView = favoriteDetailView;
        this.favoriteSwitcherView = favoriteSwitcherView;
        this.favoriteTitleView = favoriteTitleView;
    }

    @NonNull
    @Override
    public BrandFavoriteV1View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandFavoriteV1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandFavoriteV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for
        // parent without adding the view, and addView below attaches it only when asked. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.brand_favorite_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandFavoriteV1Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a break leaves the labelled block it
        // still names the child that was missing. For example, a null favoriteSwitcherView leaves
        // id equal to R.id.favoriteSwitcherView, and the title is never searched.
        int id;
        missingId:
        {
            id = R.id.favoriteDetailView;
            HtmlTextView favoriteDetailView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteDetailView == null) {
                break missingId;
            }

            id = R.id.favoriteSwitcherView;
            FavoriteSwitcherView favoriteSwitcherView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteSwitcherView == null) {
                break missingId;
            }

            id = R.id.favoriteTitleView;
            HtmlTextView favoriteTitleView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteTitleView == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The cast throws
            // ClassCastException if the root is not a BrandFavoriteV1View.
            return new BrandFavoriteV1Binding((BrandFavoriteV1View) rootView, favoriteDetailView,
                    favoriteSwitcherView, favoriteTitleView);
        }
        // Gives a name such as "com.dortatia.android:id/favoriteTitleView" rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
