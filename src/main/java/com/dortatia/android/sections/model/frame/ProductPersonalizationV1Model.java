/*
 * Holds the data for a multi-step product personalization section and binds it to a frame view
 * where the user fills in text, dropdown and image steps, sees server-rendered preview images and
 * adds the result to the cart. The model's bindSection hands itself to
 * ProductPersonalizationFrameV1. The frame appends a review step if needed, wraps the section
 * context so its own URI codes are handled first, and applies image data brought back from the web
 * upload page. User actions arrive as URIs or pager callbacks. They set the model's hasChanged
 * flag, move between steps and trigger preview requests. Uploaded image payloads feed both the
 * preview and the thumbnail requests. The model's position and hasChanged fields are state that
 * the frame reads and writes throughout.
 */
package com.dortatia.android.sections.model.frame;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.annotation.Section;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.BooleanPromptDialogFragment;
import com.dortatia.android.fragment.DataServiceFragment;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ImageUploadClient;
import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ProductPersonalizationPreviewResponse;
import com.dortatia.android.network.dto.ProductPersonalizationThumbnailResponse;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.network.dto.UploadConfig;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ButtonPager;
import com.dortatia.android.view.NonSwipeViewPager;
import com.dortatia.android.view.PersonalizationStepsRecyclerAdapter;
import com.dortatia.android.view.PersonalizationViewPager;
import com.dortatia.android.view.StepsProgressViewPagerAdapter;
import com.dortatia.android.view.ZuPersonalizationImagePagerAdapter;
import com.dortatia.android.view.ZuScrollLinearLayoutManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * A product personalization v1 layout
 */
@Section(sectionKey = "product_workspace_frame_v1")
public class ProductPersonalizationV1Model extends FrameModel {

  /**
   * Supplies the product id for add-to-cart through getProductId and the active event id passed
   * along with it.
   */
  public Config config;
  public ProductV2 product;
  /**
   * Set by text, dropdown and upload actions. updatePreviewImagesIfNecessary clears it once it has
   * started a preview request.
   */
  public boolean hasChanged;
  public Review review;
  public UploadConfig upload;
  /**
   * The frame keeps this same list object and may append a review step to it, so the appended step
   * stays in the model across rebinds.
   */
  public ArrayList<PersonalizationStep> steps;
  /**
   * Replaced wholesale from the preview response on success. The preview pager adapter redraws
   * from it through updateImages.
   */
  public ArrayList<PersonalizationPreviewImage> previewImages;
  /**
   * Index of the current step. The frame writes it when a page is selected or a step URI arrives,
   * and reads it to restore the pager or recycler in updateSteps.
   */
  public int position;
  public boolean isLoading;

