/*
 * Feeds a product media gallery, binding each position's Media item from the gallery model into a
 * ZuMediaView. Page sizing depends on context. Inside a dialog every page fills the width with no
 * margins; outside a dialog, a gallery that asks for a sneak peek gets narrower pages so the
 * neighbouring images show at the edges. The behavior code handed to the media view depends on
 * whether the item has a video and whether it is shown in a dialog.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.sections.view.ZuMediaView;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.List;

public class ProductZoomRecyclerViewAdapter extends RecyclerView.Adapter<ProductZoomRecyclerViewAdapter.MediaViewHolder> {

    private Context context;
    private List<Media> media;

    private SectionsHelper.SectionContext sectionContext;
    private boolean isDialog;

    private ImageGalleryModel imageGalleryModel;

    public ProductZoomRecyclerViewAdapter(Context context, ImageGalleryModel imageGalleryModel, SectionsHelper.SectionContext sectionContext, boolean isDialog) {
        this.context = context;
        // The media list is read once here; getItemCount treats a null list as empty.
        this.media = imageGalleryModel.media;
        this.imageGalleryModel = imageGalleryModel;
        this.sectionContext = sectionContext;
        this.isDialog = isDialog;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.media_view, parent, false);
            return new MediaViewHolder(view);
        } catch (HandledException ignore) {
            // do nothing;
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Reached only after an exception was caught, in which case no holder is returned.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, final int position) {
        SafetyHelper.tryCatch(() -> {
            holder.bindView(media.get(position), imageGalleryModel, position, sectionContext, isDialog);
        });
    }

    @Override
    public int getItemCount() {
        if(media != null) {
            return media.size();
        } else {
            return 0;
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        ZuMediaView zuMediaView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            zuMediaView = (ZuMediaView) itemView.findViewById(R.id.zu_media_view);
        }

        public void bindView(Media media, ImageGalleryModel imageGalleryModel, int position, SectionsHelper.SectionContext sectionContext, boolean isDialog) {
            SafetyHelper.tryCatch(() -> {
                RecyclerView.LayoutParams layoutParams = getLayoutParams(imageGalleryModel, position, isDialog);
                itemView.setLayoutParams(layoutParams);

                int behaviorType = getBehaviorType(media, isDialog);
                zuMediaView.bindProductMediaView(sectionContext, media, behaviorType, imageGalleryModel);
            });
        }

        private RecyclerView.LayoutParams getLayoutParams(ImageGalleryModel imageGalleryModel, int position, boolean isDialog) {
            // The existing params are edited and set back, and every field below is reset on each
            // bind; this matters because holders are reused at other positions, and the first and
            // last positions get different margins.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            int width = RecyclerView.LayoutParams.MATCH_PARENT;
            int leftMargin = 0;
            int rightMargin = 0;
            int verticalMargin = 0;

            // Only size the view for a sneak peek when it's not in a dialog and the gallery has one
            if (!isDialog && imageGalleryModel.shouldDisplaySneakPeek()) {
                DortatiaPreferences dortatiaPreferences = DortatiaPreferences.getInstance();
                float maxWidth = dortatiaPreferences.getScreenWidth();

                // The page width is the sneak-peek aspect ratio divided by the normal one, taken
                // as a fraction of the screen; for example a fraction of 0.8 on a 1000 px screen
                // gives 800 px pages, and margins becomes 0.1.
                float aspectRatio = DeviceHelper.INSTANCE.floatRes(R.dimen.image_gallery_aspect_ratio_with_sneak_peek) / DeviceHelper.INSTANCE.floatRes(R.dimen.image_gallery_aspect_ratio);
                float margins = (1 - aspectRatio) / 2;
                width = Math.round(aspectRatio * maxWidth);

                // Add wide margins to first and last items only so they don't overflow the screen
                leftMargin = position == 0 ? Math.round(maxWidth * margins) : DisplayUtil.convertPtToPx(4);
                // The last index comes from the gallery model's own list; a single-item gallery
                // gets the wide margin on both sides.
                rightMargin = position == imageGalleryModel.media.size() - 1 ? Math.round(maxWidth * margins) : DisplayUtil.convertPtToPx(4);
                verticalMargin = DisplayUtil.convertPtToPx(7);
            }

            layoutParams.width = width;
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = verticalMargin;
            layoutParams.rightMargin = rightMargin;
            layoutParams.bottomMargin = verticalMargin;

            return layoutParams;
        }

        // Behavior type codes understood by ZuMediaView
        private int getBehaviorType(Media media, boolean isDialog) {
            // The code depends on just two facts, whether videoUrl is empty (null counts as empty)
            // and whether the view is in a dialog, giving four combinations.
            if(TextUtils.isEmpty(media.videoUrl)) {
                if(isDialog) {
                    return 5;
                } else {
                    return 0;
                }
            } else {
                if(isDialog) {
                    return 4;
                } else {
                    return 3;
                }
            }
        }
    }
}
