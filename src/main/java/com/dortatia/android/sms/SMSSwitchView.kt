/*
 * Shows an SMS toggle, an HTML title and an optional edit-number subtitle, all driven by a view
 * model the view creates itself. State is observed only when the context is an AppCompatActivity;
 * otherwise render never runs. setData hands the model to the view model, and each emitted state
 * re-renders. Toggles and subtitle taps are sent back to the view model.
 */
package com.dortatia.android.sms

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.dortatia.android.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class SMSSwitchView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

  private val switch: SwitchCompat
  private val viewModel: SMSPreferenceViewModel
  private val title: HtmlTextView
  private val editSubTitle: HtmlTextView

  init {
    inflate(context, R.layout.sms_preference_switch, this)
    switch = findViewById(R.id.sms_toggle_switch)
    title = findViewById(R.id.sms_switch_title_span)
    editSubTitle = findViewById(R.id.sms_switch_subtitle_span)
    viewModel = SMSPreferenceViewModel.create()
    (context as? AppCompatActivity)?.let {
      viewModel.viewState.observe(it) { state -> render(state.switch) }
    }
  }

  fun setData(model: SMSSwitch) {
    viewModel.init(model)
  }

  private fun render(model: SMSViewState.Switch) {
    // The listener is removed before the switch is set in code, so a rendered state is not echoed
    // back as a user toggle.
    switch.setOnCheckedChangeListener(null)
    if (switch.isChecked != model.enabled) switch.isChecked = model.enabled
    switch.setOnCheckedChangeListener { _, isChecked -> viewModel.switchToggleChanged(isChecked) }
    // An empty listener makes the container clickable, so taps on it are consumed with no action.
    setOnClickListener { }
    title.setHtmlFromString(model.titleSpan)
    // When there is no edit span the subtitle is hidden, and its old click listener stays
    // attached.
    if (model.editNumberSpan != null) {
      editSubTitle.setHtmlFromString(model.editNumberSpan)
      editSubTitle.setOnClickListener { viewModel.editNumberClicked() }
      updateSubtitleVisibility(View.VISIBLE)
    } else {
      updateSubtitleVisibility(View.GONE)
    }
  }

  private fun updateSubtitleVisibility(visibility: Int) {
    // The transition is enabled only on a real visibility change, and only if the parent has a
    // LayoutTransition.
    if (editSubTitle.visibility != visibility) {
      editSubTitle.visibility = visibility
      (editSubTitle.parent as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }
  }
}
