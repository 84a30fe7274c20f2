/*
 * Shows a section made of an optional HTML title above an action cell, driven by an injected view
 * model. After inflation the view gets its view model from the activity component, binds both
 * child views and sends cell clicks to the view model. Once a lifecycle owner is attached, it
 * observes the UI model and redraws on each emission.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import com.dortatia.android.R
import com.dortatia.android.design.components.actioncell.ActionCellView
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.model.panel.fullwidth.ActionCellV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.ActionCellV1ViewModel
import com.dortatia.android.util.ContextHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

class ActionCellV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
  null) : SectionView<ActionCellV1Model, ActionCellV1ViewModel, EmptySectionViewState>(context, attrs) {

  override lateinit var viewModel: ActionCellV1ViewModel

  private lateinit var actionCell: ActionCellView
  private lateinit var titleSpan: HtmlTextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    // viewModel is lateinit and set here, so this must run before the observer is attached or the
    // cell is clicked.
    Injector.getActivityComponent(ContextHelper.I.getActivityContext()).inject(this)

    actionCell = findViewById(R.id.action_cell)
    titleSpan = findViewById(R.id.title_span)

    setListeners()
  }

  override fun onLifecycleOwnerAttached() {
    viewModel.actionCellUIModelLiveData.observe(this) { uiModel ->
      // set title span
      if (uiModel.titleSpan == null){
        titleSpan.visibility = GONE
      } else {
        titleSpan.visibility = VISIBLE
        titleSpan.setHtmlFromString(uiModel.titleSpan)
      }

      //set action cell properties
      actionCell.setData(uiModel.actionCell)
    }
  }

  private fun setListeners(){
    actionCell.setOnClickListener {
      viewModel.onActionCellClicked()
    }
  }

}
