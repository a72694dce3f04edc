/*
 * Shows the loader for true and hides it for false. Unlike AddressStateRenderer, it leaves the
 * views enabled. Nothing happens while binding is null.
 */
package co.talvelin.dvgdi.presentation.address

import co.talvelin.dvgdi.common.utils.ViewUtils2
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val activity: AddressActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        renderLoading(value)
    }

    private fun renderLoading(loading: Boolean) {
        if (loading) {
            activity.binding?.llLoader?.let { ViewUtils2.show(it) }
        } else {
            activity.binding?.llLoader?.let { ViewUtils2.hide(it) }
        }
    }
}
