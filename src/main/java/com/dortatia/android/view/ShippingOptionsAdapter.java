/*
 * Shows shipping methods grouped under title rows in a RecyclerView.
 * getGroupBindableListFromGroups flattens the groups into one list, each group's title followed by
 * its methods, and setData installs that list and refreshes. A row's view type is the ordinal of
 * its bindable's type; onCreateViewHolder maps it back to choose a layout, and onBindViewHolder
 * hands the holder to the bindable, which casts it to the matching holder class. The constructor
 * does not keep its list, so setData must be called before the RecyclerView asks for rows.
 * Selection state is held on each Cart.Method through setChecked and isChecked.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Cart;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Adapter for used for showing the list of available shipping methods.
 *
 */
public class ShippingOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Stays null until setData runs, so getItemCount and getItemViewType depend on that call.
     */
    private List<GroupBindable> groupBindableList;
    /**
     * The enum constants are cached, with each array index equal to the constant's ordinal. That
     * keeps getGroupBindableFromInt the inverse of getItemViewType.
     */
    private static final ShippingOptionsAdapter.GroupBindableType mBindableTypes[] = ShippingOptionsAdapter.GroupBindableType.values();


    /**
     * The list argument is not stored; rows come only from setData.
     */
    public ShippingOptionsAdapter(Context context, ArrayList<GroupBindable> list) {

        this.context = context;
    }

    /**
     * Creates a title or method row for the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(context);

        try {
            // Example: view type 0 selects GROUP_TITLE and 1 selects GROUP_METHOD. An index
            // outside the array throws, is logged, and falls through to the empty holder below.
            switch (getGroupBindableFromInt(viewType)) {
                case GROUP_TITLE:
                    return new GroupTitleViewHolder(inflater.inflate(R.layout.shipping_options_group_title, parent, false));
                case GROUP_METHOD:
                    return new GroupMethodsViewHolder(inflater.inflate(R.layout.shipping_options_group_method, parent, false));
                default:
                    break;
            }

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }

        // A blank placeholder row is returned when inflation fails or no case matches, so the
        // method never returns null.
        View view = new View(context);
        return new EmptyViewHolder(view);
    }


    public List<GroupBindable> getGroupBindableList() {

        return groupBindableList;
    }

    @Override
    public int getItemViewType(int position) {

        return groupBindableList.get(position).getGroupBindableType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            // The bindable casts the holder to its own holder class. If the types disagree, for
            // example with the blank placeholder, the ClassCastException is logged and the row
            // stays unbound.
            groupBindableList.get(position).bindView(holder, position);

        } catch (HandledException e) {

            //
            //  Handled
            //

        } catch (Throwable t) {

            ErrorHelper.log(t);
        }
    }

    @Override
    public int getItemCount() {

        return groupBindableList.size();
    }

    public void setData(List<GroupBindable> list) {

        // Stored by reference with a full refresh, so a later change to the list shows only after
        // another notify call.
        groupBindableList = list;
        notifyDataSetChanged();
    }

    public static ShippingOptionsAdapter.GroupBindableType getGroupBindableFromInt(int id) {

        return mBindableTypes[id];
    }

    /**
     * Callback interface for selecting a shipping method.
     */
    public interface MethodClickListener {

        /**
         * pos is the adapter position, which counts title rows too. For groups A with m1 and m2
         * and B with m3, the rows are 0 A, 1 m1, 2 m2, 3 B and 4 m3, so tapping m3 gives 4.
         */
        void onMethodSelected(int pos);
    }

    /**
     * Enum to differentiate between methods and titles
     * Used in ShippingOptionsAdapter.getItemViewType to pass to onCreateViewHolder
     */
    public enum GroupBindableType {

        GROUP_TITLE,
        GROUP_METHOD,
    }

    /**
     * View holder for details display.
     */
    public class GroupMethodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The tappable row; it gets a new click listener on each bind.
         */
        public LinearLayout row;
        public HtmlTextView methodSpan;
        public RadioButton button;
        public Cart.Method method;

        public GroupMethodsViewHolder(View itemView) {

            super(itemView);

            row = (LinearLayout) itemView.findViewById(R.id.shipping_options_group_method);
            methodSpan = (HtmlTextView) itemView.findViewById(R.id.shipping_option_group_method_span);
            button = (RadioButton) itemView.findViewById(R.id.shipping_option_method_radio_button);
        }

        public void bindView(Cart.Method m, MethodClickListener listener) {

            try {
                // The holder keeps the method it last bound.
                this.method = m;

                // An empty or null span hides the text view. A recycled row is made visible again
                // in the other branch.
                if (!(TextUtils.isEmpty(method.getTextSpan()))) {

                    methodSpan.setHtmlFromString(this.method.getTextSpan());
                    methodSpan.setVisibility(View.VISIBLE);

                } else {

                    methodSpan.setVisibility(View.GONE);
                }

                // The radio button mirrors the method's selected flag, which setChecked on the
                // bindable changes. The list must be notified for the change to be shown.
                this.button.setChecked(method.isSelected() ? method.isSelected() : false);

                // The listener replaces the one from any earlier bind. It reads getAdapterPosition
                // at click time, so after items shift it reports the row's current position, or -1
                // (NO_POSITION) if the row is no longer laid out.
                row.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        try {
                            listener.onMethodSelected(getAdapterPosition());

                        } catch (HandledException e) {

                            //
                            //  Handled
                            //

                        } catch (Throwable t) {

                            ErrorHelper.log(t);
                        }
                    }
                });

            } catch (HandledException e) {

                //
                //  Handled
                //

            } catch (Throwable t) {

                ErrorHelper.log(t);
            }
        }
    }

    /**
     * View holder for titles display.
     */
    public class GroupTitleViewHolder extends RecyclerView.ViewHolder {

        public HtmlTextView titleSpan;

        public GroupTitleViewHolder(View v) {

            super(v);

            titleSpan = (HtmlTextView) v.findViewById(R.id.shipping_option_group_title_span);
        }

        public void bindView(Cart.Group group) {

            try {
                // A title with an empty or null span is hidden. The else branch restores
                // visibility on recycled rows.
                if (!TextUtils.isEmpty(group.titleSpan)) {

                    titleSpan.setHtmlFromString(group.titleSpan);
                    titleSpan.setVisibility(View.VISIBLE);

                } else {

                    titleSpan.setVisibility(View.GONE);
                }

            } catch (HandledException e) {

                //
                //  Handled
                //

            } catch (Throwable t) {

                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Bindable for the ShippingOptionsAdapter. Title and Method
     * share a recycler view; a bindable unifies both kinds of rows.
     */
    public interface GroupBindable {

        /**
         * position is the adapter position; both implementations below ignore it.
         */
        void bindView(RecyclerView.ViewHolder viewHolder, int position);

        ShippingOptionsAdapter.GroupBindableType getGroupBindableType();

        String getValue();

        boolean isChecked();

        void setChecked(boolean isChecked);
    }

    /**
     * Example: groups [A: m1, m2] and [B: m3] give the list title A, m1, m2, title B, m3. Each
     * method bindable shares the given listener.
     */
    public static List<GroupBindable> getGroupBindableListFromGroups(
            List<Cart.Group> groups,
            MethodClickListener listener) {

        List<GroupBindable> bindables = new ArrayList<>();

        for (final Cart.Group group : groups) {

            GroupBindable groupBindable = new GroupBindable() {

                @Override
                public void bindView(RecyclerView.ViewHolder viewHolder, int i) {

                    ((ShippingOptionsAdapter.GroupTitleViewHolder) viewHolder).bindView(group);
                }

                @Override
                public ShippingOptionsAdapter.GroupBindableType getGroupBindableType() {

                    return GroupBindableType.GROUP_TITLE;
                }

                // Title rows hold no selection, so setChecked does nothing, isChecked is false and
                // getValue is "".
                @Override
                public void setChecked(boolean checked) {

                }

                @Override
                public boolean isChecked() {

                    return false;
                }

                @Override
                public String getValue() {

                    return "";
                }
            };

            bindables.add(groupBindable);

            for (final Cart.Method method : group.methods) {

                GroupBindable methodBindable = new GroupBindable() {

                    @Override
                    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {

                        ((ShippingOptionsAdapter.GroupMethodsViewHolder) viewHolder).bindView(method, listener);
                    }

                    @Override
                    public ShippingOptionsAdapter.GroupBindableType getGroupBindableType() {

                        return GroupBindableType.GROUP_METHOD;
                    }

                    @Override
                    public void setChecked(boolean checked) {

                        // Writes the selection onto the Cart.Method itself, the same object the
                        // method row binds from.
                        method.setSelected(checked);
                    }

                    @Override
                    public boolean isChecked() {

                        return method.isSelected();
                    }

                    @Override
                    public String getValue() {

                        return method.getValue();
                    }
                };

                bindables.add(methodBindable);
            }
        }

        return bindables;
    }
}
