package com.taldera.onboarding.frequency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.onboarding.frequency.listeners.QrSlotUpdateLambda
import com.taldera.base.BaseFragment
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.frequency.model.QRParameter
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.adapter.FrequencyDeployAdapter
import kotlinx.android.synthetic.main.fragment_qr_generation.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * This fragment lists the frequency slots that can be selected for deployment
 * before generating QR codes from the selection.
 */
class QRGenerationFragment : BaseFragment() {
    /** Adapter listing the frequency slots in the recycler view */
    private lateinit var adapter: FrequencyDeployAdapter

    internal val viewModel: FrequencyViewModel by sharedViewModel()

    private val frequencySlotRepository: FrequencySlotRepository by inject()

    /** ID of the frequency slot to preselect on entry, taken from the "origin" argument */
    var slotId: String = ""

    /** Refreshes the listed slots whenever the frequency data changes */
    private val frequencyObserver = Observer<List<ProFrequencySlot>> {
        // Null or empty emissions are ignored, so the list keeps its previous content. Items are
        // reloaded from the repository, not taken from the emitted list.
        if (!it.isNullOrEmpty()) {
            adapter.setProFrequencyList(frequencySlotRepository.getAllProFrequencyListForUI(true))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_generation, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe call in onResume. Pausing also drops the preselected slot; the QR
        // data stays for the display screen, which reads it after this pause.
        viewModel.frequencyLiveData.removeObserver(frequencyObserver)
        adapter.selectedFrequencySlotToDeploy = null
    }

    override fun onResume() {
        super.onResume()

        viewModel.frequencyLiveData.observe(this, frequencyObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each visit starts with no slot in the QR data.
        viewModel.clearQrData()

        // A missing or empty "origin" leaves slotId unchanged.
        arguments?.getString("origin")?.let {
            if (it.isNotEmpty()) {
                slotId = it
            }
        }

        // Initialize the recycler view for all the frequency slot options
        val bandwidthTypes = resources.getStringArray(R.array.bandwidth_types)
        // Ticking or unticking a slot adds it to or removes it from the QR data; the deploy-mode row sets use-only.
        adapter = FrequencyDeployAdapter(bandwidthTypes, QrSlotUpdateLambda(this))
        // Redraws every row so the selection state follows the QR data.
        viewModel.frequencyQrData.observe(viewLifecycleOwner, Observer<QRParameter> {
            adapter.notifyDataSetChanged()
        })
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // Set up the generate button to collect whatever selections the user has made before deployment
        generateTextView.setOnClickListener { generateQRCode() }

        // Immediately initialize adapter data from the given slot object
        if (slotId.isNotEmpty()) {
            // An ID with no matching slot is ignored, and nothing is preselected.
            frequencySlotRepository.getFrequencySlotByID(slotId)?.let {
                viewModel.initQrData(it, true)
                adapter.selectedFrequencySlotToDeploy = it
            }
        }
    }

    /** Shows the QR codes if a selection was made, otherwise tells the user to select a frequency */
    fun generateQRCode() {
        // A null value means no slot has been picked since the data was last cleared.
        if (viewModel.frequencyQrData.value != null) {
            findNavController().navigate(R.id.action_qrGenerationFragment_to_qrDisplayFragment)
        } else {
            activity?.let {
                it.showToast(getString(R.string.deploy_no_frequencies_selected), Toast.LENGTH_LONG)
            }
        }
    }
}
