/*
 * Flattens product variation groups, variations and personalization steps into one list of
 * RequirementBindable items for a RecyclerView, and pulls analytics maps out of nested data. Each
 * item is an anonymous class that captures its model and the SectionContext. When bound, it casts
 * the holder to the matching ProductVariationRecyclerAdapter view holder. The item's
 * RequirementBindableType is what selects that holder, so the type and the cast must stay in step.
 * The analytics methods all go through getAnalyticsObject, which returns null rather than throwing
 * on missing or non-map values.
 */
package com.dortatia.android.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.view.ProductVariationRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductHelper {

    /**
     * bindView casts the holder to one specific view holder class, so a holder chosen for a
     * different RequirementBindableType throws ClassCastException.
     */
    public interface RequirementBindable {
        void bindView(RecyclerView.ViewHolder holder, int position);
        RequirementBindableType getRequirementBindableType();
    }

    public enum RequirementBindableType {
        GROUP,
        VARIATION,
        OPTION
    }


    /**
     * Cached copy of values(), since each values() call allocates a new array; indexed by ordinal
     * in getRequirementBindableFromInt.
     */
    private static final RequirementBindableType[] mBindableTypes = RequirementBindableType.values();


    /**
     * forceExpand is true when there is exactly one group or when any group has an empty
     * titleSpan, and it then applies to every group. Expanded groups get their variations placed
     * straight after their header. Example: groups A (title "Size") and B (empty title) set
     * forceExpand, giving A header, A variations, B header, B variations.
     */
    @NonNull
    public static List<RequirementBindable> getVariationGroupBindableListFromRequirements(List<ProductDetailFrameV1Model.ProductRequirements.VariationGroup> variationGroups, final SectionsHelper.SectionContext sectionContext) {
        final List<RequirementBindable> requirementBindables = new ArrayList<>();

        if (variationGroups != null && variationGroups.size() > 0) {
            boolean forceExpand = variationGroups.size() == 1;
            for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup group : variationGroups) {
                if (TextUtils.isEmpty(group.titleSpan)) {
                    forceExpand = true;
                    break;
                }
            }

            for (final ProductDetailFrameV1Model.ProductRequirements.VariationGroup group : variationGroups) {
                // The header is skipped only for a lone group with no title, so its variations
                // appear on their own.
                if (variationGroups.size() > 1 || !TextUtils.isEmpty(group.titleSpan)) {
                    final boolean finalForceExpand = forceExpand;
                    requirementBindables.add(new RequirementBindable() {
                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, int position) {
                            ((ProductVariationRecyclerAdapter.ProductVariationGroupViewHolder) holder).bindView(group, finalForceExpand, sectionContext);
                        }
                        @Override
                        public RequirementBindableType getRequirementBindableType() {
                            return RequirementBindableType.GROUP;
                        }
                    });
                }

                // Writes back into the model: once expanded, a group stays expanded on later
                // calls, and its children list is rebuilt each time.
                if (forceExpand || group.isExpanded) {
                    group.isExpanded = true;
                    group.children = getVariationBindableListFromRequirements(group.variations, sectionContext);
                    requirementBindables.addAll(group.children);
                }
            }
        }

        return requirementBindables;
    }

    /**
     * One VARIATION item per variation in list order; null or empty input gives an empty list.
     */
    @NonNull
    public static List<RequirementBindable> getVariationBindableListFromRequirements(List<ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation> variations, final SectionsHelper.SectionContext sectionContext) {
        final List<RequirementBindable> requirementBindables = new ArrayList<>();

        if (variations != null && variations.size() > 0) {
            for (final ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation : variations) {
                requirementBindables.add(new RequirementBindable() {
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {
                        ((ProductVariationRecyclerAdapter.ProductVariationItemViewHolder) holder).bindView(variation, sectionContext);
                    }

                    @Override
                    public RequirementBindableType getRequirementBindableType() {
                        return RequirementBindableType.VARIATION;
                    }
                });
            }
        }

        return requirementBindables;
    }

    /**
     * One OPTION item per step. The index counts from 1, so count == index holds only for the last
     * step; with 3 steps only the third binds as last.
     */
    @NonNull
    public static List<RequirementBindable> getOptionBindableListFromRequirements(List<ProductPersonalizationV1Model.PersonalizationStep> options, final SectionsHelper.SectionContext sectionContext) {
        final List<RequirementBindable> requirementBindables = new ArrayList<>();
        if (options != null && options.size() > 0) {
            // count and each step's index are captured as final values, so every anonymous item
            // keeps its own position.
            final int count = options.size();
            int i = 1;
            for (final ProductPersonalizationV1Model.PersonalizationStep option : options) {
                final int index = i;
                requirementBindables.add(new RequirementBindable() {
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {
                        ((ProductVariationRecyclerAdapter.ProductOptionViewHolder) holder).bindView(option, count == index, sectionContext);
                    }

                    @Override
                    public RequirementBindableType getRequirementBindableType() {
                        return RequirementBindableType.OPTION;
                    }
                });
                i++;
            }
        }

        return requirementBindables;
    }


    /**
     * For each variation, takes its "variation" analytics map, and when that holds a "visibleInfo"
     * map, writes isNotifyMe and isNotificationSet into it as 1 or 0. Unavailable and not notified
     * gives isNotifyMe 1; unavailable and notified gives isNotificationSet 1; available gives 0
     * for both. The outer "variation" map is what gets added, and variations without analytics are
     * skipped.
     */
    @NonNull
    public static List<Map<String, Object>> getPageAttributesForVariations(List<ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation> variations) {
        List<Map<String, Object>> pageAttributes = new ArrayList<>();
        if (variations != null) {
            for (ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation : variations) {
                Map<String, Object> map = getAttributesForVariation(variation);
                Map<String, Object> result = getVisibleInfo(map);
                if (null != result) {
                    // visibleInfo is the same map object held in the variation's analytics tags,
                    // so these flags are written into the model data itself.
                    result.put("isNotifyMe", variation.available == 0 && variation.notified == 0 ? 1 : 0);
                    result.put("isNotificationSet", variation.available == 0 && variation.notified != 0 ? 1 : 0);
                }
                if (map != null) {
                    pageAttributes.add(map);
                }
            }
        }

        return pageAttributes;
    }

    public static Map<String, Object> getAttributesForVariation(ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation) {
        if (variation != null && variation.analytics != null) {
            return getAnalyticsObject(variation.analytics.tags, "variation");
        }

        return null;
    }

    public static Map<String, Object> getPageAttributes(Map<String, Object> analyticsData) {
        return getAnalyticsObject(analyticsData, "pageAttributes");
    }

    public static Map<String, Object> getVisibleInfo(Map<String, Object> pageAttributes) {
        return getAnalyticsObject(pageAttributes, "visibleInfo");
    }

    /**
     * Returns the value under identifier only when it is a Map; null data, a missing key, a null
     * value or a value of another type all give null. The cast is unchecked, so key and value
     * types are not verified.
     */
    public static Map<String, Object> getAnalyticsObject(Map<String, Object> analyticsData, @NonNull String identifier) {
        if (analyticsData == null || analyticsData.get(identifier) == null || !Map.class.isAssignableFrom(analyticsData.get(identifier).getClass())) {
            return null;
        }

        return (Map<String, Object>) analyticsData.get(identifier);
    }

    /**
     * index is an ordinal: 0 is GROUP, 1 VARIATION, 2 OPTION; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static RequirementBindableType getRequirementBindableFromInt(int index) {
        return mBindableTypes[index];
    }
}
