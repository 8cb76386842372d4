/*
 * Wraps OneSignal's suspending notification permission request in a callable class.
 */
package app.web

import com.onesignal.OneSignal

class NotificationPermissionRequest {
    suspend fun requestPermission() {
        OneSignal.Notifications.requestPermission(true)
    }
}
