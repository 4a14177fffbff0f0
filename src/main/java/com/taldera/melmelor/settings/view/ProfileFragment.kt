/*
 * Shows the profile screen: it subscribes observers to the shared user and gid view models, starts
 * a fetch of the current user, and sends taps on the call-sign and gid rows to listeners, each
 * built with this fragment. Observers use viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.melmelor.settings.listeners.CallSignDialogObserver
import app.melmelor.settings.listeners.FetchCurrentUserTask
import app.melmelor.settings.listeners.GidDialogObserver
import app.melmelor.settings.listeners.GidUpdatedObserver
import app.melmelor.settings.listeners.UserInfoObserver
import com.taldera.base.CoroutineFragment
import com.taldera.base.user.UserViewModel
import com.taldera.onboarding.gid.SetGidViewModel
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import unnamed.ProfileClickListener
import unnamed.ProfileToastObserver

class ProfileFragment : CoroutineFragment() {

    /**
     * Shared with the host activity through Koin; NONE means the first read takes no lock.
     */
    internal val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UserViewModel>()
    }

    internal val gidViewModel: SetGidViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SetGidViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ProfileToastObserver gets 0 for user toasts and 1 for gid toasts.
        userViewModel.activeUser.observe(viewLifecycleOwner, UserInfoObserver(this))
        userViewModel.dialogLiveData.observe(viewLifecycleOwner, CallSignDialogObserver(this))
        userViewModel.toastLiveData.observe(viewLifecycleOwner, ProfileToastObserver(0, this))
        gidViewModel.dialogLiveData.observe(viewLifecycleOwner, GidDialogObserver(this))
        gidViewModel.updateGidLiveData.observe(viewLifecycleOwner, GidUpdatedObserver(this))
        gidViewModel.toastInfoLiveData.observe(viewLifecycleOwner, ProfileToastObserver(1, this))

        // The task is run through its invoke operator inside backgroundScope, so this method
        // returns without waiting for the fetch.
        backgroundScope.launch { FetchCurrentUserTask(this@ProfileFragment)() }

        // Synthetic view references are usable only after inflation, so clicks are wired here.
        rl_callSign.setOnClickListener(ProfileClickListener(0, this))
        rl_gid.setOnClickListener(ProfileClickListener(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
