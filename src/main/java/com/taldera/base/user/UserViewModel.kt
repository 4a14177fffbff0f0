/*
 * Keeps the current user profile for the UI and reads and writes it through UserRepository. Loads
 * post the stored user to activeUser so observers see it. Writes either merge given fields into
 * the stored user or build a new UserEntity when none exists. One-shot UI messages go out through
 * dialogLiveData and toastLiveData, and basicUser reports whether the stored user is BASIC. Most
 * public calls start coroutines in viewModelScope, so their effects arrive later through these
 * LiveData fields rather than as return values.
 */
package com.taldera.base.user

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.R
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.managers.DialogInfo
import com.taldera.base.managers.DialogType
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.User
import com.taldera.modules.core.user.UserType
import com.taldera.modules.portal.proconfig.ProConfig
import kotlinx.coroutines.launch

class UserViewModel(
    private val repository: UserRepository,
    private val context: Context
) : ViewModel() {

    val activeUser: MutableLiveData<User?> = MutableLiveData()
    val dialogLiveData = SingleLiveEvent<DialogCommand>()
    val toastLiveData = SingleLiveEvent<ToastInfo?>()
    private val basicUser: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns basicUser itself, so callers holding this property can also post to it.
     */
    val isBasicUserLiveData: MutableLiveData<Boolean>
        get() = basicUser;

    init {
        // Load the stored user as soon as the view model is created
        viewModelScope.launch {
            activeUser.postValue(repository.getCurrentUser())
        }
    }

    suspend fun hasCurrentUser(): Boolean {
        // Goes through fetchCurrentUser, so this check also posts the loaded user to activeUser.
        return fetchCurrentUser() != null
    }

    fun checkCurrentUserIsBasicUser() {
        viewModelScope.launch {
            val user = repository.getCurrentUser()
            // A null user compares unequal to BASIC, so when no user is stored, false is posted.
            basicUser.postValue(user?.userType == UserType.BASIC)
        }
    }

    suspend fun didFinishOnboarding(): Boolean {
        return repository.didFinishOnboarding()
    }

    suspend fun fetchCurrentUser(): User? {
        val user: User? = repository.getCurrentUser()
        activeUser.postValue(user)
        return user
    }

    fun finishOnboarding(finished: Boolean) =
        viewModelScope.launch {
            repository.setFinishedOnboarding(finished)
        }

    fun getOnBoardingMode(): OnboardingMode? {
        var modeLabel: OnboardingMode? = null
        viewModelScope.launch {
            modeLabel = repository.getOnboardingMode()
        }
        return modeLabel
    }

    fun onCallSignChanged(callSign: String) {
        // Whitespace-only names are rejected with a long toast and never reach the repository; any
        // other input is saved untrimmed.
        if (callSign.trim().isEmpty()) {
            toastLiveData.postValue(
                ToastInfo(textRes = R.string.set_gid_name_error, length = Toast.LENGTH_LONG)
            )
            return
        }

        viewModelScope.launch {
            updateCurrentUser(callSign = callSign)
        }
    }

    fun onCallSignClicked() {
        // Reads the last posted value, which may lag behind the repository; an empty string
        // pre-fills the dialog when no user has been loaded yet.
        val callSign = this.activeUser.value?.callSign ?: ""
        val info = DialogInfo(
            DialogType.DOUBLE_BUTTONS,
            title = context.getString(R.string.profile_edit_username_dialog)
        )
        val show = ShowCallSignChangeDialog(callSign, info)
        dialogLiveData.postValue(show)
    }

    fun onProConfigReceived(config: ProConfig) {
        // Users whose config allows editing frequencies become SERVICE and all others become
        // BASIC; setUser then creates or updates the stored user with only that type.
        val userType = if (config.userCanEditFrequencies())
                UserType.SERVICE
            else
                UserType.BASIC
        setUser(userType = userType)
    }

    fun setOnBoardingMode(mode: OnboardingMode) =
        viewModelScope.launch {
            repository.setOnboardingMode(mode)
        }

    fun setUser(
        gid: Long = 0,
        name: String = "",
        callSign: String = "",
        organization: String = "",
        userType: UserType = UserType.UNKNOWN
    ) = viewModelScope.launch {
        // In the create branch the defaults are stored as given (gid 0, empty strings), except
        // that UNKNOWN keeps the UserEntity's own userType. In the update branch the defaults are
        // ignored, so setUser(userType = SERVICE) on an existing user changes only its type.
        if (hasCurrentUser()) {
            updateCurrentUser(gid, name, callSign, organization, userType)
        } else {
            val user = UserEntity().apply {
                this.gid = gid
                this.name = name
                this.callSign = callSign
                this.organization = organization
                if (userType != UserType.UNKNOWN) {
                    this.userType = userType
                }
            }
            saveUser(user)
        }
    }

    fun updateCurrentUser(
        gid: Long = 0,
        name: String? = null,
        callSign: String? = null,
        organization: String? = null,
        userType: UserType = UserType.UNKNOWN
    ) = viewModelScope.launch {
        // Nothing happens when no user is stored. Otherwise a field is overwritten only when given
        // a non-default value: gid 0, null or empty strings, and UNKNOWN all keep the stored
        // value, so these defaults can't clear a field.
        repository.getCurrentUser()?.let { user ->
            gid.takeIf { it != 0L }?.let { user.gid = it }
            name?.takeIf { it.isNotEmpty() }?.let { user.name = it }
            callSign?.takeIf { it.isNotEmpty() }?.let { user.callSign = it }
            organization?.takeIf { it.isNotEmpty() }?.let { user.organization = it }
            if (userType != UserType.UNKNOWN)
                user.userType = userType
            repository.update(user)
            // Posted only after update returns, so observers see the persisted state.
            activeUser.postValue(user)
        }
    }

    suspend fun saveUser(user: User) {
        repository.save(user)
        // The user is posted only after the save call returns.
        activeUser.postValue(user)
    }
}
