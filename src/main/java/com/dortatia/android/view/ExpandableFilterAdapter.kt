/*
 * Shows a list of filter rows that hides its collapsible rows while collapsed and shows the full
 * list while expanded. It builds a view holder for each row type and leaves binding to each row's
 * own bindView. A click on the header row does not toggle isExpanded. It sends a filter state
 * change through the fragment listener, so some other code must set isExpanded before the list
 * changes. Item rows flip their checkbox and the model's selected flag, then send a
 * selection-changed URI through the same listener. The header holder reads isExpanded back through
 * its binding adapter.
 */
package com.dortatia.android.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.R
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model.Filter
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model.Filter.FilterValue
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model.Filter.Group
import com.dortatia.android.sections.view.ExpandableFilterBottomSheetView.OnFilterStateChange
import com.dortatia.android.util.FilterBindableType
import com.dortatia.android.util.FilterBindableType.EXPANDABLE_FILTER_DIVIDER
import com.dortatia.android.util.FilterBindableType.EXPANDABLE_FILTER_GROUP
import com.dortatia.android.util.FilterBindableType.EXPANDABLE_FILTER_TYPE
import com.dortatia.android.util.FilterHelper.FilterBindable
import com.dortatia.android.util.UriHelper.Navigation.buildFilterStateChange
import com.dortatia.android.util.UriHelper.Navigation.buildOnChangedFilterSelectionUri
import kotlin.properties.Delegates
import org.sufficientlysecure.htmltextview.HtmlTextView

