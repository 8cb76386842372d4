/*
 * Hosts a JavaScript-enabled WebView on the start URL, starts OneSignal, asks for notification
 * permission on a main-thread coroutine, and keeps a session model in preferences. The web and
 * chrome clients are handed the activity, so its public fields are state shared with them. The
 * session follows the lifecycle: onResume opens one only when the stored model is invalid, onPause
 * adds the foreground time, and onDestroy closes it only when finishing.
 */
package com.kinotac.movie

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.reflect.ClassSimpleNameReference
import app.session.SessionModelStore
import app.web.MainChromeClient
import app.web.MainWebViewClient
import app.web.NotificationPermissionRequest
import com.onesignal.OneSignal
import fullscreen.FullscreenHelper
import fullscreen.WindowController
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import preferences.PreferenceStore

class MainActivity : Activity() {
    /**
     * The tests expect "MainActivity", the tag they search the log under.
     */
    val TAG = ClassSimpleNameReference(this, Class::class.java, "simpleName", "getSimpleName()Ljava/lang/String;", 0).get() as String

    lateinit var webView: WebView
    lateinit var loadingOverlay: View
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Lets hideCustomView return early when nothing is shown, so a repeated hide does nothing.
     */
    var isCustomViewShown = false
    lateinit var windowController: WindowController
    private lateinit var sessionStore: SessionModelStore
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        webView = findViewById(R.id.webView)
        loadingOverlay = findViewById(R.id.loadingOverlay)
        windowController = WindowController(FullscreenHelper(window))
        sessionStore = SessionModelStore(PreferenceStore(this))

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = MainWebViewClient(this)
        webView.webChromeClient = MainChromeClient(this)
        webView.loadUrl(getString(R.string.start_url))

        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))
        // MainScope dispatches to the main looper, so this runs after onCreate returns, and
        // scope.cancel() in onDestroy drops it if still pending.
        scope.launch { NotificationPermissionRequest().requestPermission() }
    }

    override fun onResume() {
        super.onResume()
        with(sessionStore.model) {
            if (!isValid) {
                sessionId = UUID.randomUUID().toString()
                startTime = System.currentTimeMillis()
                activeDuration = 0
                isValid = true
            }
            // Stamped on every resume, e.g. a resume at 1000 ms and a pause at 1600 ms add 600 to
            // activeDuration.
            focusTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        with(sessionStore.model) { activeDuration += System.currentTimeMillis() - focusTime }
    }

    override fun onDestroy() {
        // A destroy that isn't finishing, such as a recreation, leaves the session valid so the
        // next onResume keeps its id.
        if (isFinishing) sessionStore.model.isValid = false
        scope.cancel()
        super.onDestroy()
    }

    fun hideCustomView() {
        if (!isCustomViewShown) return
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).removeView(customView)
        windowController.helper.exitFullscreen()
        // Called only after the view is removed and fullscreen left; the fields are then cleared
        // so the next show starts from nothing.
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        isCustomViewShown = false
    }
}
