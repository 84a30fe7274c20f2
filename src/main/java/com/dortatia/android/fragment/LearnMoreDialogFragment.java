/*
 * Shows a dialog with a swipeable row of images above HTML event name and description text, all
 * taken from a Modal. newInstance copies the image URLs and both texts into the arguments.
 * onCreate reads the image list back, onCreateView binds the texts and hands the list to the
 * nested pager adapter, and onStart sizes the window from the screen dimensions kept in
 * DortatiaPreferences. The adapter builds one image view per URL as the pager asks for pages, and
 * removes each one when the pager discards it.
 */
package com.dortatia.android.fragment;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.sections.util.Modal;
import com.dortatia.android.ui.WrapContentHeightViewPager;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.SquareZuImageView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LearnMoreDialogFragment extends DialogFragment {

    final public static String TAG = LearnMoreDialogFragment.class.getSimpleName();
    private static final String ARG_IMAGES = "images";
    private static final String ARG_URI = "uri";
    private static final String ARG_EVENT_NAME = "event_name";
    private static final String ARG_EVENT_DESCRIPTION = "event_description";

    /**
     * Stays null when the arguments hold no image list; the adapter then substitutes an empty
     * list.
     */
    private ArrayList<String> images;
    WrapContentHeightViewPager mATBViewPager;
     ATBStandardAdapter mPagerAdapter;
    View view;
    CirclePageIndicator mPageIndicator;
    HtmlTextView mDescriptionSpan;
    HtmlTextView mEventName;

    /**
     * Only the URI, the image URLs and the two texts of the Modal are stored, and they go into the
     * arguments so they survive recreation of the fragment.
     */
    public static LearnMoreDialogFragment newInstance(Modal modal,Uri uri) {
        final LearnMoreDialogFragment fragment = new LearnMoreDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI,uri);
        args.putStringArrayList(ARG_IMAGES,modal.imageUrls);
        args.putString(ARG_EVENT_NAME,modal.eventNameSpan);
        args.putString(ARG_EVENT_DESCRIPTION,modal.eventDescriptionSpan);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without arguments a toast is shown and the list is empty, so the pager gets no
            // pages.
            if(getArguments()  != null){
                images = getArguments().getStringArrayList(ARG_IMAGES);
            }
            else {
                Toast.makeText(getActivity(),getString(R.string.toast_learn_more_no_images_found), Toast.LENGTH_SHORT).show();
                images = new ArrayList<>(0);

            }

            // Show the Dialog without a title
            this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        } catch (HandledException e){
            // continue
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        try {

            // Sizes truncate toward zero. In landscape with a 1080-pixel screen height, the width
            // is 648 and the height wraps content. In portrait at 1080 by 1920, the window is 972
            // by 1728.
            int width = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * 0.6).intValue();
            int height = WindowManager.LayoutParams.WRAP_CONTENT;

            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth() * 0.9).intValue();
                height = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * 0.9).intValue();
            }

            // Portrait: 90% of the screen width / height; otherwise 60% of the screen height wide
            Window window = getDialog().getWindow();
            window.setLayout(width, height);

        } catch (HandledException e){
            // continue
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.learn_more_dialog,container,false);
            mATBViewPager = view.findViewById(R.id.atb_view_pager);
            mPageIndicator = view.findViewById(R.id.atb_indicator);
            mEventName = view.findViewById(R.id.event_name);
            mDescriptionSpan = view.findViewById(R.id.event_description);
            mPagerAdapter = new ATBStandardAdapter(images);
            mEventName.setHtmlFromString(getArguments().getString(ARG_EVENT_NAME));
            mDescriptionSpan.setHtmlFromString(getArguments().getString(ARG_EVENT_DESCRIPTION));
            mATBViewPager.setAdapter(mPagerAdapter);

            // The indicator is bound only when there are two or more pages; with one page or none
            // it is hidden.
            if(mPagerAdapter.getCount() > 1){
                mPageIndicator.setViewPager(mATBViewPager);
            } else {
                mPageIndicator.setVisibility(View.GONE);
            }

            // The colors are applied even when the indicator is hidden.
            mPageIndicator.setPageColor(getResources().getColor(R.color.light_gray));
            mPageIndicator.setFillColor(getResources().getColor(R.color.discovery_purple));

            return view;
        } catch (HandledException he){
            // Do nothing. Error has already been logged
        } catch (Throwable t){
            ErrorHelper.log(t);
        }

        return null;
    }

    /**
     * Delegates to the superclass without change.
     */
    @Override
    public void show(FragmentManager manager,String tag) {
        super.show(manager,tag);
    }

    /**
     * Holds the given list by reference, or an empty list when given null, so getCount works on
     * the list it holds.
     */
    static class ATBStandardAdapter extends PagerAdapter {
        private List<String> images;

        public ATBStandardAdapter(List<String> images){
            try {
                if (images != null)
                    this.images = images;
                else
                    this.images = new ArrayList<>();
            } catch (HandledException e){
                // continue
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getCount() {
            try {
                return images.size();
            } catch (HandledException e){
                // continue
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the page key, so identity tells the
            // pager which view belongs to which page.
            return view == object;
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            try {
                final SquareZuImageView imageView = new SquareZuImageView(container.getContext());

                // A new view is made for each page the pager requests. The stored string is passed
                // through ImageType.CATEGORY_LIST.buildUrl before the image is loaded.
                ImageLoaderHelper.loadImageFromUrl(imageView, ImageType.CATEGORY_LIST.buildUrl(images.get(position)));

                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                return imageView;
            } catch (HandledException e){
                // continue
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            // On failure, null becomes the page key.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // The cast holds because every key produced by instantiateItem is the view that
                // was added to the container.
                container.removeView((View) object);
            } catch (HandledException e){
                // continue
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
