/*
 * Feeds a ViewPager with one full-width page per personalization preview image, each showing an
 * image and an HTML label. The image list comes from the constructor or from updateImages. The
 * section's isLoading flag decides whether a page loads the real image or a loading graphic, and
 * whether a tap opens the zoom dialog. updateImages must supply a section before setLoading is
 * called and before pages run their deferred load or are tapped, since those steps read mSection.
 * Every data change rebuilds all pages.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.dortatia.android.R;
import com.dortatia.android.fragment.ProductZoomDialogFragment;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ZuPersonalizationImagePagerAdapter extends PagerAdapter {

  /**
   * Used only to read the screen width in dp when building zoom URLs.
   */
  private Context context;
  private ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage> images;
  /**
   * Set only by updateImages; setLoading writes isLoading into this same object.
   */
  private ProductPersonalizationV1Model mSection;

  public ZuPersonalizationImagePagerAdapter(Context context,
      ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage> images) {
    try {
      this.context = context;
      // A null list becomes empty, so getCount returns 0 instead of failing.
      if (images != null) {
        this.images = images;
      } else {
        this.images = new ArrayList<>();
      }
    } catch (HandledException e) {
      // do nothing
    } catch (Throwable e) {
      ErrorHelper.log(e);
    }
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page is keyed by its own view, which instantiateItem returns.
    return view == object;
  }

  @Override
  public float getPageWidth(int position) {
    // Each page fills the whole pager width.
    return 1f;
  }

  /**
   * Inflates the preview page at the position and loads its image and label.
   */
  @Override
  public View instantiateItem(final ViewGroup container, final int position) {
    try {
      ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext())
          .inflate(R.layout.personalized_image_preview, container,
              false);
      final ImageView productImage = (ImageView) view.findViewById(R.id.product_image);
      final HtmlTextView labelView = (HtmlTextView) view.findViewById(R.id.product_image_text);
      container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

      // Deferred until after layout, so getWidth returns the measured container width rather than
      // a value taken before measuring.
      container.post(new Runnable() {

        @Override
        public void run() {
          try {
            int width = container.getWidth();
            // Chooses a URL from this page's image set that suits the container width in pixels.
            String imgUrl = ImageHelper.getMinWidthImageUrlByPx(width, images.get(position).images);
            if (!mSection.isLoading) {
              ImageLoaderHelper.loadImageFromUrl(productImage, imgUrl, new ImageLoaderHelper.ImageLoaderCallback() {

                @Override
                public void onSuccess() {
                  try {
                    // Removes the placeholder background once the image has loaded.
                    productImage.setBackgroundColor(Color.TRANSPARENT);
                  } catch (HandledException e) {
                    // do nothing
                  } catch (Throwable e) {
                    ErrorHelper.log(e);
                  }
                }
              });
            } else {
              ImageLoaderHelper.loadImageFromDrawable(productImage, R.drawable.pp_loading_graphic);
            }
          } catch (HandledException e) {
            // do nothing
          } catch (Throwable e) {
            ErrorHelper.log(e);
          }
        }
      });

      String label = images.get(position).label;
      // A null label shows empty text.
      if (label != null) {
        labelView.setHtmlFromString(label);
      } else {
        labelView.setHtmlFromString("");
      }

      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          try {
            if (!mSection.isLoading) {
              FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getMainFragmentManager();
              // The dialog gets the URLs of every page, not just the one that was tapped.
              ProductZoomDialogFragment.newInstance(getImages(), null).show(fragmentManager, ProductZoomDialogFragment.TAG);
            }
          } catch (HandledException e) {
            // do nothing
          } catch (Throwable e) {
            ErrorHelper.log(e);
          }
        }
      });

      return view;
    } catch (HandledException e) {
      // do nothing
    } catch (Throwable e) {
      ErrorHelper.log(e);
    }

    // Reached only when inflating or setting up the page threw.
    return null;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object item) {
    try {
      container.removeView((View) item);
    } catch (HandledException e) {
      // do nothing
    } catch (Throwable e) {
      ErrorHelper.log(e);
    }
  }

  @Override
  public int getItemPosition(Object object) {
    // Marks every page as changed, so each notifyDataSetChanged destroys and recreates all pages
    // and they pick up a new list or loading state.
    return POSITION_NONE;
  }

  public void updateImages(ProductPersonalizationV1Model section) {
    ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage> imagesList;
    mSection = section;
    // A null section or a null previewImages list leaves the pager empty.
    if (mSection != null && (imagesList = mSection.previewImages) != null) {
      images = imagesList;
    } else {
      images = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void setLoading (boolean isLoading) {
    // Needs a section already set by updateImages; the rebuild then swaps each page between the
    // loading graphic and its real image.
    mSection.isLoading = isLoading;
    notifyDataSetChanged();
  }

  private ArrayList<String> getImages() {
    ArrayList<String> strings = new ArrayList<>();
    for (ProductPersonalizationV1Model.PersonalizationPreviewImage image : images) {
      // Sizes each URL for the screen width in dp rather than the container width, keeping the
      // list in page order.
      strings.add(ImageHelper.getMinWidthImageUrlByDp(context.getResources().getConfiguration().screenWidthDp, image.images));
    }
    return strings;
  }
}
