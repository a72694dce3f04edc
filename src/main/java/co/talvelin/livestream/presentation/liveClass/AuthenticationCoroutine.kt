/*
 * Connects the live-class chat by building an AuthenticationResponse from the activity's
 * live-class data and passing it, with the region, to the view model's connectChat.
 */
package co.talvelin.livestream.presentation.liveClass

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse

class AuthenticationCoroutine(
    private val activity: LiveClassActivity
) {
    suspend operator fun invoke() {
        AppLogger.logInfoWithTag("LogABC", "LogABC")

        // Each field is read through its own liveClassDataOf call and turned into text, so when
        // that data is null every value becomes the string "null".
        activity.getViewModelOf()
            .connectChat(
                AuthenticationResponse(
                    token = activity.liveClassDataOf()?.chatToken.toString(),
                    sessionExpirationTime = activity.liveClassDataOf()?.sessionExpirationTime.toString(),
                    tokenExpirationTime = activity.liveClassDataOf()?.tokenExpirationTime.toString(),
                    chatUrl = activity.liveClassDataOf()?.chatUrl.toString(),
                    chatroomId = activity.liveClassDataOf()?.chatArn.toString(),
                ), activity.liveClassDataOf()?.region.toString()
            )
    }
}
