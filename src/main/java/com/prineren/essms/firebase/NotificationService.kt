/*
 * Receives Firebase Cloud Messaging events. It hands each new registration token to
 * SharedPrefsManager, and turns each incoming data message into a system notification.
 * onMessageReceived reads the "title", "body", "click_action" and "Param" keys from the data
 * payload and passes them to showNotification. showNotification builds the tap target, creates the
 * channel on Android O and later, and posts the result. Every notification is posted with id 0, so
 * a new message replaces one that is still showing.
 */
package com.prineren.essms.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prineren.essms.R
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.sharedPrefs.SharedPrefsManager

class NotificationService : FirebaseMessagingService() {

    /**
     * Firebase calls this when a registration token is issued or replaced, and the new value is
     * handed straight to SharedPrefsManager.
     */
    override fun onNewToken(token: String) {
        Log.e("Firebase ", "Token: $token")
        SharedPrefsManager.saveFcmToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Only the data payload is read. A missing key yields null, and showNotification accepts
        // null for all four values. The lookups are case-sensitive, so the sender must use "Param"
        // with a capital P.
        val map = message.data
        val title = map["title"]
        val body = map["body"]
        val clickAction = map["click_action"]
        val params = map["Param"]
        Log.e("Notification : ", map.toString())
        showNotification(title, body, clickAction, params)
    }
    private fun showNotification(title: String?, body: String?,clickAction: String?,params:String?) {
        Log.e("Notification ", "Click Action : $clickAction")
        Log.e("Notification ", "Params : $params")

        // A deep-link back stack is built only when both click_action and Param are present.
        // Otherwise tapping opens an immutable PendingIntent wrapping an empty Intent.
        val intent : PendingIntent = if (clickAction != null && params != null) {
            // The home intent sits at the bottom of the stack, followed by the target intent with
            // its declared parents. When the user is logged in, an Intent whose action is the
            // click_action string goes on top, so that is what a tap opens.
            val stackBuilder = TaskStackBuilder.create(this)
            val backIntent = Navigator.getHomeIntent(this)
            val newIntent = Navigator.getIntent(this,clickAction,params)
            stackBuilder.addNextIntent(backIntent)
            stackBuilder.addNextIntentWithParentStack(newIntent)
            if(AppControllerContract.get()!!.isLoggedIn){
                stackBuilder.addNextIntent(Intent(clickAction))
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one pending
            // intent, whose contents are replaced by the latest message.
            stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT)
        } else{
            PendingIntent.getActivity(this, 0, Intent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        // The channel id is fixed, so calling createNotificationChannel on every message reuses
        // the same channel instead of adding new ones.
        val mChannelId= "my_channel_id_01"
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The values are off/on durations in milliseconds: start at once, vibrate 1000, pause 500,
        // vibrate 1000. The channel uses them on O and later, and the builder applies them on
        // older versions.
        val mVibratePattern = longArrayOf(0, 1000, 500, 1000)
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(mChannelId, "My Notifications", importance)
            // Configure the notification channel.
            notificationChannel.description = "Channel description"
            notificationChannel.enableLights(true)
            notificationChannel.vibrationPattern = mVibratePattern
            notificationChannel.enableVibration(true)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = NotificationCompat.Builder(this, mChannelId)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(intent)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setSound(alarmSound)
            .setVibrate(mVibratePattern)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setAutoCancel(true).build()
        mNotificationManager.notify(0, notification)
    }
}