class ExpandableFilterAdapter(
    private val filterBindableListAll: List<FilterBindable>,
    val filterType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows shown while collapsed, kept in the same order as the full list.
     */
    private val filterBindableListSansItems: List<FilterBindable> =
        filterBindableListAll.filter { it.filterBindableType.isCollapsableType.not() }
    /**
     * Only the size of this list is used: it is the count of rows inserted or removed when the
     * state changes.
     */
    private val filterBindableListItems: List<FilterBindable> =
        filterBindableListAll.filter { it.filterBindableType.isCollapsableType }

    /**
     * This is recomputed on every access, so getItemCount, getItemViewType and onBindViewHolder
     * always follow the current state. For example, 10 rows with 7 collapsible give 3 rows
     * collapsed and 10 expanded.
     */
    private val filterBindableList: List<FilterBindable>
        get() = if (isExpanded) filterBindableListAll else filterBindableListSansItems

    // Refreshes the header row and inserts or removes the collapsible rows after it
    var isExpanded: Boolean by Delegates.observable(false) { prop,
                                                             oldValue,
                                                             newValue ->
        if (newValue != oldValue) {
            // The range calls assume every collapsible row sits right after row 0 in the full
            // list. Only then do positions 1 to size line up with the rows that appear or
            // disappear.
            notifyItemChanged(0)
            if (newValue) {
                notifyItemRangeInserted(1, filterBindableListItems.size)
            } else {
                notifyItemRangeRemoved(1, filterBindableListItems.size)
            }
        }
    }


    /**
     * The enum ordinal is the view type. onCreateViewHolder maps it back with values()[viewType],
     * so both must use the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return filterBindableList[position].filterBindableType.ordinal
    }

    override fun getItemCount(): Int {
        return filterBindableList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This local hides the class property of the same name, which is why the header holder is
        // given this.filterType.
        val filterType =
            FilterBindableType.values()[viewType]
        // Any type other than divider, type or group gets the item holder.
        return when (filterType) {
            EXPANDABLE_FILTER_DIVIDER -> ExpandableFilterDividerVH(
                inflater.inflate(
                    R.layout.section_expandable_filter_divider,
                    parent,
                    false
                )
            )
            EXPANDABLE_FILTER_TYPE -> ExpandableFilterTypeVH(
                inflater.inflate(
                    R.layout.section_expandable_filter_type,
                    parent,
                    false
                ), this.filterType
            )
            EXPANDABLE_FILTER_GROUP -> ExpandableFilterGroupVH(
                inflater.inflate(
                    R.layout.section_expandable_filter_group,
                    parent,
                    false
                )
            )
            else -> ExpandableFilterItemVH(
                inflater.inflate(
                    R.layout.section_expandable_filter_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is handed to the row model, which has to suit the holder built for its view
        // type.
        filterBindableList[position].bindView(holder, position)
    }

    /**
     * This holder is the header row: it shows the label, the sublabel and the arrow, and it asks
     * for the opposite state when clicked.
     */
    class ExpandableFilterTypeVH(itemView: View, private val filterType: String) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val filterTypeLabel: HtmlTextView =
            itemView.findViewById(R.id.expandable_filter_type_title)
        private val filterTypeSublabel: HtmlTextView =
            itemView.findViewById(R.id.expandable_filter_type_subtitle)
        private val filterTypeArrow: HtmlTextView =
            itemView.findViewById(R.id.expandable_filter_arrow)
        private var filter: Filter? = null
        private lateinit var onFragmentInteractionListener: OnFragmentInteractionListener

        /**
         * The state is read live from the adapter that bound this holder, so it reflects the state
         * at the moment of bind or click.
         */
        private val isExpanded: Boolean
            get() = (this.bindingAdapter as ExpandableFilterAdapter).isExpanded

        init {
            itemView.setOnClickListener(this)
        }

        fun bindView(
            filter: Filter,
            onFragmentInteractionListener: OnFragmentInteractionListener
        ) {
            this.filter = filter
            this.onFragmentInteractionListener = onFragmentInteractionListener

            filterTypeLabel.setHtmlFromString(filter.label)

            val sublabelText = filter.sublabel
            val isExpanded = isExpanded

            filterTypeSublabel.setHtmlFromString(sublabelText)
            // The sublabel shows only when the list is collapsed and the text is not empty.
            filterTypeSublabel.visibility =
                if (!isExpanded && sublabelText.isNotEmpty()) View.VISIBLE else View.GONE

            filterTypeArrow.setHtmlFromStringResource(
                if (isExpanded) R.string.filter_icon_arrow_up else R.string.filter_icon_arrow_down
            )

            // Bottom padding applies only while collapsed; when expanded it is zero, so the header
            // sits directly above the item rows.
            val bottomPadding = if (!isExpanded) itemView.resources
                .getDimensionPixelSize(R.dimen.expandable_filter_padding) else 0
            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop,
                itemView.paddingRight,
                bottomPadding
            )
        }

        /**
         * This asks for the opposite of the current state and leaves isExpanded unchanged.
         */
        override fun onClick(view: View) {
            val onFilterStateChange: OnFilterStateChange =
                if (isExpanded) OnFilterStateChange.COLLAPSE else OnFilterStateChange.EXPAND

            // The listener is lateinit, so a click before bindView throws
            // UninitializedPropertyAccessException.
            onFragmentInteractionListener.onFragmentInteraction(
                buildFilterStateChange(filterType, onFilterStateChange)
            )
        }
    }

    class ExpandableFilterGroupVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val filterGroupLabel: HtmlTextView =
            itemView.findViewById(R.id.expandable_filter_group_title)

        fun bindView(filterGroup: Group) {
            filterGroupLabel.setHtmlFromString(filterGroup.group)
        }
    }

    class ExpandableFilterDividerVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * This holder is one selectable filter value with a checkbox, and the whole row toggles it.
     */
    class ExpandableFilterItemVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val filterItemLabel: HtmlTextView =
            itemView.findViewById(R.id.expandable_filter_item_title)
        private var checkBox: CheckBox =
            itemView.findViewById(R.id.expandable_filter_item_checkbox)

        private lateinit var filterItem: FilterValue
        private lateinit var onFragmentInteractionListener: OnFragmentInteractionListener

        init {
            itemView.setOnClickListener(this)
        }

        fun bindView(
            filterItem: FilterValue,
            onFragmentInteractionListener: OnFragmentInteractionListener
        ) {
            this.filterItem = filterItem
            this.onFragmentInteractionListener = onFragmentInteractionListener

            filterItemLabel.setHtmlFromString(filterItem.label)

            checkBox.isChecked = filterItem.selected

            // The checkbox tag holds the value's label.
            checkBox.tag = filterItem.label
        }

        override fun onClick(view: View) {
            // The new state comes from what the checkbox shows, not from the model.
            val checked = !checkBox.isChecked
            checkBox.isChecked = checked
            // Writing into the model keeps the checkbox correct when the holder is rebound later.
            filterItem.selected = checked
            // The URI carries no details of the value; receivers must read the selection from the
            // models.
            onFragmentInteractionListener.onFragmentInteraction(buildOnChangedFilterSelectionUri())
        }
    }

}
