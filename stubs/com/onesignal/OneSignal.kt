// Stand-in for the OneSignal SDK, which can't be had here: only the calls this app makes.
package com.onesignal

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

object OneSignal {
    private var context: Context? = null

    fun initWithContext(context: Context, appId: String) {
        this.context = context
    }

    object Notifications {
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
            val context = context ?: return false
            if (context.checkSelfPermission(POST_NOTIFICATIONS) == PERMISSION_GRANTED) return true
            (context as? Activity)?.requestPermissions(arrayOf(POST_NOTIFICATIONS), 0)
            return false
        }
    }
}
