/*
 * Shows the FAQ as an expandable list and opens a question's detail screen when it is tapped. Once
 * the activity is created, it sets up the RecyclerView with an empty adapter. It observes the view
 * model's list state to refresh the adapter and its launchFAQDetail value to navigate, then asks
 * the view model to load data. A child click is only passed to the view model, so navigation
 * happens solely in the launchFAQDetail observer.
 */
package com.taldera.melmelor.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldera.base.ToolbarFragment
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList
import com.taldera.melmelor.R
import com.taldera.melmelor.faq.adapter.FAQExpandableAdapter
import kotlinx.android.synthetic.main.fragment_faq.rv_faq_list
import org.koin.android.viewmodel.ext.android.viewModel

class FAQFragment : ToolbarFragment() {

    private val viewModel: FAQViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rv_faq_list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Starts empty, and rows appear only when expandableListState emits a list.
            adapter = FAQExpandableAdapter(ExpandableList(arrayListOf())).apply {
                setChildClickListener { _, question -> viewModel.handleFAQClick(question) }
            }
        }

        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not stacked on a recreated view.
            expandableListState.observe(viewLifecycleOwner, Observer { categoryList ->
                categoryList?.let {
                    // The safe cast skips the update if the adapter is not an
                    // FAQExpandableAdapter.
                    rv_faq_list.apply {
                        (adapter as? FAQExpandableAdapter)?.let { adapter ->
                            adapter.updateList(categoryList)
                        }
                    }
                }
            })

            launchFAQDetail.observe(viewLifecycleOwner, Observer { question ->
                findNavController().navigate(FAQFragmentDirections.actionFAQFragmentToFAQDetailFragment(question))
            })

            // Loading is requested only after the adapter and both observers are in place.
            getFAQData()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_faq, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
