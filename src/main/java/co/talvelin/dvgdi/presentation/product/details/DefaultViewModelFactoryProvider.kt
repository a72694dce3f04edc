/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so a caller can fetch
 * it lazily instead of at construction.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Helper class DefaultViewModelFactoryProvider managing logic for ContentActivity.
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
