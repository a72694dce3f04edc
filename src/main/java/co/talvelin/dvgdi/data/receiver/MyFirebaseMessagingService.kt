/*
 * Turns incoming push messages into one system notification and keeps their routing fields for
 * later. A message with a non-empty data map is read for title, message, imageURL and targetUrl,
 * its routing keys are saved through AppPreferences, and showNotification posts it. A message
 * whose "source" is "webengage" is dropped. When the data map is empty but a notification block is
 * present, showRemoteNotification uses that block's title, body and image instead. If there is an
 * image URL, Glide loads the bitmap asynchronously and the post happens in its callback. Both
 * builders share channel "101" and notification ID 1, and new tokens are handed to
 * FcmTokenManager.
 */
package co.talvelin.dvgdi.data.receiver

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle

import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.FcmTokenManager
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.presentation.splash.SplashActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Copies the four routing keys into a new map, skipping any that are absent or hold the
     * literal text "null". For example, {tab: "home", path: "null"} saves only tab. The map is
     * then passed to AppPreferences.saveNotificationData.
     */
    fun storeNotificationData(data: Map<String, String>) {
        val tab = data["tab"]
        val sourceReferenceNumber = data["source_reference_number"]
        val entityType = data["entity_type"]
        val path = data["path"]
        // Logs the four raw values run together with no separators, including nulls.
        AppLogger.logInfo("Robin $tab$sourceReferenceNumber$entityType$path")
        val customData: HashMap<String, String> = HashMap()
        if (tab != null && tab != "null") customData["tab"] = tab
        if (sourceReferenceNumber != null && sourceReferenceNumber != "null" ) customData["source_reference_number"] = sourceReferenceNumber
        if (entityType != null && entityType != "null" ) customData["entity_type"] = entityType
        if (path != null && path != "null" ) customData["path"] = path
        AppPreferences.saveNotificationData(customData)
    }

    /**
     * Builds and posts a notification from plain strings, parsing title and message as HTML. The
     * tap opens targetUrl, or SplashActivity when targetUrl is blank.
     */
    fun showNotification(bmp: Bitmap?, title: String, message: String, targetUrl: String?, data: Map<String, String>) {
        // Both styles are prepared, but only one is attached further down, chosen by whether bmp
        // is null.
        val bigPictureStyle = BigPictureStyle()
        val bitmapStyle = BigTextStyle()
        bmp?.let {
            bigPictureStyle.bigPicture(it)
        }
        // The Html.fromHtml overload that takes flags exists only from API 24 (N). Older versions
        // fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bitmapStyle.setBigContentTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
            bitmapStyle.bigText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
        } else {
            bitmapStyle.setBigContentTitle(Html.fromHtml(title))
            bitmapStyle.bigText(Html.fromHtml(message))
        }

        val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // onMessageReceived passes "" when targetUrl is missing, and isNullOrBlank treats that the
        // same as null, so that case falls back to the splash screen.
        val targetIntent = if (targetUrl.isNullOrBlank()) {

            // No target URL: fallback to SplashActivity
            Intent(applicationContext, SplashActivity::class.java)
        } else {

            // If targetUrl is present, try to open it as a deep link
            Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        }
        // If the target activity is already on top of the task, it is reused and gets the intent
        // through onNewIntent rather than being started again.
        targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Extras are copied straight from the payload, so missing keys become null extras and
        // "null" strings pass through, unlike the filtered copy that storeNotificationData saves.
        targetIntent.putExtra("tab", data["tab"])
        targetIntent.putExtra("path", data["path"])
        targetIntent.putExtra("entity_type", data["entity_type"])
        targetIntent.putExtra("source_reference_number", data["source_reference_number"])
        targetIntent.setAction("NotificationData")
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent has its
        // extras replaced by these. FLAG_IMMUTABLE is the mutability flag that API 31+ requires to
        // be stated.
        val contentIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            targetIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        // Channels exist only from API 26 (O). Creating channel "101" again on each post leaves an
        // existing channel's user-set importance in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            @SuppressLint("WrongConstant") val mChannel =
                NotificationChannel("101", "Notification", importance)
            mChannel.description = "App Notifications"
            mChannel.enableLights(true)
            // The pattern alternates off and on times in milliseconds: wait 0, vibrate 1000, pause
            // 500, vibrate 1000.
            mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            mChannel.enableVibration(true)
            notificationManager.createNotificationChannel(mChannel)
        }
        // These parse the same title and message as HTML for the collapsed view. The style above
        // only covers the expanded view.
        val nInfo: Spanned
        val info: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nInfo = Html.fromHtml((if (title == null) "" else title).toString(), Html.FROM_HTML_MODE_LEGACY)
            info =
                Html.fromHtml((if (message == null) "" else message).toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            nInfo = Html.fromHtml((if (title == null) "" else title).toString())
            info = Html.fromHtml((if (message == null) "" else message).toString())
        }
        // The channel ID must match the "101" channel created above. Below O, PRIORITY_MAX decides
        // how loudly the notification alerts; from O on, the channel's importance decides instead.
        val notificationBuilder =
            NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(nInfo)
                .setAutoCancel(true)
                .setSound(notificationUri)
                .setContentText(info)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) NotificationCompat.PRIORITY_MAX else NotificationManager.IMPORTANCE_HIGH)
        // With a bitmap, it becomes both the large icon and the expanded picture. Without one, the
        // expanded view shows the full HTML text.
        if (bmp != null) {
            notificationBuilder.setLargeIcon(bmp)
            notificationBuilder.setStyle(bigPictureStyle)
        } else {
            notificationBuilder.setStyle(bitmapStyle)
        }
        val notification = notificationBuilder.build()
        // The ID is fixed, so each post from either method replaces the notification shown before
        // it.
        notificationManager.notify(1 /* ID of notification */, notification)
    }

    /**
     * Mirrors showNotification, but the text comes from the RemoteMessage.Notification block, with
     * a null block or null field becoming empty text. The tap always opens SplashActivity.
     */
    fun showRemoteNotification(bmp: Bitmap?, data: RemoteMessage.Notification?, dataMap: Map<String, String>) {
        val bigPictureStyle = BigPictureStyle()
        val bitmapStyle = BigTextStyle()
        bmp?.let {
            bigPictureStyle.bigPicture(it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bitmapStyle.setBigContentTitle(Html.fromHtml(data?.title.orEmpty(), Html.FROM_HTML_MODE_LEGACY))
            bitmapStyle.bigText(Html.fromHtml(data?.body.orEmpty(), Html.FROM_HTML_MODE_LEGACY))
        } else {
            bitmapStyle.setBigContentTitle(Html.fromHtml(data?.title.orEmpty()))
            bitmapStyle.bigText(Html.fromHtml(data?.body.orEmpty()))
        }

        val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Unlike showNotification, there is no deep-link choice here. Routing extras come from
        // dataMap.
        val openIntent = Intent(applicationContext, SplashActivity::class.java)
        openIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        openIntent.putExtra("tab", dataMap["tab"])
        openIntent.putExtra("path", dataMap["path"])
        openIntent.putExtra("entity_type", dataMap["entity_type"])
        openIntent.putExtra("source_reference_number", dataMap["source_reference_number"])
        openIntent.setAction("NotificationData")
        val contentIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            @SuppressLint("WrongConstant") val mChannel =
                NotificationChannel("101", "Notification", importance)
            mChannel.description = "App Notifications"
            mChannel.enableLights(true)
            mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            mChannel.enableVibration(true)
            notificationManager.createNotificationChannel(mChannel)
        }
        val nInfo: Spanned
        val info: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nInfo = Html.fromHtml(data?.title.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            info =
                Html.fromHtml((data?.body.orEmpty()).toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            nInfo = Html.fromHtml(data?.title.orEmpty())
            info = Html.fromHtml((data?.body.orEmpty()).toString())
        }
        // Uses the same channel, icon, sound and priority rules as showNotification.
        val notificationBuilder = NotificationCompat.Builder(this, "101")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(nInfo)
            .setAutoCancel(true)
            .setSound(notificationUri)
            .setContentText(info)
            .setContentIntent(contentIntent)
            .setWhen(System.currentTimeMillis())
            .setPriority(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) NotificationCompat.PRIORITY_MAX else NotificationManager.IMPORTANCE_HIGH)
        if (bmp != null) {
            notificationBuilder.setLargeIcon(bmp)
            notificationBuilder.setStyle(bigPictureStyle)
        } else {
            notificationBuilder.setStyle(bitmapStyle)
        }
        val notification = notificationBuilder.build()
        notificationManager.notify(1 /* ID of notification */, notification)
    }

    /**
     * The data map takes precedence. The notification block is used only when the data map is
     * empty.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.logInfo("Received New Push Notification")
        val data = remoteMessage.notification
        val payload = remoteMessage.data
        if(remoteMessage.data.isNotEmpty()) {
            // run is inline, so the return below exits onMessageReceived itself. Nothing is stored
            // or shown for those messages.
            run {
                AppLogger.logInfo("Message_data_payload: ${remoteMessage.data}")
                val dataOld = remoteMessage.data
                if(dataOld.containsKey("source") && "webengage" == dataOld["source"]) {
                    return
                }
                // Missing fields become empty strings, so showNotification never receives nulls
                // here.
                val title = dataOld["title"] ?: ""
                val message = dataOld["message"] ?: ""
                val imageUrl = dataOld["imageURL"] ?: ""
                val targetUrl = dataOld["targetUrl"] ?: ""
                // The routing data is saved before any image loads, so it is kept even if the
                // bitmap load fails.
                storeNotificationData(remoteMessage.data)
                if (!imageUrl.isNullOrBlank()) {
                    // The notification is posted once the bitmap has loaded, or without an image
                    // if the load fails.
                    Glide.with(this).asBitmap().load(imageUrl).apply {
                        // Both callbacks post the notification, so a failed image load still
                        // produces a text-only notification.
                        this.into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                showNotification(resource, title, message, targetUrl, payload)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                showNotification(null, title, message, targetUrl, payload)
                            }

                            // No view holds the bitmap, so nothing needs releasing here.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    }
                } else {
                    showNotification(null, title, message, targetUrl, payload)
                }
            }
        } else if(data != null) {
            // Uses the image set in the notification block itself. A null image posts immediately
            // without a picture.
            val imageUrl = data.imageUrl
            if (imageUrl != null) {
                Glide.with(this).asBitmap().load(imageUrl).apply {
                    this.into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // On this branch the data map is empty, so payload carries no routing
                            // keys and the splash intent gets null extras.
                            showRemoteNotification(resource, data, payload)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            showRemoteNotification(null, data, payload)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                }
            } else {
                showRemoteNotification(null, data, payload)
            }
        }
    }

    /**
     * The new token is logged and passed to FcmTokenManager with the application context.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.logInfo("new fcm token -> $token")
        FcmTokenManager.uploadToken(applicationContext, token)
    }
}
