/*
 * Exposes referral data as LiveData. loadReferralData runs inside the base class's launch and
 * collects the use case's referral flow with a ReferPageFlowCollector. That collector posts each
 * Resource into referralLiveData. Observers read it only as read-only LiveData through
 * getReferralObservable.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.app.domain.use_cases.referAndEarn.ReferAndEarnUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class ReferPageViewModel (private val referralUseCase: ReferAndEarnUseCase) : BaseViewModel() {

    internal val referralLiveData = MutableLiveData<Resource<*>>()

    fun getReferralObservable(): LiveData<Resource<*>> = referralLiveData

    fun loadReferralData() {
        launch {
            referralUseCase.observeReferrals().collect(ReferPageFlowCollector(this@ReferPageViewModel))
        }
    }
}
