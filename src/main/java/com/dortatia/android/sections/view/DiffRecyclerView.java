/*
 * Wraps a sections list view so that replacing its panels produces fine-grained adapter
 * notifications instead of a full refresh. setData passes the new models to the wrapped view with
 * the notified flag forced to true, and builds a new data provider from them. It diffs that
 * provider against the one the adapter currently holds, dispatches the resulting inserts, removes,
 * moves and changes, and only then installs the new provider on the adapter. The adapter must be a
 * SectionsRecyclerAdapter, because both providers are read and written through that cast.
 */
package com.dortatia.android.sections.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.SectionsRecyclerAdapter;

import java.util.List;

/**
 * Decorates SectionsRecyclerView to use DiffUtil to calculate adapter updates when setData(..)
 * is called.
 */
public class DiffRecyclerView extends SectionsRecyclerViewDecorator{

    private static final String TAG = "DiffRecyclerView";

    public DiffRecyclerView(SectionsHelper.SectionsRecyclerView sectionsRecyclerView) {
        super(sectionsRecyclerView);
    }

    @Override
    public void setData(@NonNull List<? extends PanelModel> sectionViewModels,
                        SectionsHelper.SectionContext inSectionContext,
                        boolean hasNotifiedAdapter) {
        // A caller that has already notified the adapter gets no diff: the call is reported with a
        // stack trace and passed through unchanged.
        if (hasNotifiedAdapter) {
            ErrorHelper.log(ErrorHelper.makeReport("hasNotifiedAdapter is true in call " +
                    "to DiffRecyclerView.setData(..)").fillInStackTrace());
            super.setData(sectionViewModels, inSectionContext, hasNotifiedAdapter);
        } else {
            // set all of the internal view models, weren't actually set yet, so decorator should
            // not manipulate the sections data provider yet !!!
            super.setData(sectionViewModels, inSectionContext, true);

            final SectionsRecyclerAdapter.SectionsDataProvider newSectionsDataProvider =
                    new SectionsRecyclerAdapter.SectionsDataProvider(sectionViewModels);

            // Captured before the swap below, so the diff compares against what the adapter is
            // currently showing.
            final SectionsRecyclerAdapter.SectionsDataProvider oldSectionsDataProvider =
                    ((SectionsRecyclerAdapter)sectionsRecyclerView.getRecyclerViewAdapter())
                            .getSectionsDataProvider();

            // calculateDiff runs synchronously on the calling thread. Sections match by sectionId
            // and count as unchanged when their sectionHash is equal. For example, old ids [A, B]
            // and new ids [B, C] give a removal of A and an insertion of C, and B is reported as
            // changed only if its hash differs.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    // In every callback a HandledException is swallowed and any other throwable is
                    // logged before the fallback is returned. Here that fallback is a size of 0,
                    // so the whole new list is treated as inserted.
                    try {
                        return oldSectionsDataProvider.getItemCount();
                    } catch (HandledException e) {
                        // nop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return 0;
                }

                @Override
                public int getNewListSize() {
                    try {
                        return newSectionsDataProvider.getItemCount();
                    } catch (HandledException e) {
                        // nop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    try {
                        final PanelModel oldSection =
                                oldSectionsDataProvider.getSectionForPosition(oldItemPosition);

                        final PanelModel newSection =
                                newSectionsDataProvider.getSectionForPosition(newItemPosition);

                        // Returning false after a failed lookup makes DiffUtil treat the pair as a
                        // removal plus an insertion rather than as a change.
                        return oldSection.sectionId.equals(newSection.sectionId);
                    } catch (HandledException e) {
                        // nop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return false;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    try {
                        final PanelModel oldSection =
                                oldSectionsDataProvider.getSectionForPosition(oldItemPosition);

                        final PanelModel newSection =
                                newSectionsDataProvider.getSectionForPosition(newItemPosition);

                        return oldSection.sectionHash.equals(newSection.sectionHash);
                    } catch (HandledException e) {
                        // nop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }

                    return false;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    try {
                        // The payload is the new PanelModel itself, and it reaches the adapter's
                        // bind call that takes payloads for changed items.
                        return newSectionsDataProvider.getSectionForPosition(newItemPosition);
                    } catch (HandledException e) {
                        // nop
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return null;
                }
            });

            // Notifications go out first and the provider is replaced right after, in the same
            // call. Rows are rebound on a later layout pass, by which time the new provider is
            // already installed.
            diffResult.dispatchUpdatesTo(sectionsRecyclerView.getRecyclerViewAdapter());

            ((SectionsRecyclerAdapter) sectionsRecyclerView.getRecyclerViewAdapter())
                    .setSectionsDataProvider(newSectionsDataProvider);
        }
    }
}
