/*
 * Collects the account flow from AccountUseCase inside launch and republishes each emitted
 * Resource through the read-only accountLiveData.
 */
package co.talvelin.app.presentation.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.account.AccountUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class DashboardViewModel(private val accountUseCase: AccountUseCase) : BaseViewModel(){
    private val _accountResponseLiveData = MutableLiveData<Resource<*>>()
    val accountLiveData: LiveData<Resource<*>> get() = _accountResponseLiveData

    fun loadAccount(){
        launch {
            accountUseCase.getAccount().collect {
                // postValue is safe to call off the main thread, but only the last value posted
                // before the main thread runs is delivered.
                _accountResponseLiveData.postValue(it)
            }
        }
    }
}
