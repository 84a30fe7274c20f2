/*
 * Composes one panel from an ordered list of child panels and presents them to the recycler as a
 * single flat run of positions. The total size is the sum of the child sizes. Each position-based
 * call walks the children, subtracting each child's size until the position falls inside one, then
 * passes that child its local index. Provider queries join the children's lists in child order,
 * and static helpers build placeholder providers that carry no image, video or analytics data.
 * Subclasses fill the child list after calling initSection here, which first replaces it with an
 * empty list.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutModel extends FullWidthModel {

    /**
     * Children in display order; their summed sizes define this panel's positions, so reordering
     * the list moves items on screen.
     */
    protected List<PanelModel> internalOnlyComponents;

    /**
     * Null until getInjectV1Models first builds it; the null marks the list as not yet built.
     */
    protected List<InjectV1Model> injectV1Models;

    public abstract int replacePlaceholderAtPosition(final PanelModel sectionComponent, final int position);

    public LayoutModel() {
        this.injectV1Models = null;
        this.internalOnlyComponents = new ArrayList<>();
    }

    @Override
    public int size() {
        // Recomputed on every call; with no children the result is 0.
        int size = 0;
        for (PanelModel panel : internalOnlyComponents) {
            size += panel.size();
        }
        return size;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example: child sizes 2 and 3, position 3. Since 3 is not below 2, the counter becomes 1,
        // which is below 3, so the second child binds its item 1. A position at or past the total
        // binds nothing.
        int counter = position;

        for (PanelModel panel : internalOnlyComponents) {
            if (counter < panel.size()) {
                panel.bindViewHolder(holder, counter);
                break;
            } else {
                counter -= panel.size();
            }
        }
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {

        int counter = position;

        for (PanelModel panel : internalOnlyComponents) {
            if (counter < panel.size()) {
                return panel.getItemViewTypeForPosition(counter);
            } else {
                counter -= panel.size();
            }
        }
        // Reached only when the position is at or past the summed child sizes.
        return null;
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {

        int counter = position;

        for (PanelModel p : internalOnlyComponents) {
            if (counter < p.size()) {
                return p.getSectionModelForPosition(counter);
            } else {
                counter -= p.size();
            }
        }
        return null;
    }

    @Override
    public void setSelectedAtPosition(boolean selected, int position) {

        int counter = position;

        // Same walk as bindViewHolder; an out-of-range position selects nothing.
        for (PanelModel panel : internalOnlyComponents) {
            if (counter < panel.size()) {
                panel.setSelectedAtPosition(selected, counter);
                break;
            } else {
                counter -= panel.size();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getPositionByProtocolUri(@NonNull final Uri uri, final int position) {
        // Here the position is the global offset of this panel's first item, and it grows rather
        // than shrinks. With offset 10 and child sizes 2 and 3, the first child is searched from
        // 10 and the second from 12. The first child that reports a match wins, and -1 means none
        // did.
        int counter = position;
        for (PanelModel panel : internalOnlyComponents) {
            int result = panel.getPositionByProtocolUri(uri, counter);
            if (result > -1) {
                return result;
            } else {
                counter += panel.size();
            }
        }
        return -1;
    }

    @Override
    public int getSpanSize(int position) {

        int counter = position;

        for (PanelModel panel : internalOnlyComponents) {
            if (counter < panel.size()) {
                return panel.getSpanSize(counter);
            } else {
                counter -= panel.size();
            }
        }
        // 0 is the span returned for a position beyond all children.
        return 0;
    }

    public List<InjectV1Model> getInjectV1Models() {
        // Built once by walking the children and descending into nested layouts, so inject models
        // from every depth appear in child order. Later calls return the same list even if
        // initSection has since replaced the children.
        if (injectV1Models == null) {
            injectV1Models = new ArrayList<>();
            for (PanelModel panel : internalOnlyComponents) {
                if (panel instanceof InjectV1Model) {
                    injectV1Models.add((InjectV1Model) panel);
                } else if (panel instanceof LayoutModel) {
                    injectV1Models.addAll(((LayoutModel) panel).getInjectV1Models());
                }
            }
        }
        return injectV1Models;
    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders() {

        // Each provider list joins the children's lists in child order; a layout with no children
        // yields an empty list.
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> result = new ArrayList<>();

        for (PanelModel panel : internalOnlyComponents) {
            result.addAll(panel.getImageOptimizationDataProviders());
        }

        return result;
    }

    /**
     * Returns a List of empty ImageOptimizationDataProviders.
     *
     * @param positions Number of items in the layout that need an image optimization dataprovider
     * @return List of empty ImageOptimizationDataProviders that will not affect any necessary items.
     */
    public static List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getEmptyImageOptDataProviders(int positions) {
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> result = new ArrayList<>();
        // A count of zero or less yields an empty list.
        for (int i = 0; i < positions; i++) {
            result.add(new EmptyImageOptimizationDataProvider());
        }
        return result;
    }

    /**
     * Returns a List of empty HpVideoDataProviders.
     *
     * @param positions Number of items in the layout that need a hp-video dataprovider
     * @return List of empty HpVideoDataProviders that will not affect any necessary items.
     */
    public static List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders(int positions) {
        List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> result = new ArrayList<>();
        for (int i = 0; i < positions; i++) {
            result.add(new EmptyHpVideoDataProvider());
        }
        return result;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {

        // Joined in child order, as for the image providers above.
        List<ImpressionDataProvider> result = new ArrayList<>();

        for (PanelModel panel : internalOnlyComponents) {
            result.addAll(panel.getImpressionDataProviders());
        }

        return result;
    }

    /**
     * Returns a List of empty ImpressionDataProviders.
     *
     * @param positions Number of items in the layout that need a dataprovider
     * @return List of empty ImpressionDataProviders that will not have a negative effect on analytics.
     */
    public static List<ImpressionDataProvider> getEmptyImpressionDataProviders(int positions) {
        List<ImpressionDataProvider> result = new ArrayList<>();
        for (int i = 0; i < positions; i++) {
            result.add(new EmptyImpressionDataProvider());
        }
        return result;
    }

    @Override
    public List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders() {

        List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> result = new ArrayList<>();

        for (PanelModel panel : internalOnlyComponents) {
            result.addAll(panel.getHpVideoDataProviders());
        }

        return result;
    }

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        super.initSection(context);
        // Replaced after super.initSection so a re-init starts with no children instead of
        // appending a second copy of them.
        this.internalOnlyComponents = new ArrayList<>();
    }

    /**
     * Stub image optimization provider without any image data.
     */
    private static class EmptyImageOptimizationDataProvider implements ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider {

        @Override
        public String getImageId() {
            // Every call returns null ids and event id 0.
            return null;
        }

        @Override
        public String getImageTypeId() {
            return null;
        }

        @Override
        public long getEventId() {
            return 0;
        }
    }

    private static class EmptyHpVideoDataProvider implements HpVideoHelper.DataSourceHelper.HpVideoDataProvider {

        @Override
        public long getEventId() {
            // Event id 0 for every placeholder.
            return 0;
        }
    }

    /**
     * Public, unlike the other two stubs; each instance reports the shared AnalyticsType.None
     * instance.
     */
    public static class EmptyImpressionDataProvider implements ImpressionDataProvider {

        @Override
        public @NonNull
        AnalyticsType getAnalyticsType() {
            return AnalyticsType.None.INSTANCE;
        }
    }
}
