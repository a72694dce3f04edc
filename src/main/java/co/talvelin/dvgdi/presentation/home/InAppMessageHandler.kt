package co.talvelin.dvgdi.presentation.home

import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * A Kotlin class that handles in-app messages and triggers actions based on the message data.
 *
 * @param message The in-app message received.
 * @param fragment The [HomeFragment] instance to interact with and perform actions.
 */
internal class InAppMessageHandler(
    private val message: InAppMessage,
    private val fragment: HomeFragment
) {

    /**
     * Runs the in-app message handler.
     * Checks if the in-app message data includes the key "app" with the value "closed".
     * If true, it triggers the "checkSignUpBonus" action in the fragment.
     */
    suspend fun run() {
        // A null data map or missing "app" key gives null, which never equals "closed"; the match
        // ignores case, so "Closed" also triggers.
        if (message.data?.get("app").equals("closed", ignoreCase = true)) {
            fragment.checkSignUpBonus()
        }
    }
}
