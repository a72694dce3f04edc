/*
 * Exposes the personal details screen's remote data as LiveData and submits the details form. Each
 * load method starts a coroutine in viewModelScope that collects one use-case flow and writes
 * every Resource it emits into a private MutableLiveData. The UI observes only the read-only
 * getters. The plain vars hold form input between calls. submitDetails builds a request map whose
 * keys depend on which screen called it, then posts its results to submitResult the same way.
 */
package co.talvelin.app.presentation.personal_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.domain.use_cases.account.AccountUseCase
import co.talvelin.dvgdi.domain.use_cases.exams.ExamsUseCase
import co.talvelin.dvgdi.domain.use_cases.personal_details.PersonalDetailsUseCase
import co.talvelin.dvgdi.domain.use_cases.state.StateUseCase
import co.talvelin.dvgdi.domain.use_cases.userConsent.UserConsentUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PersonalDetailsViewModel(
    private val personalDetailsUseCase: PersonalDetailsUseCase,
    private val stateUseCase: StateUseCase,
    private val examsUseCase: ExamsUseCase,
    private val userConsentUseCase: UserConsentUseCase,
    private val accountUseCase: AccountUseCase
) : BaseViewModel() {

    /**
     * Each backing field is written only by its matching collector below and read through the
     * read-only getter of the same name; values are untyped Resource and may be null.
     */
    private val _accountData = MutableLiveData<Resource<*>?>()
    private val _examsList = MutableLiveData<Resource<*>?>()
    private val _stateList = MutableLiveData<Resource<*>?>()
    private val _userConsent = MutableLiveData<Resource<*>?>()
    private val _submitResult = MutableLiveData<Resource<*>?>()
    val accountData: LiveData<Resource<*>?> get() = _accountData
    val examsList: LiveData<Resource<*>?> get() = _examsList
    val stateList: LiveData<Resource<*>?> get() = _stateList
    val userConsent: LiveData<Resource<*>?> get() = _userConsent
    val submitResult: LiveData<Resource<*>?> get() = _submitResult
    /**
     * Public vars that callers set directly; the two accessor functions below only read them back.
     */
    var selectedDate: String = ""
    var address: Address? = null
    var consentGiven: Boolean = false

    fun isConsentGiven(): Boolean = consentGiven

    fun selectedDate(): String = selectedDate

    /**
     * Pads month and day to two digits but not the year; month 3 and day 7 give "03" and "07",
     * while 12 stays "12". No range check is made, so a 0 becomes "00".
     */
    fun formatDate(year: Int, month: Int, day: Int): String {
        val formattedMonth = if (month < 10) "0$month" else month.toString()
        val formattedDay = if (day < 10) "0$day" else day.toString()
        return "$year/$formattedMonth/$formattedDay"
    }

    // On the main thread, as the collectors below assign LiveData.value.
    private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun loadAccount() {
        // Every call launches a separate collection, so calling this twice leaves two collectors
        // writing the same LiveData, and the latest emission from either wins.
        launchCoroutine { accountUseCase.getAccount().collect(object : FlowCollector<Resource<*>> {
            override suspend fun emit(value: Resource<*>) {
                _accountData.value = value
            }

        }) }
    }

    fun loadExams() {
        launchCoroutine { examsUseCase.getExams().collect(object : FlowCollector<Resource<*>> {
            override suspend fun emit(value: Resource<*>) {
                _examsList.value = value
            }

        }) }
    }

    fun loadStates() {
        launchCoroutine { stateUseCase.loadStates().collect(object : FlowCollector<Resource<*>> {
            override suspend fun emit(value: Resource<*>) {
                _stateList.value = value
            }

        }) }
    }

    fun loadUserConsent() {
        // This flow's element type is nullable, so a null emission reaches userConsent unchanged.
        launchCoroutine { userConsentUseCase.observeUserConsent().collect(object : FlowCollector<Resource<*>?> {
            override suspend fun emit(value: Resource<*>?) {
                _userConsent.value = value
            }

        }) }
    }

    /**
     * The consentGiven parameter shadows the property of the same name, so the request uses the
     * argument, not the stored flag.
     */
    fun submitDetails(
        name: String?,
        email: String?,
        dob: String?,
        assembly: String,
        consentGiven: Boolean,
        preferredExams: String?,
        source: String?,
        referralCode: String? = null,
        ) {
        launchCoroutine {
            AppLogger.logInfoWithTag("dfdfjfd",dob)
            // The source string picks the request shape; it must match one of the two literals
            // exactly.
            val body =  (when (source) {
                "MainActivity" -> {
                     // From MainActivity only email, state and preferred exams are sent; name,
                     // dob, consent and referral code are ignored.
                     hashMapOf<String, Any?>().apply {
                        put( "email", email)
                        put("state_name", assembly)
                        put("preferred_exams", preferredExams)
                    }
                }
                "LoginActivity" -> {
                        hashMapOf<String, Any?>().apply {
                            put( "name", name)
                            put( "email", email)
                            put("dob", dob)
                        put("state_name", assembly)
                        put("consent", consentGiven)
                        put("preferred_exams", preferredExams)
                    }.apply {
                        // The referral code is added only when it is neither null nor empty, so
                        // the key is absent otherwise.
                        if (!referralCode.isNullOrEmpty()) {
                            put("referral_code", referralCode)
                        }
                       }
                }
                else -> hashMapOf<String, Any?>()
            })
            AppLogger.logInfoWithTag("dfdfjfd",body.toString())
            // Each Resource emitted for the submission, not only the last, is posted to
            // submitResult.
            personalDetailsUseCase.fetchPersonalDetails(body).collect(object : FlowCollector<Resource<*>> {
                override suspend fun emit(value: Resource<*>) {
                    _submitResult.value = value
                }

            })
        }
    }
}
