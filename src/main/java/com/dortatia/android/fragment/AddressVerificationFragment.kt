/*
 * Shows a verification section for an address the user has entered. newInstance stores a
 * navigation Uri and the entry state in the fragment arguments. Once the view exists, the fragment
 * reads that state back and asks the injected interactor to load a section, showing progress in
 * the meantime. On success it inflates the section view into the container, gives it the Uri and
 * state, binds it and shows the content; on error it shows the error status. setNewData replaces
 * the state and runs the same load again, swapping out any earlier section view.
 */
package com.dortatia.android.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.AddressFormV1Interactor
import com.dortatia.android.sections.model.frame.AddressVerificationFrameV1Model
import com.dortatia.android.sections.view.AddressVerificationFrameV1View
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewState
import com.dortatia.android.view.AppStatusView
import javax.inject.Inject

class AddressVerificationFragment : Fragment(), MainActivity.FragmentUriProvider {

    companion object {
        const val TAG = "AddressVerificationFragment"

        /**
         * Both values go into the arguments bundle, so they survive fragment recreation and are
         * read back in onViewCreated and getNavigationUri.
         */
        fun newInstance(
            navigationUri: Uri,
            addressEntryModel: AddressEntryFormV1ViewState
        ): AddressVerificationFragment {
            return AddressVerificationFragment().apply {
                arguments = bundleOf(
                    URI_KEY to navigationUri,
                    ADDRESS_ENTRY_MODEL_KEY to addressEntryModel
                )
            }
        }
    }

    /**
     * Set in onAttach through the activity component, so it must not be read before attachment.
     */
    @Inject
    lateinit var interactor: AddressFormV1Interactor

    /**
     * Set only after a successful load, which is why onLoadSectionSuccess checks isInitialized
     * before removing it.
     */
    private lateinit var sectionView: AddressVerificationFrameV1View
    private lateinit var viewContainer: FrameLayout
    private lateinit var progressSwitcher: AppStatusView
    private lateinit var addressEntryModel: AddressEntryFormV1ViewState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        Injector.getActivityComponent(context as MainActivity).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_sections, container, false)
        viewContainer = root.findViewById(R.id.section_main_content_container)
        progressSwitcher = root.findViewById(R.id.app_status_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing entry state fall back to a default-constructed state, so
        // loadSection always has a model.
        addressEntryModel = arguments?.getParcelable(ADDRESS_ENTRY_MODEL_KEY)
            ?: AddressEntryFormV1ViewState()
        loadSection()
    }

    /**
     * Writing the state into the arguments keeps it across recreation. Because this reaches
     * loadSection, it needs onCreateView to have run first, or the lateinit progressSwitcher
     * throws.
     */
    fun setNewData(addressEntryModel: AddressEntryFormV1ViewState) {
        this.addressEntryModel = addressEntryModel
        arguments?.putParcelable(ADDRESS_ENTRY_MODEL_KEY, addressEntryModel)
        loadSection()
    }

    /**
     * Progress is shown before the request, and the callback always replaces it with either
     * content or the error state.
     */
    private fun loadSection() {
        progressSwitcher.showProgress()
        interactor.loadAddressVerificationSection(addressEntryModel) { result ->
            when (result) {
                is AddressFormV1Interactor.AddressVerifySectionResult.Success -> {
                    onLoadSectionSuccess(result.section)
                }
                is AddressFormV1Interactor.AddressVerifySectionResult.Error -> {
                    progressSwitcher.showError()
                }
            }
        }
    }

    private fun onLoadSectionSuccess(frameModel: AddressVerificationFrameV1Model) {
        // Removing the previous view keeps only one section view in the container when setNewData
        // reloads.
        if (this::sectionView.isInitialized) {
            viewContainer.removeView(sectionView)
        }
        sectionView =
            frameModel.getSectionView(
                layoutInflater,
                viewContainer
            ) as AddressVerificationFrameV1View

        viewContainer.addView(sectionView)

        // The view receives the Uri and the current entry state before the model binds itself to
        // it.
        sectionView.setData(getNavigationUri(), addressEntryModel)

        frameModel.bindSection(sectionView, frameModel)

        progressSwitcher.showContent()
    }

    /**
     * Required by MainActivity.FragmentUriProvider; reads the Uri stored by newInstance.
     */
    override fun getNavigationUri(): Uri {
        return arguments?.getParcelable(URI_KEY) ?: Uri.parse("")
    }
}

/**
 * These keys are shared by newInstance, onViewCreated, setNewData and getNavigationUri.
 */
const val URI_KEY = "URI_KEY"

const val ADDRESS_ENTRY_MODEL_KEY = "ADDRESS_ENTRY_MODEL_KEY"
