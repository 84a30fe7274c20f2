/*
 * Shows product images in a dialog sized to 90% of the screen, one zoomable PhotoView per
 * swipeable page. newInstance stores a copy of the image list and the navigation Uri as arguments.
 * onCreate reads the list back, using an empty list and a toast when there are no arguments.
 * onCreateView hands the list to ZoomPagerAdapter on a HackyViewPager and binds a
 * LinePageIndicator to that pager. The adapter builds each page's URL from the image string
 * through ImageType.PRODUCT_DETAILS_ZOOM and adds and removes page views as the pager asks.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.HackyViewPager;
import com.dortatia.android.view.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * getNavigationUri returns the Uri passed to newInstance, which is how the host activity
 * identifies this dialog.
 */
public class ProductZoomDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider {
    public static final String TAG = ProductZoomDialogFragment.class.getSimpleName();

    private static final String ARG_IMAGES = "images";
    private static final String ARG_URI = "uri";

    /**
     * Null when the arguments lack the images key. ZoomPagerAdapter turns null into an empty list.
     */
    private ArrayList<String> images;

    public static ProductZoomDialogFragment newInstance(List<String> images, Uri navigationUri) {
        ProductZoomDialogFragment fragment = new ProductZoomDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, navigationUri);
        // Copied into an ArrayList because the Bundle stores only ArrayList, so later changes to
        // the caller's list are not seen. The images argument must not be null, since the copy
        // would throw.
        args.putStringArrayList(ARG_IMAGES, new ArrayList<>(images));
        fragment.setArguments(args);
        return fragment;
    }

    public ProductZoomDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                images = getArguments().getStringArrayList(ARG_IMAGES);
            } else {
                // Only when the fragment was created without arguments. The dialog then shows no
                // pages.
                Toast.makeText(getActivity(), getString(R.string.toast_product_zoom_no_images_found), Toast.LENGTH_SHORT).show();
                images = new ArrayList<>(0);
            }
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            // sets style for Dialog (can be STYLE_NORMAL, STYLE_NO_TITLE, STYLE_NO_FRAME or STYLE_NO_INPUT)
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.product_details_image_zoom, container, false);
            // The layout's pager must be a HackyViewPager, or this cast throws and onCreateView
            // returns null.
            ViewPager imageViewPager = (HackyViewPager) rootView.findViewById(R.id.product_image_zoom_pager);
            imageViewPager.setAdapter(new ZoomPagerAdapter(images));

            LinePageIndicator indicator = (LinePageIndicator)rootView.findViewById(R.id.product_image_zoom_indicator);
            // Binds the indicator to the pager that already has its adapter.
            indicator.setViewPager(imageViewPager);

            return rootView;
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try {
            int width, height;
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Same sizing as Double.valueOf: 90% of the stored size, with width and height
                // swapped in landscape.
                width = new Double(DortatiaPreferences.getInstance().getScreenWidth() * .9).intValue();
                height = new Double(DortatiaPreferences.getInstance().getScreenHeight() * .9).intValue();
            } else {
                width = new Double(DortatiaPreferences.getInstance().getScreenHeight() * .9).intValue();
                height = new Double(DortatiaPreferences.getInstance().getScreenWidth() * .9).intValue();
            }
            getDialog().getWindow().setLayout(width, height);
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Returns the default dialog unchanged; the title is removed by the style set in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * Static, so the adapter holds no reference to the fragment and lives only through the pager
     * that owns it.
     */
    static class ZoomPagerAdapter extends PagerAdapter {
        private List<String> images;

        public ZoomPagerAdapter(List<String> images) {
            try {
                if (images != null) {
                    // Keeps the caller's list rather than a copy, so the page count follows that
                    // list.
                    this.images = images;
                } else {
                    this.images = new ArrayList<String>();
                }
            } catch (HandledException handledException) {
                // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public int getCount() {
            try {
                return images.size();
            } catch (HandledException handledException) {
                  // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // Reached only after a failure, in which case the pager shows no pages.
            return 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            try {
                PhotoView photoView = new PhotoView(container.getContext());
                // The page position indexes the list directly, so position 2 loads the URL built
                // from the third image string.
                ImageLoaderHelper.loadImageFromUrl(photoView, ImageType.PRODUCT_DETAILS_ZOOM.buildUrl(images.get(position)));
                // Each page fills the pager in both directions, giving PhotoView the whole area to
                // zoom within.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            } catch (HandledException handledException) {
                // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // Reached only after a failure.
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // The key object is the PhotoView added in instantiateItem, so removing it undoes
                // that add.
                container.removeView((View) object);
            } catch (HandledException handledException) {
                // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}
