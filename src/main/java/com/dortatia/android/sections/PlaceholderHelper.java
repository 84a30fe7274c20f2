/*
 * Replaces a placeholder panel with real content in a list of panels addressed by flat position,
 * where each panel spans size() positions; the list is changed in place and the number of
 * positions added is returned.
 */
package com.dortatia.android.sections;

import androidx.annotation.Nullable;

import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.MergeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;

import java.util.List;

public class PlaceholderHelper<T extends PanelModel> {

    public int replacePlaceholder(PanelModel itemToAdd, int insertPosition, @Nullable List<T> items) {
        if (items == null) {
            return 0;
        }

        int index = 0;
        int addedSize = 0;

        for (T item : items) {
            // A panel holds the position while it is below that panel's size. For sizes [3, 1] and
            // insertPosition 3, the first panel fails, the position drops to 0 and the placeholder
            // at index 1 matches.
            if (insertPosition < item.size()) {
                // Only a top-level placeholder starting exactly at the position is swapped; a
                // merge model is unpacked so its panels fill the placeholder's slot in order.
                if (insertPosition == 0 && item instanceof PlaceholderV1Model) {
                    items.remove(index);
                    if (itemToAdd instanceof MergeV1Model) {
                        List<PanelModel> panels = ((MergeV1Model) itemToAdd).items;
                        for (int i = 0; i < panels.size(); i++) {
                            try {
                                PanelModel panel = panels.get(i);
                                ((List) items).add(index + i, panel);
                                addedSize += panel.size();
                            } catch (ClassCastException e) {
                            }
                        }
                    } else {
                        try {
                            ((List) items).add(index, itemToAdd);
                            addedSize += itemToAdd.size();
                        } catch (ClassCastException e) {
                        }
                    }

                    // The loop must stop right after the list is changed, since advancing the
                    // for-each iterator would then throw ConcurrentModificationException.
                    break;
                } else if (item instanceof LayoutModel) {
                    // A layout handles the position inside itself and reports what it added.
                    addedSize += ((LayoutModel)item)
                            .replacePlaceholderAtPosition(itemToAdd, insertPosition);
                }
            }

            insertPosition -= item.size();
            index++;
        }

        return addedSize;
    }
}
