package co.talvelin.dvgdi.presentation.product.details

import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Re-enables the activity's root view once a download broadcast has been handled.
 */
internal fun downloadReceiverEnableRoot(activity: ContentActivity) {
    // Does nothing when the binding or its root view is null.
    activity.binding?.root?.let { root ->
        ViewUtils2.setEnabledRecursively(root, true)
    }
}
