/*
 * Models the favorites payload as three groups (brands, products and events), each split into an
 * active and an inactive list. Every item type implements FavoritesBindable, so the adapter can
 * ask each row for its view type and then have the row fill a view holder itself. Inactive
 * subclasses reuse the fields and the view type of their active parent and change only the flag
 * passed to bindView. EmptyContent and Header are rows built on the client, not parsed items, and
 * share the same bind path.
 */
package com.dortatia.android.network.dto;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.view.MyFavoritesAdapter;

import java.util.List;

/**
 * Any group, or any list inside a group, is null when its JSON key is absent, so readers must
 * check before iterating.
 */
public class MyFavorites {
    public FavBrands brands;
    public FavProducts products;
    public FavEvents events;


    /**
     * JSON items in active become Brand and those in inactive become InactiveBrand, so each row
     * later binds with the matching inactive flag.
     */
    public class FavBrands {
        public List<Brand> active;
        public List<InactiveBrand> inactive;
    }

    public static class FavProducts {
        public List<Product> active;
        public List<InactiveProduct> inactive;
    }

    public static class FavEvents {
        public List<Event> active;
        public List<InactiveEvent> inactive;
    }

    /**
     * This is a Class for the 'Active' FavoriteBrand.
     */
    public static class Brand implements MyFavoritesAdapter.FavoritesBindable {
        /**
         * The JSON key _id fills id.
         */
        @SerializedName("_id")
        public String id;
        public String name;
        @SerializedName("imageId")
        public String imageId;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("protocolUri")
        public String protocolUri;

        /**
         * Casts the holder to BrandsViewHolder, and false marks the row as active; a holder of any
         * other type throws ClassCastException.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.BrandsViewHolder) holder).bindView(this, false);
        }

        /**
         * InactiveBrand inherits this, so active and inactive brands share one view type and
         * differ only in the flag given to bindView.
         */
        @Override
        public MyFavoritesAdapter.bindableType getBindableType() {
            return MyFavoritesAdapter.bindableType.FAV_BRANDS;
        }
    }

    /**
     * This is a Class for the 'Inactive' Favorite Brand.
     */
    public static class InactiveBrand extends Brand {

        /**
         * Overrides only binding, passing true so the holder can style the brand as inactive.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.BrandsViewHolder) holder).bindView(this, true);
        }

    }

    /**
     * This is a Class for the 'Active' FavoriteProduct.
     */
    public static class Product implements MyFavoritesAdapter.FavoritesBindable {
        @SerializedName("_id")
        public String id;
        public String name;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("protocolUri")
        public String protocolUri;

        /**
         * Same contract as Brand, with ProductsViewHolder and the flag false for active.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.ProductsViewHolder) holder).bindView(this, false);
        }

        @Override
        public MyFavoritesAdapter.bindableType getBindableType() {
            return MyFavoritesAdapter.bindableType.FAV_PRODUCTS;
        }
    }

    /**
     * This is a Class for the 'Inactive' FavoriteProduct.
     */
    public static class InactiveProduct extends Product {

        /**
         * Passes true to mark the product inactive; the view type is inherited from Product.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.ProductsViewHolder) holder).bindView(this, true);
        }
    }

    /**
     * This is a Class for the 'Active' FavoriteEvent.
     */
    public static class Event implements MyFavoritesAdapter.FavoritesBindable {
        @SerializedName("_id")
        public String id;
        public String name;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("protocolUri")
        public String protocolUri;

        /**
         * Same contract as Brand, with EventsViewHolder and the flag false for active.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.EventsViewHolder) holder).bindView(this, false);
        }

        @Override
        public MyFavoritesAdapter.bindableType getBindableType() {
            return MyFavoritesAdapter.bindableType.FAV_EVENTS;
        }
    }

    /**
     * This is a Class for the 'Inactive' FavoriteEvent.
     */
    public static class InactiveEvent extends Event {

        /**
         * Passes true to mark the event inactive; the view type is inherited from Event.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.EventsViewHolder) holder).bindView(this, true);
        }
    }

    /*Classes for rendering Empty content.*/
    public static class EmptyContent implements MyFavoritesAdapter.FavoritesBindable {

        /**
         * Binds no data, because the empty row shows only the holder's fixed content.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.EmptyViewHolder) holder).bindView();
        }

        @Override
        public MyFavoritesAdapter.bindableType getBindableType() {
            return MyFavoritesAdapter.bindableType.FAV_EMPTY;
        }
    }

    /*Classes for rendering Header*/
    public static class Header implements MyFavoritesAdapter.FavoritesBindable {

        /**
         * isActive starts false, copy stays null until set, and backgroundColor falls back to
         * "#d7d7d7" unless a caller overrides it.
         */
        public boolean isActive = false;
        public String copy;
        public String backgroundColor = "#d7d7d7";

        /**
         * Hands the three fields to HeaderViewHolder unchanged, so what a caller set is exactly
         * what gets shown.
         */
        @Override
        public void bindViewholder(RecyclerView.ViewHolder holder) {
            ((MyFavoritesAdapter.HeaderViewHolder) holder).bindView(isActive, copy, backgroundColor);
        }

        @Override
        public MyFavoritesAdapter.bindableType getBindableType() {
            return MyFavoritesAdapter.bindableType.FAV_HEADER;
        }
    }
}
