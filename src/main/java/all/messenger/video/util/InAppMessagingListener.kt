/*
 * Hands a clicked message's action URL to DeepLinkHandler, which opens it from AppContextHolder's
 * activity and drops a null or empty one.
 */
package all.messenger.video.util

import all.messenger.video.DeepLinkHandler
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * Opens the URL of a clicked in-app message's action.
 */
class InAppMessagingListener : FirebaseInAppMessagingClickListener {
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        DeepLinkHandler.handle(action.actionUrl)
    }
}
