/*
 * Drives the splash screen's session work: loadSession suspends until the splash use case's flow
 * completes and returns the payload of its final emission, while fetchSession starts a session
 * refresh in viewModelScope and writes each emitted Resource into a private LiveData that
 * observers read through state.
 */
package co.talvelin.dvgdi.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.app.domain.use_cases.login.RefreshSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.splash.SplashUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel(
    private val splashUseCase: SplashUseCase,
    private val loginUseCase: RefreshSessionUseCase
) : BaseViewModel() {
    private var stateLiveData = MutableLiveData<Resource<*>>()

    // Returns the data of the last resource emitted by the splash use case
    suspend fun loadSession(): OnloadDTO? {
        var sessionValue: OnloadDTO? = null
        splashUseCase.load().collect {
            // The safe cast overwrites on every emission, so if the final emission's data is not
            // an OnloadDTO, the result is null even when earlier emissions carried one.
            sessionValue = it.data as? OnloadDTO
        }
        return sessionValue
    }

    /**
     * The returned Job lets the caller cancel or join the refresh; assigning value directly is
     * possible because viewModelScope collects on the main thread.
     */
    fun fetchSession(): Job {
        return viewModelScope.launch {
            loginUseCase.refreshSession().collect {
                stateLiveData.value = it
            }
        }
    }

    val state: LiveData<Resource<*>>
        get() = stateLiveData
}
