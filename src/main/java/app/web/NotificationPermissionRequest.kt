package app.web

import com.onesignal.OneSignal

class NotificationPermissionRequest {
    // fun + suspend — разрешено одновременно
    suspend fun requestPermission() {

        OneSignal.Notifications.requestPermission(true)
    }
}
