/*
 * Runs the set-GID onboarding screen and later GID changes. It validates name and number input,
 * then either verifies a phone number with a texted five-digit code or takes a randomly generated
 * GID, and reports outcomes as SetGidUIState values through setGidStateLiveData for the fragment
 * to act on. A chosen GID is sent to the device through the connection manager's command center
 * and pushed to the portal server. A cached pending flag stays set until the server confirms.
 * formattedPhoneNumber and verificationCode link sendSMS to verifySMS, so sendSMS has to run
 * first, and clearStates resets both.
 */
package com.taldera.onboarding.gid

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.extensions.formatPhoneNumber
import com.taldera.base.managers.DialogCommand
import com.taldera.base.managers.DialogInfo
import com.taldera.base.managers.DialogType
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.isPhoneNumberValid
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.core.user.User
import com.taldera.modules.portal.auth.AuthController
import com.taldera.modules.portal.cache.PortalCache
import com.taldera.modules.portal.proconfig.ConfigController
import com.taldera.modules.portal.twillio.TwillioController
import com.taldera.onboarding.R
import java.security.SecureRandom
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * context serves connectivity checks, string resources and AuthController; userCache holds the
 * access token and the pending-push flag.
 */
class SetGidViewModel(
    private val context: Context,
    private val connectionManager: GTConnectionManager,
    private val userRepository: UserRepository,
    private val conversationRepository: ConversationRepository,
    private val cryptoRepository: CryptoRepository,
    private val userCache: PortalCache
) : ViewModel(), KoinComponent {

    /**
     * SetGidFragment's observer routes IDLE, EMPTY_VERIFICATION_CODE, VERIFICATION_CODE_ERROR and
     * SET_GID to its no-op branch, so those states change nothing on that screen.
     */
    enum class SetGidUIState {
        IDLE,
        HIDE_ERRORS,
        SHOW_NAME_ERROR,
        SHOW_GID_NULL_ERROR,
        SHOW_PHONE_NUMBER_ERROR,
        NAVIGATE_TO_HOME_PAGE,
        NAVIGATE_TO_NEXT_PAGE,
        NAVIGATE_TO_SMS_VERIFICATION,
        SHOW_PROGRESS_BAR,
        HIDE_PROGRESS_BAR,
        ERROR_SENDING_SMS,
        EMPTY_VERIFICATION_CODE,
        VERIFICATION_CODE_ERROR,
        SET_GID
    }

    /**
     * SetGidFragment posts PHONE_NUMBER for gid type spinner position 0 and RANDOM_GID for
     * position 1; onInfoSubmitted branches on the current value.
     */
    enum class GidState {
        PHONE_NUMBER,
        RANDOM_GID,
        IDLE
    }

    /**
     * Generated once per view model instance. The fragment displays this value and onInfoSubmitted
     * sends the same one, so the shown GID is the one set; onRandomizeGidSelected draws a separate
     * GID instead.
     */
    val randomlyGeneratedGid: Long = GIDUtils.generateRandomizedPersonalGID()

    private val preferencesCache: GTCache by inject { parametersOf(GTCache.CacheType.CORE) }

    private val secureRandom = SecureRandom()

    /**
     * Set by onInfoSubmitted or onPhoneInfoSubmitted; sendSMS texts it with a '+' prefix and
     * verifySMS parses it with toLong to become the GID itself.
     */
    var formattedPhoneNumber: String? = null

    /**
     * Stays null until sendSMS runs and again after clearStates, so verifySMS then rejects any
     * non-empty input.
     */
    private var verificationCode: String? = null

    val setGidStateLiveData = SingleLiveEvent<SetGidUIState>()
    private val dialogLiveDataPrivate = SingleLiveEvent<DialogCommand>()
    val dialogLiveData: LiveData<DialogCommand> = dialogLiveDataPrivate
    val updateGidLiveData = SingleLiveEvent<Long>()
    val toastInfoLiveData = SingleLiveEvent<ToastInfo>()

    /**
     * A plain MutableLiveData, so onInfoSubmitted can read the choice through value and observers
     * that attach again receive the current one.
     */
    val gidStateLiveData = MutableLiveData<GidState>()


    /**
     * The push is marked pending before anything else, so only a server reply with success=true in
     * sendGidToServer clears the flag.
     */
    fun pushGidIfNeeded(gid: Long, userName: String) {
        // Always indicate a push is required
        userCache.putBoolean(PortalCache.CacheKey.USER_GID_PUSH_REQUIRED, true)

        Logger.d("Checking to see if setting gid is necessary.")

        val hasInternet = context.isConnectedToInternet()
        val isPushRequired = userCache.getBoolean(PortalCache.CacheKey.USER_GID_PUSH_REQUIRED)!!
        val accessToken = userCache.getString(PortalCache.CacheKey.USER_ACCESS_TOKEN)
        val hasAccessToken = accessToken != null

        // Offline or without a stored access token, no server call is made and the pending flag
        // set above stays true.
        if (!hasInternet || !isPushRequired || !hasAccessToken) {
            Logger.d(
                "Set GID push is not necessary/possible - hasInternet: %b isPushRequired: %b hasAccessToken: %b hasUser: %b",
                hasInternet,
                isPushRequired,
                hasAccessToken,
                true
            )
            return
        }

        Logger.d("Set GID push is necessary.")

        sendGidToServer(accessToken, gid, userName)
    }

    /**
     * Sets the GID on the portal with the given token. On success, the reply's JSON boolean
     * 'success' decides: true clears the pending flag, while false, a missing key or unparseable
     * text sets it again. A 401 failure refreshes the access token and calls this method again;
     * other failure codes and a failed refresh leave the flag as pushGidIfNeeded set it.
     */
    private fun sendGidToServer(accessToken: String?, gid: Long, userName: String) {
        val controller = ConfigController()

        controller.sendAndSetGid(accessToken!!, gid, object : ConfigController.OnSetGidListener {

            override fun onSetSuccess(responseData: String) {

                if (responseData == null) {
                    Logger.d("No response data")
                } else {
                    Logger.d("Received Set GID response: %s", responseData)

                    try {
                        val data = JSONObject(responseData)

                        if (data.optBoolean("success", false)) {
                            Logger.d("Set GID Succeeded")
                            userCache.putBoolean(PortalCache.CacheKey.USER_GID_PUSH_REQUIRED, false)
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        Logger.e(e)
                        Logger.d("Set GID Failed")
                    }
                }

                userCache.putBoolean(PortalCache.CacheKey.USER_GID_PUSH_REQUIRED, true)
            }

            override fun onSetFailure(responseData: String?, statusCode: Int) {
                // 401 indicates unauthorized meaning we need a new token.
                if (statusCode == 401) {
                    Logger.w("Setting GID failed due to auth error. Attempting to use refresh token.")
                    // Another 401 on the retry starts another refresh; the chain stops on success,
                    // a different status code or a failed refresh.
                    AuthController(context).refreshAccessToken(object : AuthController.OnRefreshTokenListener {

                        override fun onRefreshSuccess(newAccessToken: String) {
                            sendGidToServer(newAccessToken, gid, userName)
                        }

                        override fun onRefreshFailure(message: String?, statusCode: Int) {
                            Logger.w("Set GID failed due to refresh token failure.")
                        }
                    })
                }
            }
        })
    }

    /**
     * toLong works as a number-only check: "12345" passes, while text with spaces or dashes, or
     * more digits than a Long holds, throws and posts SHOW_PHONE_NUMBER_ERROR. verifySMS later
     * relies on this, parsing the same string into the GID.
     */
    fun validatePhoneNumberAndSendSms(phoneNumber: String) {
        try {
            phoneNumber.toLong()
        } catch (exception: Exception) {
            Logger.w(exception)
            setGidStateLiveData.postValue(SetGidUIState.SHOW_PHONE_NUMBER_ERROR)
            return
        }
        setGidStateLiveData.postValue(SetGidUIState.SHOW_PROGRESS_BAR)
        sendSMS()
    }

    /**
     * Resets the phone flow. SetGidFragment's gidStateObserver skips the posted null, so the form
     * keeps its current layout.
     */
    fun clearStates() {
        formattedPhoneNumber = null
        verificationCode = null
        gidStateLiveData.postValue(null)
    }

    /**
     * Switches to a new GID: sends it to the device, pushes it to the portal under the current
     * user's name (empty when there is no user), leaves groups and replaces the key material. Old
     * keys are deleted before the new pair is generated, and the pair is saved under the new gid.
     */
    private suspend fun applyNewGid(gid: Long) {
        connectionManager.commandCenter.sendSetGidCommand(gid, GTMessageType.PRIVATE, null, null)

        val user: User? = userRepository.getCurrentUser()
        val userName = user?.name ?: ""
        pushGidIfNeeded(gid, userName)

        conversationRepository.leaveGroups()
        cryptoRepository.deleteAllKeys()
        val keyPair = cryptoRepository.generateKeyPair()
        cryptoRepository.saveKeyPair(gid, keyPair)
    }

    fun isDevicelessChosen(): Boolean {
        var deviceless = false
        viewModelScope.launch {
            userRepository.getDevicelessChoice {
                deviceless = it
            }
        }

        return deviceless
    }

    /**
     * When connected, posts a warning dialog whose positive action posts ShowGIDTypeChooser
     * offering phone number or random GID; otherwise posts a short toast asking to connect. The
     * GID itself is not changed here.
     */
    fun onGIDChangeClicked() {
        if (connectionManager.isConnected) {
            var dialogInfo = DialogInfo(
                DialogType.DOUBLE_BUTTONS,
                context.getString(R.string.change_gid_warning_title),
                context.getString(R.string.change_gid_warning_message),
                true,
                onPositive = {
                    dialogLiveDataPrivate.postValue(
                        ShowGIDTypeChooser(
                            context.getString(R.string.change_gid_alert_title),
                            arrayOf(
                                context.getString(R.string.change_gid_phone_number_choice),
                                context.getString(R.string.change_gid_random_gen_choice)
                            ),
                            context.getString(R.string.select)
                        )
                    )
                }
            )
            dialogLiveDataPrivate.postValue(ShowGIDChangeWarning(
                dialogInfo
            ))
        } else {
            toastInfoLiveData.postValue(
                ToastInfo(
                    null,
                    R.string.connect_to_edit_gid_message,
                    null,
                    Toast.LENGTH_SHORT
                )
            )
        }
    }

    /**
     * Checks run in order and the first failing one posts its error: empty name, then empty
     * number, then the branch chosen by gidStateLiveData. If that value is neither PHONE_NUMBER
     * nor RANDOM_GID, only HIDE_ERRORS is posted.
     */
    fun onInfoSubmitted(name: String, number: String, countryCode: String) {
        setGidStateLiveData.postValue(SetGidUIState.HIDE_ERRORS)

        if (name.isEmpty()) {
            setGidStateLiveData.postValue(SetGidUIState.SHOW_NAME_ERROR)
        } else if (number.isEmpty()) {
            setGidStateLiveData.postValue(SetGidUIState.SHOW_GID_NULL_ERROR)
        } else if (gidStateLiveData.value == GidState.PHONE_NUMBER) {
            if (!isPhoneNumberValid(number, countryCode)) {
                setGidStateLiveData.postValue(SetGidUIState.SHOW_PHONE_NUMBER_ERROR)
                return
            }

            formattedPhoneNumber = (countryCode + number).formatPhoneNumber()
            formattedPhoneNumber?.let { validatePhoneNumberAndSendSms(it) }
        } else if (gidStateLiveData.value == GidState.RANDOM_GID) {
            // The device command and portal push run in a coroutine, while navigation below is
            // posted without waiting for the device's POSITIVE response, which only posts SET_GID.
            viewModelScope.launch {
                connectionManager.commandCenter.sendSetGidCommand(randomlyGeneratedGid, GTMessageType.PRIVATE, object : GTCommandResponseListener {
                    override fun onResponse(response: GTResponse) {
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            setGidStateLiveData.postValue(SetGidUIState.SET_GID)
                        }
                    }
                }, object : GTErrorListener {
                    override fun onError(error: GTError) {
                        super.onError(error)
                    }
                })

                pushGidIfNeeded(randomlyGeneratedGid, name)
            }

            if (isDevicelessChosen()) {
                setGidStateLiveData.postValue(SetGidUIState.NAVIGATE_TO_HOME_PAGE)
            } else {
                setGidStateLiveData.postValue(SetGidUIState.NAVIGATE_TO_NEXT_PAGE)
            }
        }
    }

    /**
     * Phone-only counterpart of onInfoSubmitted without the name check. A null formatting result
     * becomes an empty string, and then no SMS is sent and only HIDE_ERRORS is posted.
     */
    fun onPhoneInfoSubmitted(number: String, countryCode: String) {
        setGidStateLiveData.postValue(SetGidUIState.HIDE_ERRORS)

        if (!isPhoneNumberValid(number, countryCode)) {
            setGidStateLiveData.postValue(SetGidUIState.SHOW_PHONE_NUMBER_ERROR)
            return
        }

        formattedPhoneNumber = (countryCode + number).formatPhoneNumber() ?: ""
        if (formattedPhoneNumber?.isNotEmpty() == true) {
            formattedPhoneNumber?.let { validatePhoneNumberAndSendSms(it) }
        }
    }

    /**
     * updateGidLiveData receives the new GID only after applyNewGid has returned.
     */
    fun onRandomizeGidSelected() {
        viewModelScope.launch {
            val randomizedGid = GIDUtils.generateRandomizedPersonalGID()
            applyNewGid(randomizedGid)
            updateGidLiveData.postValue(randomizedGid)
        }
    }

    /**
     * Each SecureRandom draw picks one digit; draws of 0, 4, 4, 9 and 1 give "04491", with the
     * leading zero kept because the code stays a string. It is stored before sending so verifySMS
     * can compare against it.
     */
    fun sendSMS() {
        verificationCode = buildString(5) {
            (0..4).forEach { _ ->
                append("0123456789"[secureRandom.nextInt(10)])
            }
        }

        viewModelScope.launch {
            verificationCode?.let {
                TwillioController().sendSMS("+$formattedPhoneNumber",
                    it, object : TwillioController.TwilioVerificationListener {
                        override fun onSuccess(responseData: ResponseBody?) {
                            // SetGidFragment also dismisses the progress dialog when handling
                            // NAVIGATE_TO_SMS_VERIFICATION and ERROR_SENDING_SMS, so the dialog
                            // closes even if only the later of these back-to-back states is
                            // delivered.
                            setGidStateLiveData.postValue(SetGidUIState.HIDE_PROGRESS_BAR)
                            setGidStateLiveData.postValue(SetGidUIState.NAVIGATE_TO_SMS_VERIFICATION)
                        }

                        override fun onFailure(responseData: String?, statusCode: Int) {
                            setGidStateLiveData.postValue(SetGidUIState.HIDE_PROGRESS_BAR)
                            setGidStateLiveData.postValue(SetGidUIState.ERROR_SENDING_SMS)
                        }
                    })
            }
        }
    }

    fun verificationCodeIsValid(verificationCode: String) = this.verificationCode == verificationCode

    /**
     * On a match, formattedPhoneNumber is parsed into the new GID, applied and posted through
     * updateGidLiveData; the deviceless choice then selects the home page or the next onboarding
     * page.
     */
    fun verifySMS(verificationCode: String) {
        if (verificationCode.isEmpty()) {
            setGidStateLiveData.postValue(SetGidUIState.EMPTY_VERIFICATION_CODE)
        } else if (verificationCodeIsValid(verificationCode)) {
            viewModelScope.launch {
                formattedPhoneNumber?.let {
                    val phoneNumber = it.toLong()
                    applyNewGid(phoneNumber)
                    updateGidLiveData.postValue(phoneNumber)
                }
                userRepository.getDevicelessChoice { isDeviceless ->
                    if (isDeviceless) {
                        setGidStateLiveData.postValue(SetGidUIState.NAVIGATE_TO_HOME_PAGE)
                    } else {
                        setGidStateLiveData.postValue(SetGidUIState.NAVIGATE_TO_NEXT_PAGE)
                    }
                }
            }
        } else
            setGidStateLiveData.postValue(SetGidUIState.VERIFICATION_CODE_ERROR)
    }
}
