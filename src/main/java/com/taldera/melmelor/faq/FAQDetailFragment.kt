/*
 * Shows one FAQ question: onCreateView inflates the data-bound detail layout and binds the
 * question taken from the navigation arguments.
 */
package com.taldera.melmelor.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.taldera.base.BaseFragment
import com.taldera.melmelor.R
import com.taldera.melmelor.databinding.FragmentFaqDetailBinding

class FAQDetailFragment : BaseFragment() {
	
	/**
	 * Read through FAQDetailFragmentArgs.fromBundle on first access, so a missing or null question
	 * throws here.
	 */
	val args: FAQDetailFragmentArgs by navArgs()
	
	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		val view = DataBindingUtil.inflate<FragmentFaqDetailBinding>(
			inflater,
			R.layout.fragment_faq_detail,
			container,
			false
		).apply {
			faqQuestion = args.FAQQuestion
		}

		return view.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