  @Override
  public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false so the caller adds the view. The layout's root must be a
    // ProductPersonalizationFrameV1, because bindSection casts to it.
    return (AbstractSectionView) inflater.inflate(R.layout.fragment_product_personalization, container, false);
  }

  @Override
  public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
    // The frame's generic binding runs before the frame-specific view receives the model.
    super.bindSection(view, sectionContext);

    ProductPersonalizationFrameV1 productPersonalizationFrameV1 = (ProductPersonalizationFrameV1) view;
    productPersonalizationFrameV1.bindSection(this);
  }

  @Override
  public FrameType getFrameType() {
    return FrameType.PRODUCT_WORKSPACE_V1;
  }

  /**
   * HTML span strings. bindSection shows them in the price and legal text views and copies them
   * into the synthetic review step.
   */
  public static class Review {
    public String name;
    public String description;
    public String priceSpan;
    public String legalSpan;
  }

  public static class Config {
    private String productId;
    private String childProductId;
    public String activeEventId;

    /**
     * Prefers the child product id when one is set. For example, productId "10" with
     * childProductId "12" yields "12". handleBuyRequest parses the result as an int, so it must be
     * numeric.
     */
    public String getProductId() {
      return childProductId == null ? productId : childProductId;
    }
  }

  /**
   * One preview page: a label plus its images, as returned by the preview request.
   */
  public static class PersonalizationPreviewImage {
    public String label;
    public ArrayList<Image> images;
  }



  /**
   * View for the personalization workspace. A layout provides either a RecyclerView of steps or a
   * PersonalizationViewPager with a ButtonPager, and optional tabs, a progress pager and
   * price/legal text. Most methods null-check these views to cover both layouts.
   */
  public static class ProductPersonalizationFrameV1 extends AbstractSectionView<ProductPersonalizationV1Model> implements ButtonPager.ButtonPageClickListener, ViewPager.OnPageChangeListener,
          CartDataListener {

    /**
     * These four query parameter names are written into the re-enter URI for the web upload page
     * and read back, then stripped, in bindSection.
     */
    private static final String URI_PARAM_STEP = "step";
    private static final String URI_PARAM_IMAGE_POS = "imagePos";
    private static final String URI_PARAM_IMAGE_ID = "imageId";
    private static final String URI_PARAM_RESPONSE_DATA = "responseData";
    /**
     * Placeholder stored in the re-enter URI. bindSection treats a responseData equal to this as
     * carrying no image data.
     */
    private static final String DEFAULT_VALUE_RESPONSE_DATA = "{responseData}";
    /**
     * Set just before addToCart and cleared in deliverCartData, so repeated add-to-basket taps do
     * not start a second cart request meanwhile.
     */
    private boolean buyActionInProgress = false;
    /**
     * Assigned in bindSection. Adapters built in onFinishInflate receive whatever value it holds
     * then, and get the bound context later through updateSteps.
     */
    private SectionsHelper.SectionContext mSectionContext;

    private UploadConfig upload;
    private StepsProgressViewPagerAdapter stepsProgressViewPagerAdapter;

    private PersonalizationViewPager stepsViewPager;
    /**
     * The same list object as the model's steps, indexed by step position in every callback below.
     */
    ArrayList<PersonalizationStep> personalizationSteps;

    private ButtonPager buttonPager;
    private ViewPager productPreviewViewPager;

    private CirclePageIndicator circlePageIndicator;

    private ZuPersonalizationImagePagerAdapter productPreviewImageAdapter;
    private HtmlTextView legalTextView;
    private HtmlTextView priceTextView;

    private ScrollView personalizationContainerScrollview;
    private NonSwipeViewPager stepProgressViewPager;
    private RecyclerView stepsContainer;
    ZuScrollLinearLayoutManager layoutManager;
    private PersonalizationStepsRecyclerAdapter stepsAdapter;
    /**
     * The bound model. Its position and hasChanged fields are the shared state between the URI
     * handler, pager callbacks and preview requests.
     */
    private ProductPersonalizationV1Model mSection;
    private TabLayout personalizationTabLayout;
    private SectionsErrorListener mSectionsErrorListener;

    public ProductPersonalizationFrameV1(Context context) {
      super(context);
    }

    public ProductPersonalizationFrameV1(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    /**
     * Collects every chunk before decoding, so a multi-byte character split across two 1024-byte
     * reads still decodes correctly with the given charset. The stream is read to EOF but not
     * closed here.
     */
    private String convertInputStreamToString(final InputStream is, final String charset) throws IOException {
      ByteArrayOutputStream result = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int length;
      while (((length = is.read(buffer)) != -1)) {
        result.write(buffer, 0, length);
      }
      return result.toString(charset);
    }

    /**
     * Text before the first '/'. For example, "host/api/up?k=v" gives "host". The input must
     * contain a '/', since indexOf returning -1 makes substring throw.
     */
    public String extractUriBase(String uri) {
      return uri.substring(0, uri.indexOf('/'));
    }

    /**
     * Text between the first '/' and the first '?', or to the end when there is no query. For
     * example, "host/api/up?k=v" gives "api/up" and "host/api/up" also gives "api/up".
     */
    public String extractUriPath(String uri) {
      if (uri.contains("?")) {
        return uri.substring(uri.indexOf('/') + 1, uri.indexOf("?"));
      } else {
        return uri.substring(uri.indexOf('/') + 1, uri.length());
      }
    }

    /**
     * Query parameters as a map. For a repeated name, Uri.getQueryParameter returns the first
     * value, so later duplicates are dropped. The uri is read with a scheme in front, so a host
     * with a port is not taken for a scheme.
     */
    public Map<String, String> extractUriParams(String uri) {

      Map<String, String> params = new HashMap<>();
      Uri parsedUri = Uri.parse("http://" + uri);

      // Values come back decoded by Uri, so "k=a%20b" is stored as "a b".
      for (String queryParameterName : parsedUri.getQueryParameterNames()) {
        params.put(queryParameterName, parsedUri.getQueryParameter(queryParameterName));
      }

      return params;
    }

    @Override
    protected void onFinishInflate() {
      super.onFinishInflate();

      // The progress state stays until bindSection finishes with showContent.
      showProgress();
      findViewByIds();
      if (stepProgressViewPager != null) {
        // Created with an empty list. The real steps reach it through updateSteps.
        stepsProgressViewPagerAdapter = new StepsProgressViewPagerAdapter(getContext(), new ArrayList<PersonalizationStep>());
        // Set our custom StepsProgressViewPagerAdapter
        stepProgressViewPager.setOffscreenPageLimit(100);
        stepProgressViewPager.setAdapter(stepsProgressViewPagerAdapter);
      }
      // Starts empty. bindSection and the preview callbacks fill it through updateImages.
      productPreviewImageAdapter = new ZuPersonalizationImagePagerAdapter(getContext(), new ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage>());
      productPreviewViewPager.setAdapter(productPreviewImageAdapter);

      circlePageIndicator.setViewPager(productPreviewViewPager);
      // Converts 8 dp to pixels for the screen density. For example, at density 2.0 this is 16 px,
      // truncated by the int cast.
      int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
          .getDisplayMetrics());
      productPreviewViewPager.setPageMargin(pageMargin);

      // A recycler layout gets a vertical list. Any other layout is expected to have the steps
      // pager and button pager, which the else branch uses without null checks.
      if (stepsContainer != null) {
        layoutManager = new ZuScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        stepsContainer.setLayoutManager(layoutManager);

        stepsAdapter = new PersonalizationStepsRecyclerAdapter(getContext(), new ArrayList<ProductPersonalizationV1Model.PersonalizationStep>(), mSectionContext);
        stepsContainer.setScrollContainer(true);
        stepsContainer.setAdapter(stepsAdapter);
      } else {
        // Empty steps for now. updateSteps supplies the real list and the bound section context.
        stepsViewPager.setData(new ArrayList<ProductPersonalizationV1Model.PersonalizationStep>(), mSectionContext);
        // This frame's onPageSelected handles validity, viewed flags and previews whenever the
        // steps pager changes page.
        stepsViewPager.getStepsViewPager().addOnPageChangeListener(this);
        stepsViewPager.getStepsViewPager().setPagingEnabled(true);

        // Makes this frame receive the button pager's next and back clicks through onNext and
        // onBack.
        buttonPager.setData(this);
        if (buttonPager.getProgressIndicator() != null) {
          buttonPager.getProgressIndicator().setViewPager(stepsViewPager.getStepsViewPager());
        }

        if (personalizationTabLayout != null) {
          // The boolean asks TabLayout to rebuild its tabs when the pager adapter changes.
          // updateTabLayout then replaces each tab with a custom view.
          personalizationTabLayout.setupWithViewPager(stepsViewPager.getStepsViewPager(), true);
          stepsViewPager.getStepsViewPager()
                  .addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(personalizationTabLayout));
          personalizationTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
              try {
                // A selected tab shows its step number on the current-step circle when the step
                // has not been viewed yet or is the review step. A viewed ordinary step keeps the
                // icon set earlier.
                if (!personalizationSteps.get(tab.getPosition()).isViewed || personalizationSteps.get(tab.getPosition()).review != null) {
                  if (tab.getCustomView() != null) {
                    View customView = tab.getCustomView();
                    TextView icon = (TextView) customView.findViewById(R.id.tab_icon);
                    icon.setText(String.valueOf(tab.getPosition() + 1));
                    icon.setBackgroundResource(R.drawable.personalization_stepper_step_circle);
                  }
                }
              } catch (HandledException handledException) {
                //all handled exceptions have already been handled
              } catch (Throwable t) {
                ErrorHelper.log(t);
              }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
              try {
                View customView = tab.getCustomView();
                TextView icon = (TextView) customView.findViewById(R.id.tab_icon);
                PersonalizationStep personalizationStep = personalizationSteps.get(tab.getPosition());
                // Marks the step at the model's current position as viewed. The icon below is
                // chosen from the unselected tab's own step.
                personalizationSteps.get(mSection.position).isViewed = true;

                // Ordinary steps show a green check if valid or a red alert if not. The review
                // step goes back to a numbered, not-viewed circle.
                if (personalizationStep.review == null) {
                  icon.setText("");
                  icon.setBackgroundResource(personalizationStep.isValid() ? R.drawable.green_checkmark : R.drawable.alert_red);

                } else {
                  icon.setText(String.valueOf(tab.getPosition() + 1));
                  icon.setBackgroundResource(R.drawable.personalization_stepper_step_circle_not_viewed);
                }
              } catch (HandledException handledException) {
                //all handled exceptions have already been handled
              } catch (Throwable t) {
                ErrorHelper.log(t);
              }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
          });
        } else {
          // Without tabs, the button pager must have a progress indicator, since it is used here
          // without a null check.
          buttonPager.setData(this);
          buttonPager.getProgressIndicator().setViewPager(stepsViewPager.getStepsViewPager());
        }

        stepsViewPager.getStepsViewPager().getCurrentItem();

      }
    }

    /**
     * Used by the exit prompt. On a positive answer it clears the retained section data stored
     * under this screen's navigation URI, then pops the back stack. A negative answer does
     * nothing.
     */
    BooleanPromptDialogFragment.OnDecisionListener mOnDecisionListener = new BooleanPromptDialogFragment.OnDecisionListener() {

      @Override
      public void onDecision(boolean isPositive) {
        if (isPositive) {
          try {
            ActivityHelper.I.getMainActivity().getRetainedFragment().clearSectionsData(mSectionContext.getNavigationUri());
            ActivityHelper.I.getMainActivity().getMainFragmentManager().popBackStack();
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }
      }
    };

    /**
     * Cart callback from addToCart. The in-progress flag is cleared for any response so the user
     * can retry after a failure. On success the workspace is left the same way as a confirmed
     * exit.
     */
    @Override
    public void deliverCartData(CartResponse cartResponse) {

      try {
        buyActionInProgress = false;
        if (cartResponse.isSuccess()) {
          ActivityHelper.I.getMainActivity().getRetainedFragment().clearSectionsData(mSectionContext.getNavigationUri());
          ActivityHelper.I.getMainActivity().getMainFragmentManager().popBackStack();
        }
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    /**
     * A later pair with the same name overwrites an earlier one.
     */
    private HashMap<String, String> convertNVPToMap(ArrayList<UploadConfig.NameValuePair> nameValuePairs) {
      HashMap<String, String> result = new HashMap<>();
      for (UploadConfig.NameValuePair nvp : nameValuePairs) {
        result.put(nvp.name, nvp.value);
      }
      return result;
    }

    /**
     * Builds an encoded query string from the pairs, leaving out any pair whose name equals
     * encodeName ignoring case. A null encodeName keeps every pair. For example, [a=1, b=x y]
     * gives "a=1&b=x%20y". A failing pair is logged and skipped.
     */
    private String buildParamsString(ArrayList<UploadConfig.NameValuePair> nameValuePairs, String encodeName) {
      Uri.Builder builder = new Uri.Builder();
      for (UploadConfig.NameValuePair nvp : nameValuePairs) {
        try {
          if (encodeName == null || !nvp.name.equalsIgnoreCase(encodeName)) {
            builder.appendQueryParameter(nvp.name, nvp.value);
          }
        } catch (Exception e) {
          ErrorHelper.log(e);
        }
      }
      return builder.build().getQuery();
    }

    @Override
    public void bindSection(ProductPersonalizationV1Model section) {
      // The steps and upload config are held by reference, so changes made here show up in the
      // model.
      mSection = section;
      upload = section.upload;
      personalizationSteps = section.steps;

      // Requires at least one step. When the last step is not a review step, a review step is
      // appended. A rebind then finds it last and does not add a second one.
      if (personalizationSteps.get(personalizationSteps.size() - 1).review == null) {
        PersonalizationStep personalizationStep = new PersonalizationStep();

        PersonalizationStep.ReviewStep reviewStep = new PersonalizationStep.ReviewStep();
        reviewStep.productId = String.valueOf(section.product.id);
        reviewStep.productName = section.product.name;
        reviewStep.productPrice = section.review.priceSpan;
        reviewStep.legalTextSpan = section.review.legalSpan;

        // Fixed English title for the appended step.
        reviewStep.setTitle("Add to basket");
        personalizationStep.review = reviewStep;

        personalizationSteps.add(personalizationStep);
      }

      // Wraps the section's context. The personalization URI codes below are handled in this
      // frame, and every other code falls through to the section's own onFragmentInteraction.
      mSectionContext = new SectionsHelper.SectionContextProxy(section) {

        @Override
        public void onFragmentInteraction(Uri uri, int position) {

          try {
            switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_VIEW_STEP: {
                // The target step index is the fourth path segment. For example, segments [a, b,
                // c, "2"] select step 2.
                int newPosition = Integer.parseInt(uri.getPathSegments().get(3));

                if (stepsViewPager != null) {
                  stepsViewPager.getStepsViewPager().setCurrentItem(newPosition);
                }
                // Checks validity at the recycler's current position when a recycler exists,
                // otherwise at the new pager position. Only a valid step triggers a preview
                // refresh.
                if (personalizationSteps.get(stepsAdapter != null ? stepsAdapter.getCurrentPosition() : newPosition).isValid()) {
                  updatePreviewImagesIfNecessary();
                }
                // Position is updated only after the preview check. The check reads the recycler
                // adapter's position when there is one, else newPosition.
                mSection.position = newPosition;
                // Hides the keyboard after a step change, so it does not stay over the next step.
                InputMethodManager imm = (InputMethodManager) ProductPersonalizationFrameV1.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ProductPersonalizationFrameV1.this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                break;
              }
              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_CLICK:
                // Scrolling runs 250 ms later on a Handler tied to the current thread's looper.
                // The last path segment is the list position to scroll to. Without a recycler, the
                // scroll view jumps to its bottom.
                new Handler().postDelayed(new Runnable() {

                  @Override
                  public void run() {
                    try {
                      if (layoutManager != null) {
                        layoutManager.smoothScrollToPosition(stepsContainer, null, Integer.parseInt(uri.getLastPathSegment()));
                      } else if (personalizationContainerScrollview != null) {
                        personalizationContainerScrollview.fullScroll(View.FOCUS_DOWN);
                      }
                    } catch (HandledException handledException) {
                      //all handled exceptions have already been handled
                    } catch (Throwable t) {
                      ErrorHelper.log(t);
                    }
                  }
                }, 250);

                break;
              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_IMAGE_SELECTED:
                // Both values come from the query. If either is missing or non-numeric,
                // Integer.valueOf throws and the outer catch logs it.
                final int step = Integer.valueOf(uri.getQueryParameter(URI_PARAM_STEP));
                final int imagePos = Integer.valueOf(uri.getQueryParameter(URI_PARAM_IMAGE_POS));
                // Three cases follow. If the permission is granted, the picker opens directly. If
                // it is not granted on API 23 or higher, the picker opens with a permission
                // request. If it is not granted below API 23, the upload goes through the web
                // upload page in the else branch.
                boolean hasExternalStoragePermission = ContextCompat.checkSelfPermission(ProductPersonalizationFrameV1.this.getContext(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean needsExternalStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

                if (hasExternalStoragePermission || needsExternalStoragePermission) {
                  DataServiceFragment.ImageContentListener imageContentListener = new DataServiceFragment.ImageContentListener() {
                    @Override
                    public void onImageContent(Uri imageUri) {

                      try {
                        // The picked image is one part, named by the upload config's imageUpload
                        // field. Each vendor parameter follows as a plain string part.
                        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
                        multipartTypedOutput.addPart(upload.clientParams.imageUpload, new TypedStream(imageUri));
                        for (UploadConfig.NameValuePair nvp : upload.vendorParams) {
                          multipartTypedOutput.addPart(nvp.name, new TypedString(nvp.value));
                        }

                        Map<String, String> headers = new HashMap<String, String>();
                        for (UploadConfig.NameValuePair nvp : upload.headers) {
                          headers.put(nvp.name, nvp.value);
                        }

                        // The preview shows loading from the start of the upload until a preview
                        // request or an upload failure clears it.
                        productPreviewImageAdapter.setLoading(true);

                        // The upload URI is split into base, path and query parameters. For
                        // example, "host/api/up?k=v" gives base "host", path "api/up" and params
                        // {k=v}. Upload headers are passed as a map.
                        ImageUploadClient.getService(ProductPersonalizationFrameV1.this.getContext(), extractUriBase(upload.uri), headers).postImage(extractUriPath(upload.uri), extractUriParams(upload.uri), multipartTypedOutput,
                                new QuietCallback<Response>() {
                                  @Override
                                  public void success(Response response, Response rawResponse) {
                                    try {
                                      // Only 2xx statuses are accepted. The body is decoded with
                                      // the charset from its MIME type, defaulting to UTF-8, and
                                      // stored as the payload of the chosen image.
                                      if (rawResponse.getStatus() >= 200 && rawResponse.getStatus() < 300) {
                                        PersonalizationStep personalizationStep = personalizationSteps.get(step);
                                        String charset = MimeUtil.parseCharset(response.getBody().mimeType(), "UTF-8");
                                        personalizationStep.imagePicker.images.get(imagePos).payload = convertInputStreamToString(response.getBody().in(), charset);

                                        // The new payload drives two requests: fresh previews for
                                        // all valid steps, and a thumbnail for this single image
                                        // keyed by its position.
                                        getPersonalizedPreviewImages();

                                        HashMap<Integer, String> convertedBase64Images = new HashMap<>();
                                        convertedBase64Images.put(imagePos, personalizationStep.imagePicker.images.get(imagePos).payload);
                                        getPersonalizedThumbnailImage(step, convertedBase64Images);
                                      } else {
                                        Toast.makeText(ProductPersonalizationFrameV1.this.getContext(), ProductPersonalizationFrameV1.this.getResources().getString(R.string.toast_product_personalization_image_upload_error), Toast.LENGTH_SHORT).show();
                                      }
                                    } catch (HandledException handledException) {
                                      //all handled exceptions have already been handled
                                    } catch (Throwable t) {
                                      ErrorHelper.log(t);
                                    }
                                  }

                                  @Override
                                  public void failure(RetrofitError error) {
                                    super.failure(error);

                                    try {
                                      productPreviewImageAdapter.setLoading(false);
                                      // Redraws from the unchanged model, so the previous previews
                                      // come back after the loading state.
                                      productPreviewImageAdapter.updateImages(mSection);

                                      Toast.makeText(ProductPersonalizationFrameV1.this.getContext(), ProductPersonalizationFrameV1.this.getResources().getString(R.string.toast_product_personalization_image_upload_failure_prompt), Toast.LENGTH_LONG).show();
                                    } catch (HandledException handledException) {
                                      //all handled exceptions have already been handled
                                    } catch (Throwable t) {
                                      ErrorHelper.log(t);
                                    }
                                  }
                                }
                        );
                      } catch (HandledException handledException) {
                        //all handled exceptions have already been handled
                      } catch (Throwable t) {
                        ErrorHelper.log(t);
                      }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                  };
                  if (hasExternalStoragePermission) {
                    ActivityHelper.I.getMainActivity().getRetainedFragment().getImageContent(imageContentListener);
                  } else if (needsExternalStoragePermission) {
                    ActivityHelper.I.getMainActivity().getRetainedFragment().getImageContentAndAskForPermission(imageContentListener);
                  }
                } else {
                  // Without storage access the image is uploaded through the web upload page
                  try {
                    // The chosen image's id travels in the re-enter URI so bindSection can find
                    // the same choice when the app is reopened with the result.
                    String imageId = personalizationSteps.get(step).imagePicker.images.get(imagePos).id;

                    // Builds an intent-scheme URI for this screen's navigation path. It carries
                    // the image position, image id, step and placeholder response data as query
                    // parameters, which bindSection reads back.
                    Uri.Builder currentPageUri = Uri.parse("intent://action.show" + getNavigationUri().getPath() + "#Intent;scheme=dortatia;component=com.dortatia.android/.activity.MainActivity;end")
                            .buildUpon();
                    currentPageUri.appendQueryParameter(URI_PARAM_IMAGE_POS, String.valueOf(imagePos));
                    currentPageUri.appendQueryParameter(URI_PARAM_IMAGE_ID, String.valueOf(imageId));
                    currentPageUri.appendQueryParameter(URI_PARAM_STEP, String.valueOf(step));
                    currentPageUri.appendQueryParameter(URI_PARAM_RESPONSE_DATA, DEFAULT_VALUE_RESPONSE_DATA);

                    // The web upload page URL is built from the server URL with "extapi" replaced
                    // by "mapi". The upload URI, re-enter URI and imageUpload name are passed as
                    // plain values; vendor parameters and headers are passed as JSON objects.
                    Uri.Builder builder = Uri.parse(EnvironmentHelper.getServerUrl().replace("extapi", "mapi") + "/v5.0/pages/webupload")
                            .buildUpon();
                    builder.appendQueryParameter("uploadUri", upload.uri);
                    builder.appendQueryParameter("reenterAppUri", currentPageUri.build()
                            .toString());
                    builder.appendQueryParameter("vendorParams", GsonManager.getGson()
                            .toJson(convertNVPToMap(upload.vendorParams)));
                    builder.appendQueryParameter("imageUpload", upload.clientParams.imageUpload);
                    builder.appendQueryParameter("headers", GsonManager.getGson().toJson(convertNVPToMap(upload.headers)));

                    // Wraps the page in a web navigation URI with navcontrols=true and hands it to
                    // the main activity for display.
                    Uri actionUri = UriHelper.Navigation.buildWebUriBuilder(builder.build()
                            .toString())
                            .appendQueryParameter("navcontrols", "true")
                            .build();

                    ActivityHelper.I.getMainActivity().onFragmentInteraction(actionUri);
                  } catch (HandledException handledException) {
                    //all handled exceptions have already been handled
                  } catch (Throwable t) {
                    ErrorHelper.log(t);
                  }
                }

                break;
              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_SUBMIT:
                // A text submit marks a change. The pager's current item is used, or -1 without a
                // pager. When a recycler adapter exists, its position wins.
                mSection.hasChanged = true;

                int stepsPosition;
                if (stepsViewPager != null) {
                  stepsPosition = stepsViewPager.getStepsViewPager().getCurrentItem();
                } else {
                  stepsPosition = -1;
                }

                int stepsPositionRecycler = stepsAdapter != null ? stepsAdapter.getCurrentPosition() : stepsPosition;

                // The preview is refreshed only when the submitted step is valid. Loading is shown
                // first, and updatePreviewImagesIfNecessary then requests new images because
                // hasChanged was just set.
                if (personalizationSteps.get(stepsPositionRecycler).isValid()) {
                  productPreviewImageAdapter.setLoading(true);
                  updatePreviewImagesIfNecessary();
                }
                break;
              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_CHANGE:
                mSection.hasChanged = true;

                // On phones, the next button and swiping are enabled only while the current text
                // step is valid, so the user cannot move past invalid input. This uses the steps
                // pager without a null check.
                if (DeviceHelper.INSTANCE.isPhone()) {
                  boolean isValid = personalizationSteps.get(stepsViewPager.getStepsViewPager().getCurrentItem()).isValid();
                  buttonPager.setNextActive(isValid);
                  stepsViewPager.getStepsViewPager().setPagingEnabled(isValid);
                }
                break;

              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_ADD_TO_BASKET: {
                // Selects the first invalid step and returns without buying. For example, steps
                // [valid, invalid, review] select index 1. Only when all steps pass does the buy
                // request start.
                for (int i = 0; i < personalizationSteps.size(); i++) {
                  PersonalizationStep personalizationStep = personalizationSteps.get(i);
                  if (!personalizationStep.isValid()) {
                    if (stepsViewPager != null) {
                      stepsViewPager.getStepsViewPager().setCurrentItem(i);
                    } else if (stepsAdapter != null) {
                      stepsAdapter.selectStep(i);
                    }
                    return;
                  }
                }
                // Skipped while a previous add-to-cart has not been answered through
                // deliverCartData.
                if (!buyActionInProgress) {
                  handleBuyRequest();
                }
                break;
              }

              case UriHelper.MatcherCodes.CODE_PRODUCT_CUSTOMIZE_DROPDOWN_CHANGE:
                mSection.hasChanged = true;
                // Dropdown changes refresh previews right away, with no validity check, since
                // dropdown steps count as valid.
                updatePreviewImagesIfNecessary();
                break;

              default:
                // Any other code goes to the section's own handler.
                section.onFragmentInteraction(uri, position);
            }
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }

      };
      //Params that must be processed when the workspace returns from the webupload step
      try {
        // These values are present only when the app reopens this screen through the re-enter URI
        // built in the image-selected branch.
        String imageId = mSectionContext.getNavigationUri().getQueryParameter(URI_PARAM_IMAGE_ID);
        String step = mSectionContext.getNavigationUri().getQueryParameter(URI_PARAM_STEP);
        String imagePos = mSectionContext.getNavigationUri().getQueryParameter(URI_PARAM_IMAGE_POS);

        String data = mSectionContext.getNavigationUri().getQueryParameter(URI_PARAM_RESPONSE_DATA);
        if (data != null) {
          // getQueryParameter has already decoded once, so this decodes a second time. For
          // example, a raw "%257B" becomes "%7B" and then "{". A '+' also becomes a space here.
          data = URLDecoder.decode(data, "UTF-8");
        }

        // Data is applied only when an image id is present and the response data is not the
        // unchanged placeholder.
        if (imageId != null && !data.equals(DEFAULT_VALUE_RESPONSE_DATA)) {
          int stepInt = step != null ? Integer.valueOf(step) : -1;
          int imagePosInt = imagePos != null ? Integer.valueOf(imagePos) : -1;

          // The labelled block lets the loop stop at the first choice with the matching id. That
          // choice gets the data as its payload, previews are requested, and a thumbnail is
          // requested when an image position was given.
          searchAndSetSteps:
          if (stepInt > -1) {
            for (PersonalizationStep.ImagePicker.ImageChoice imageChoice : personalizationSteps.get(stepInt).imagePicker.images) {
              if (imageChoice.id.equals(imageId)) {
                imageChoice.payload = data;
                productPreviewImageAdapter.setLoading(true);
                getPersonalizedPreviewImages();
                if (imagePosInt > -1) {
                  HashMap<Integer, String> convertedBase64Images = new HashMap<>();
                  convertedBase64Images.put(imagePosInt, personalizationSteps.get(stepInt).imagePicker.images.get(imagePosInt).payload);
                  getPersonalizedThumbnailImage(stepInt, convertedBase64Images);
                }
                break searchAndSetSteps;
              }
            }
          }

          // All four return parameters are removed from the navigation URI, so a later bind with
          // the same context does not apply the same data again.
          Uri modifiedUri = UriHelper.stripUriParam(mSectionContext.getNavigationUri(), URI_PARAM_IMAGE_ID);
          modifiedUri = UriHelper.stripUriParam(modifiedUri, URI_PARAM_STEP);
          modifiedUri = UriHelper.stripUriParam(modifiedUri, URI_PARAM_IMAGE_POS);
          modifiedUri = UriHelper.stripUriParam(modifiedUri, URI_PARAM_RESPONSE_DATA);
          mSectionContext.setNavigationUri(modifiedUri);
        }
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
      // Pushes the steps and model position into whichever step views this layout has, then
      // rebuilds the tabs.
      updateSteps();
      productPreviewImageAdapter.updateImages(section);

      if (buttonPager != null) {
        // The next button starts enabled only if the first step is already valid.
        buttonPager.setNextActive(personalizationSteps.get(0).isValid());
      }
      if (priceTextView != null) {
        priceTextView.setHtmlFromString(section.review.priceSpan);
      }
      if (legalTextView != null) {
        legalTextView.setHtmlFromString(section.review.legalSpan);
      }
      showContent();

    }

    /**
     * Gives every tab a fresh custom view. A valid, viewed, ordinary step gets a check. Other
     * steps after the first that are unviewed or the review step get a numbered not-viewed circle.
     * The rest get a numbered current-step circle. For example, [viewed valid, unviewed, review]
     * gives check, "2", "3".
     */
    private void updateTabLayout() {
      if (personalizationTabLayout != null) {
        for (int i = 0; i < personalizationTabLayout.getTabCount(); i++) {
          View tab = LayoutInflater.from(getContext()).inflate(R.layout.personalization_tab, personalizationTabLayout, false);
          try {
            TextView tabIcon = (TextView) tab.findViewById(R.id.tab_icon);
            PersonalizationStep personalizationStep = personalizationSteps.get(i);
            if (personalizationStep.isValid() && personalizationStep.isViewed && personalizationStep.review == null) {
              tabIcon.setBackgroundResource(R.drawable.green_checkmark);
              tabIcon.setText("");
            } else if ((!personalizationStep.isViewed || personalizationStep.review != null) && i != 0) {
              if (!personalizationStep.isValid() && personalizationStep.isViewed && personalizationStep.review == null) {
                tabIcon.setBackgroundResource(R.drawable.alert_red);
                tabIcon.setText("");
              } else {
                tabIcon.setText(String.valueOf(i + 1));
                tabIcon.setBackgroundResource(R.drawable.personalization_stepper_step_circle_not_viewed);
              }
            } else {
              tabIcon.setBackgroundResource(R.drawable.personalization_stepper_step_circle);
              tabIcon.setText(String.valueOf(i + 1));
            }

            HtmlTextView tabText = (HtmlTextView) tab.findViewById(R.id.tab_text);
            if (tabText != null) {
              tabText.setHtmlFromString(personalizationSteps.get(i).getTitle());
            }

            // Connector lines are hidden at the ends: the left line on the first tab and the right
            // line on the last. With a single tab only the left line is hidden, since the first
            // test wins.
            if (i == 0) {
              View leftLine = tab.findViewById(R.id.left_line);
              leftLine.setVisibility(View.GONE);
            } else if (i == personalizationTabLayout.getTabCount() - 1) {
              View rightLine = tab.findViewById(R.id.right_line);
              rightLine.setVisibility(View.GONE);
            }
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
          // Runs even if filling the tab failed and was logged, so each tab still gets a view.
          personalizationTabLayout.getTabAt(i).setCustomView(tab);
        }
      }
    }

    @Override
    public boolean onBackPressed() {
      // Returns true only when onBack completes without throwing here, telling the caller the back
      // press was consumed.
      boolean handled = false;
      try {
        onBack();
        handled = true;
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
      return handled;
    }

    @Override
    public boolean onUpPressed() {
      try {
        onUp();
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
      // Up is always reported as handled, whatever the prompt did.
      return true;
    }

    /**
     * The recycler gets its position before its steps. The pager gets its steps before
     * setCurrentItem, because ViewPager clamps the index to the adapter's current count.
     */
    private void updateSteps() {
      if (stepsContainer != null) {
        stepsAdapter.setCurrentPosition(mSection.position);
        stepsAdapter.updateSteps(personalizationSteps, mSectionContext);
      }

      if (stepsViewPager != null) {
        stepsViewPager.updateSteps(personalizationSteps, mSectionContext);
        stepsViewPager.getStepsViewPager().setCurrentItem(mSection.position);
      }

      if (stepProgressViewPager != null) {
        stepsProgressViewPagerAdapter.updateSteps(personalizationSteps);
      }

      updateTabLayout();
    }

    /**
     * Only valid steps are sent. Each choice of an image step adds one config, and text and
     * dropdown steps add one config each from the user's value. The review step matches none of
     * these kinds and adds nothing. The list is sent as JSON with the product id.
     */
    private void getPersonalizedPreviewImages() {
      ArrayList<ProductPersonalizationHelper.PersonalizedPreviewConfig> previewConfigs = new ArrayList<>();

      for (PersonalizationStep personalizationStep : personalizationSteps) {
        if (personalizationStep.isValid()) {
          if (personalizationStep.imagePicker != null) {
            for (PersonalizationStep.ImagePicker.ImageChoice imageChoice : personalizationStep.imagePicker.images) {

              previewConfigs.add(new ProductPersonalizationHelper.PersonalizedPreviewConfig(imageChoice.name, imageChoice.payload, imageChoice.id, imageChoice.type));
            }
          } else if (personalizationStep.text != null) {
            previewConfigs.add(new ProductPersonalizationHelper.PersonalizedPreviewConfig(personalizationStep.text.name, personalizationStep.text.userInput, personalizationStep.text.id, personalizationStep.text.type));
          } else if (personalizationStep.dropdown != null) {
            previewConfigs.add(new ProductPersonalizationHelper.PersonalizedPreviewConfig(personalizationStep.dropdown.name, personalizationStep.dropdown.userSelection, personalizationStep.dropdown.id, personalizationStep.dropdown.type));
          }
        }
      }

      Gson gson = GsonManager.getGson();
      String previewConfigsJson = gson.toJson(previewConfigs);

      DortatiaClient.getService().getPersonalizedProductPreviewImages(mSection.product.id, previewConfigsJson, new Callback<ProductPersonalizationPreviewResponse>() {
        @Override
        public void success(ProductPersonalizationPreviewResponse productPersonalizationPreviewResponse, Response response) {
          try {
            // Success replaces the model's preview list. Success and failure both clear the
            // loading state and redraw.
            mSection.previewImages = productPersonalizationPreviewResponse.getPreviewImages();
            productPreviewImageAdapter.setLoading(false);
            productPreviewImageAdapter.updateImages(mSection);
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }

        @Override
        public void failure(RetrofitError error) {
          try {
            productPreviewImageAdapter.setLoading(false);
            productPreviewImageAdapter.updateImages(mSection);
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }

      });
    }

    /**
     * Each map key is an image position, sent as a string conversion id. For example, {2: payload}
     * sends id "2", and a response entry with conversionId "2" sets the thumbnails of image 2 in
     * the given step.
     */
    private void getPersonalizedThumbnailImage(final int step, final HashMap<Integer, String> images) {
      ArrayList<ProductPersonalizationHelper.PersonalizedThumbnailConfig> previewConfig = new ArrayList<>();

      for (Map.Entry<Integer, String> integerStringEntry : images.entrySet()) {
        previewConfig.add(new ProductPersonalizationHelper.PersonalizedThumbnailConfig(String.valueOf(integerStringEntry.getKey()), integerStringEntry.getValue()));
      }

      Gson gson = GsonManager.getGson();
      String previewConfigJson = gson.toJson(previewConfig);

      // Thumbnails are requested with the upload config's vendor id.
      DortatiaClient.getService().getPersonalizedProductThumbnailImage(mSection.upload.vendorId, previewConfigJson, new Callback<ProductPersonalizationThumbnailResponse>() {
        @Override
        public void success(ProductPersonalizationThumbnailResponse productPersonalizationThumbnailResponse, Response response) {
          try {
            HashMap<Integer, ArrayList<Image>> stepsToImages = new HashMap<>();
            for (Map.Entry<Integer, String> integerStringEntry : images.entrySet()) {
              String key = String.valueOf(integerStringEntry.getKey());

              for (ProductPersonalizationThumbnailResponse.ConvertedImage convertedImage : productPersonalizationThumbnailResponse.getConvertedImages()) {
                // Response entries whose id matches no sent key are ignored. A later match for the
                // same key overwrites an earlier one.
                if (convertedImage.conversionId.equals(key)) {
                  stepsToImages.put(integerStringEntry.getKey(), convertedImage.images);
                }
              }
            }
            PersonalizationStep personalizationStep = personalizationSteps.get(step);
            for (Map.Entry<Integer, ArrayList<Image>> integerArrayListEntry : stepsToImages.entrySet()) {
              personalizationStep.imagePicker.images.get(integerArrayListEntry.getKey()).userSelectedThumbnailImages = integerArrayListEntry.getValue();
            }

            // Redraws the step views so the new thumbnails appear.
            updateSteps();
          } catch (HandledException handledException) {
            //all handled exceptions have already been handled
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }

        @Override
        public void failure(RetrofitError error) {
        }
      });
    }

    /**
     * Any of these can be null when the layout lacks that view. The code that follows chooses the
     * recycler or pager path by these references.
     */
    private void findViewByIds() {
      personalizationTabLayout = (TabLayout) findViewById(R.id.viewpager_tab_layout);
      stepProgressViewPager = (NonSwipeViewPager) findViewById(R.id.step_progress_viewpager);
      productPreviewViewPager = (ViewPager) findViewById(R.id.productImageViewPager);
      circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circlePageIndicator);

      stepsViewPager = (PersonalizationViewPager) findViewById(R.id.personalizationViewPager);
      personalizationContainerScrollview = (ScrollView) findViewById(R.id.personalization_container_scrollview);
      buttonPager = (ButtonPager) findViewById(R.id.button_pager_container);
      stepsContainer = (RecyclerView) findViewById(R.id.personalizationRecyclerView);

      legalTextView = (HtmlTextView) findViewById(R.id.legalTextView);
      priceTextView = (HtmlTextView) findViewById(R.id.zu_price_text_view);
    }

    /**
     * Moves back one step in whichever step view exists. At the first step it shows the exit
     * prompt instead. The button pager update reads the steps pager's current item, so a button
     * pager needs the steps pager.
     */
    @Override
    public void onBack() {
      try {
        if (stepProgressViewPager != null) {
          stepsProgressViewPagerAdapter.updateSteps(personalizationSteps);
        }
        if (stepsViewPager != null) {
          if (stepsViewPager.getStepsViewPager().getCurrentItem() == 0) {
            showExitWorkspacePrompt();
          } else {
            stepsViewPager.getStepsViewPager().setCurrentItem(stepsViewPager.getStepsViewPager().getCurrentItem() - 1);
          }
        }

        if (stepsAdapter != null) {
          if (stepsAdapter.getCurrentPosition() == 0) {
            showExitWorkspacePrompt();
          } else {
            stepsAdapter.selectStep(stepsAdapter.getCurrentPosition() - 1);
          }
        }

        if (buttonPager != null) {
          buttonPager.setNextActive(personalizationSteps.get(stepsViewPager.getStepsViewPager().getCurrentItem()).isValid());
        }

        // Refreshes previews on every back press when something changed since the last request.
        updatePreviewImagesIfNecessary();
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    public void onUp() {
      try {
        showExitWorkspacePrompt();
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    private void showExitWorkspacePrompt() {
      // The answer is handled by mOnDecisionListener.
      BooleanPromptDialogFragment dialogFragment = BooleanPromptDialogFragment.newInstance(mOnDecisionListener, -1, R.string.personalized_products_exit_prompt_message, R.string.personalized_products_exit_positive,
              R.string.personalized_products_exit_negative);

      dialogFragment.show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), "BooleanPromptDialogFragment");
    }

    /**
     * Advances only when the button pager's next is active. The new step's validity then sets next
     * again. The preview refresh runs whether or not the page moved.
     */
    @Override
    public void onNext() {
      try {
        if (buttonPager != null && buttonPager.getNextActive()) {
          ViewPager viewPager = stepsViewPager.getStepsViewPager();
          if (stepProgressViewPager != null) {
            stepsProgressViewPagerAdapter.updateSteps(personalizationSteps);
          }

          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

          if (buttonPager != null) {
            buttonPager.setNextActive(personalizationSteps.get(viewPager.getCurrentItem()).isValid());
          }
        }

        updatePreviewImagesIfNecessary();
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The step at the old position is marked viewed before position is updated. Next is hidden on
     * the last page and back on the first. On phones, next and swiping follow the new step's
     * validity.
     */
    @Override
    public void onPageSelected(int position) {
      try {
        if (stepProgressViewPager != null) {
          stepsProgressViewPagerAdapter.updateSteps(personalizationSteps);
          stepProgressViewPager.setCurrentItem(position, true);
        }
        personalizationSteps.get(mSection.position).isViewed = true;
        mSection.position = position;
        boolean isValid = personalizationSteps.get(position).isValid();
        if (buttonPager != null) {
          buttonPager.mNextButton.setVisibility(position == personalizationSteps.size() - 1 ? View.INVISIBLE : View.VISIBLE);
          buttonPager.mBackButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

          if (DeviceHelper.INSTANCE.isPhone()) {
            buttonPager.setNextActive(isValid);
          }
        }
        if (stepsViewPager != null && DeviceHelper.INSTANCE.isPhone()) {
          stepsViewPager.getStepsViewPager().setPagingEnabled(isValid);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // New previews are requested only when hideSoftInputFromWindow returns true.
        if (imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
          getPersonalizedPreviewImages();
        }
      } catch (HandledException handledException) {
        //all handled exceptions have already been handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The flag is cleared as soon as the request starts, not when it finishes. A change made while
     * the request is running sets it again and causes another request later.
     */
    public void updatePreviewImagesIfNecessary() {
      if (mSection.hasChanged) {
        productPreviewImageAdapter.setLoading(true);
        getPersonalizedPreviewImages();
        mSection.hasChanged = false;
      }
    }

    private void handleBuyRequest() {
      // A signed-out user is sent to login with an analytics referrer URI. The in-progress flag
      // stays false, so the basket can be tried again afterwards.
      if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
        Uri updatedNavigationUri = logAnalyticsSignup();
        mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.PRODUCT_DETAILS, updatedNavigationUri), SectionsHelper.NO_POSITION);

      } else {
        buyActionInProgress = true;

        // The child product id is preferred. It must parse as an int for the analytics and cart
        // URIs below.
        final String productId = mSection.config.getProductId();
        final String eventId = mSection.config.activeEventId;

        Uri updatedNavigationUri = UriHelper.AnalyticsNew.buildProductPersonalizationUriReferrerForAnalytics(Integer.valueOf(productId),
                AnalyticsHelper.ActionZip.AUTO,
                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT), UriHelper.AnalyticsNew.buildCartTargetUriForAnalytics());
        AnalyticsHelper.INSTANCE.logZip(updatedNavigationUri);//referrer for analytics

        // Only name and price are copied into the product handed to addToCart.
        ProductV2 product = new ProductV2();
        product.name = mSection.product.name;
        product.price = mSection.product.price;

        Map<String, String> options = new HashMap<>();
        // The last step is left out because bindSection guarantees it is the appended review step.
        // Image choices add id to payload, and text and dropdown add id to value. Duplicate ids
        // overwrite earlier ones.
        for (int i = 0; i < personalizationSteps.size() - 1; i++) {//skip adding review payload
          PersonalizationStep personalizationStep = personalizationSteps.get(i);
          if (personalizationStep.imagePicker != null) {
            for (PersonalizationStep.ImagePicker.ImageChoice imageChoice : personalizationStep.imagePicker.images) {
              options.put(imageChoice.id, imageChoice.payload);
            }
          } else if (personalizationStep.text != null) {
            options.put(personalizationStep.text.id, personalizationStep.text.userInput);
          } else if (personalizationStep.dropdown != null) {
            options.put(personalizationStep.dropdown.id, personalizationStep.dropdown.userSelection);
          }
        }

        // Navigation to the cart happens before the add-to-cart request is made. Its answer
        // arrives later in deliverCartData or errorDelegate.
        ActivityHelper.I.getMainActivity()
                .onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, true, Integer.parseInt(productId), updatedNavigationUri));

        ActivityHelper.I.getMainActivity().getRetainedFragment().addToCart(product, eventId, productId, 1, options, this, errorDelegate);

      }
    }

    /**
     * Logs a tap on the add-to-cart button and returns the same URI. handleBuyRequest passes it to
     * the login URI as its referrer.
     */
    private Uri logAnalyticsSignup() {
      int productId = mSection.product.id;
      Uri navigationUri = UriHelper.AnalyticsNew.buildProductPersonalizationUriReferrerForAnalytics(productId,
              AnalyticsHelper.ActionZip.TAP,
              AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT,
                      AnalyticsHelper.ActionUI.BUTTON),
              UriHelper.AnalyticsNew.buildCartAddTargetUriForAnalytics(productId));

      AnalyticsHelper.INSTANCE.logZip(navigationUri);

      return navigationUri;
    };

    /**
     * Multipart body for a picked image. Size and name are read once from the content provider's
     * MediaStore columns when constructed, and the MIME type comes from the content resolver.
     */
    public class TypedStream implements TypedOutput {

      private long size;
      private String name;
      private String type;
      private Uri uri;

      public TypedStream(Uri uri) {
        this.uri = uri;
        size = getSize(uri);
        name = getName(uri);
        type = getContext().getContentResolver().getType(uri);
      }

      @Override
      public String fileName() {
        return name;
      }

      @Override
      public String mimeType() {
        return type;
      }

      @Override
      public long length() {
        return size;
      }

      /**
       * Copies in 1024-byte chunks until EOF. A read failure is logged here and passed to the
       * caller as an IOException.
       */
      @Override
      public void writeTo(OutputStream out) throws IOException {
        InputStream in = null;
        try {
          in = getContext().getContentResolver().openInputStream(uri);
          byte[] buffer = new byte[1024];
          int read = in.read(buffer);
          while (read != -1) {
            out.write(buffer, 0, read);
            read = in.read(buffer);
          }
        } catch (HandledException handledException) {
          //all handled exceptions have already been handled
          throw new IOException(handledException);
        } catch (Throwable t) {
          ErrorHelper.log(t);
          throw new IOException(t);
        } finally {
          // Closing is best effort. A close failure does not affect an upload that was already
          // written.
          if (in != null) {
            try {
              in.close();
            } catch (IOException e) {
            }
          }
        }
      }

      /**
       * Expects the query to return at least one row with a SIZE column. The value is read from
       * the first row.
       */
      private long getSize(Uri uri) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        cursor.moveToFirst();
        long size = cursor.getLong(sizeIndex);
        try {
          cursor.close();
        } catch (Throwable t) {
        }
        return size;
      }

      /**
       * Same query as getSize, reading DISPLAY_NAME from the first row. The result is used as the
       * multipart file name.
       */
      private String getName(Uri uri) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        try {
          cursor.close();
        } catch (Throwable t) {
        }
        return name;
      }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Error callback given to addToCart. It logs the error and passes it to
     * mSectionsErrorListener, and a failure there is logged too. buyActionInProgress is not reset
     * here.
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {
      @Override
      public void handleError(RetrofitError error) {
        try {
          ErrorHelper.log(error);
          mSectionsErrorListener.onError(error);
        } catch (HandledException handledException) {
          //all handled exceptions have already been handled
        } catch (Throwable t) {
          ErrorHelper.log(t);
        }
      }
    };
  }

  /**
   * A step is expected to carry one of text, imagePicker, dropdown or review. The methods test
   * them in different orders: isValid starts with text, getTitle with imagePicker.
   */
  public static class PersonalizationStep implements ProductPersonalizationHelper.StepValid {

    public static class TextField {
      public String id;
      public String name;
      public String type;
      public String userInput;
      public String defaultValue;

      public String allowedCharacters;
      public int minLength;
      public int maxLength;
      public int preventSurroundingWhitespace;//1 = true else false
      private String title;
      public String titleSpan;

      public void setTitle(String title) {
        this.title = title;
      }

      public boolean preventSurroundingWhitespace() {
        return preventSurroundingWhitespace == 1;
      }
    }

    public ImagePicker imagePicker;
    public TextField text;
    public SingleSelect dropdown;
    public ReviewStep review;
    public SectionModel.SectionAnalyticsContainer analytics;

    /**
     * Set when the user leaves a step. It drives the check, alert and numbered icons in the tabs.
     */
    public boolean isViewed = false;

    @Override
    public boolean isValid() {
      // Only text steps can be invalid, through the helper's field check. Image, dropdown and
      // review steps count as valid, and a step with none of the four is invalid.
      if (text != null) {
        return ProductPersonalizationHelper.textFieldValid(text);
      } else if (imagePicker != null) {
        return true;
      } else if (dropdown != null) {
        return true;
      } else if (review != null) {
        return true;
      }
      return false;
    }

    public String getTitle() {
      if (imagePicker != null) {
        return imagePicker.title;
      } else if (text != null) {
        // An HTML title span is preferred when it is non-empty. Otherwise the plain title is used.
        return TextUtils.isEmpty(text.titleSpan) ? text.title : text.titleSpan;
      } else if (dropdown != null) {
        return dropdown.title;
      } else if(review!=null) {
        return review.title;
      } else {
        return "";
      }
    }

    /**
     * Only text and dropdown steps have a single value. Image and review steps return "".
     */
    public String getValue() {
      if (text != null) {
        return text.userInput;
      } else if (dropdown != null) {
        return dropdown.userSelection;
      } else {
        return "";
      }
    }

    /**
     * Image and review steps return "" here. Their ids live on the image choices or not at all.
     */
    public String getId() {
      if (text != null) {
        return text.id;
      } else if (dropdown != null) {
        return dropdown.id;
      } else {
        return "";
      }
    }

    /**
     * Text and dropdown answers become "". Image steps lose only their user thumbnails, and their
     * uploaded payloads stay.
     */
    public void reset() {
      if (text != null) {
        text.userInput = "";
      } else if (dropdown != null) {
        dropdown.userSelection = "";
      } else if (imagePicker != null) {
        for (ImagePicker.ImageChoice imageChoice : imagePicker.images) {
          imageChoice.userSelectedThumbnailImages = null;
        }
      }
    }

    /**
     * Looks at the step passed in, not this one. It is true for an image step where the helper
     * reports more than zero remaining uploads.
     */
    public boolean isDefaultImagePicker(PersonalizationStep step) {
      return step.imagePicker != null && (ProductPersonalizationHelper.getRemainingUploads(step.imagePicker) > 0);

    }

    public static class SingleSelect {
      public String id;
      public String name;
      public String type;
      public String defaultValue;
      public ArrayList<Option> options;
      /**
       * The selected value sent in preview configs and cart options under this dropdown's id.
       */
      public String userSelection;

      private String title;

      public void setTitle(String title) {
        this.title = title;
      }

      public static class Option {
        public String label;
        public String value;
      }
    }

    public static class ImagePicker {
      public String name;
      private String title;
      public boolean required;
      public ArrayList<ImageChoice> images;

      public void setTitle(String title) {
        this.title = title;
      }

      public static class ImageChoice {
        public String id;
        public String name;
        public String type;
        /**
         * Holds the upload response body or the data returned from the web upload page. It is sent
         * as the option value under this choice's id.
         */
        public String payload;
        public String title;
        public ArrayList<Image> thumbnailImages;
        /**
         * Filled from the thumbnail response for this choice's position, and cleared by reset.
         */
        public ArrayList<Image> userSelectedThumbnailImages;
      }
    }

    /**
     * Built by bindSection from the product and review spans as the workspace's final step. It
     * always counts as valid.
     */
    public static class ReviewStep {
      private String title;
      public String productId;
      public String productName;
      public String productPrice;
      public String legalTextSpan;

      public void setTitle(String title) {
        this.title = title;
      }
    }


  }

}
