/*
 * Adds a loader on top of the inject model. initSection installs a placeholder or an empty backing
 * section and registers this model as the context's subscription. When updateSection later
 * delivers the real section, it is initialized, made the only child, and the bound row is marked
 * changed. bindViewHolder records the row position that this notification needs.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.EmptyFullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.util.UriHelper;

@Section(sectionKey = "inject_v2")
public class InjectV2Model extends InjectV1Model implements SectionsHelper.SectionSubscription {
    /**
     * 1 asks for a placeholder while waiting; any other value gives an empty model.
     */
    private int showLoader;

    /**
     * Stays NO_POSITION until the first bind, and until then updateSection skips the change
     * notification.
     */
    private transient int adapterPosition = SectionsHelper.NO_POSITION;

    @SuppressWarnings("WeakerAccess")
    public boolean shouldShowLoader() {
        return showLoader == 1;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        setLoaderBackingSection();
        sectionContext.setSubscription(this);
    }

    @Override
    public void updateSection(FullWidthModel backingSection) {
        this.backingSection = backingSection;
        this.backingSection.initSection(getSectionContext());
        internalOnlyComponents.clear();
        internalOnlyComponents.add(this.backingSection);
        if (adapterPosition != SectionsHelper.NO_POSITION) {
            // Asks for a change of backingSection.size() rows starting at the bound position.
            onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition, this.backingSection.size()), adapterPosition);
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        super.bindViewHolder(viewHolder, adapterPosition);
        // Stores the holder's current adapter position rather than the value passed in.
        this.adapterPosition = viewHolder.getAdapterPosition();
    }

    private void setLoaderBackingSection() {
        // A placeholder is used only when the loader is requested and no backing section exists.
        // In every other case, including when one was already set, the backing section becomes an
        // empty model.
        if (shouldShowLoader() && backingSection == null) {
            backingSection = new PlaceholderV1Model();
        } else {
            backingSection = new EmptyFullWidthModel();
        }
        internalOnlyComponents.clear();
        internalOnlyComponents.add(backingSection);
    }
}
