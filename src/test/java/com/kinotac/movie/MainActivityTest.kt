/*
 * Drives MainActivity under Robolectric: start sets an activity up through resume, started also
 * idles the main looper so posted work has run, and session reads the model through a fresh store.
 * The tests cover the page load, hand-off of non-web links, fullscreen custom views, the
 * notification prompt and the session across restarts.
 */
package com.kinotac.movie

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent.ACTION_VIEW
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets.Type.statusBars
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import app.session.SessionModelStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import preferences.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun started() = start().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun session() = SessionModelStore(PreferenceStore(getApplication())).model

    @Test
    fun startLoadsTheSiteAndShowsItWhenLoaded() {
        val activity = started()
        val web = shadowOf(activity.webView)
        assertEquals(listOf("MainActivity", "https://example.com/", true), listOf(activity.TAG, web.lastLoadedUrl, activity.webView.settings.javaScriptEnabled))
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(activity.loadingOverlay.visibility, activity.webView.visibility))
        // The shadow WebView only records the URL, so the page-finished callback is fired by hand
        // to switch the overlay off.
        web.webViewClient.onPageFinished(activity.webView, web.lastLoadedUrl)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(activity.loadingOverlay.visibility, activity.webView.visibility))
    }

    @Test
    fun linksOfOtherSchemesGoToOtherApps() {
        val activity = started()
        val links = { url: String? -> shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, url) }
        assertEquals(listOf(false, false, true), listOf("https://example.com/", null, "tg://a").map(links))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(ACTION_VIEW, "tg://a"), listOf(intent.action, intent.dataString))
        // From here no activity resolves the intent and starting it throws; the link must still be
        // claimed and the exception logged under TAG.
        shadowOf(getApplication()).checkActivities(true)
        assertTrue(links("tg://b"))
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.throwable != null })
    }

    @Test
    fun fullscreenVideoCoversTheLayoutUntilHidden() {
        val activity = started()
        val client = shadowOf(activity.webView).webChromeClient
        val video = View(activity)
        val state = { listOf(video.parent, activity.window.decorView.rootWindowInsets.isVisible(statusBars()), activity.window.attributes.flags and FLAG_FULLSCREEN) }
        val hidden = mutableListOf<String>()
        // The first custom view must end up in the content frame's first child with the status
        // bars hidden and FLAG_FULLSCREEN set.
        client.onShowCustomView(video) { hidden.add("first") }
        idle()
        assertEquals(listOf(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), false, FLAG_FULLSCREEN), state())
        // A second show while one is up gets its own callback at once, and the first callback
        // waits for the hide.
        client.onShowCustomView(View(activity)) { hidden.add("second") }
        assertEquals(listOf("second"), hidden)
        client.onHideCustomView()
        idle()
        assertEquals(listOf(null, true, 0), state())
        assertEquals(listOf("second", "first"), hidden)
    }

    @Test
    fun startAsksForNotificationsOnlyWhenNotAllowed() {
        assertEquals(POST_NOTIFICATIONS, shadowOf(started()).lastRequestedPermission.requestedPermissions.single())
        shadowOf(getApplication()).grantPermissions(POST_NOTIFICATIONS)
        assertNull(shadowOf(started()).lastRequestedPermission)
    }

    @Test
    fun sessionIsKeptAcrossRestartsAndEndsWhenFinished() {
        val first = start()
        // activeDuration must cover the 50 ms slept between setup's resume and this pause.
        Thread.sleep(50)
        first.pause()
        assertTrue(session().isValid && session().activeDuration in 50..5000)
        val id = session().sessionId
        // A second activity, started while the session is still valid, must keep its id.
        start().pause()
        assertEquals(id, session().sessionId)
        // finish() makes isFinishing true, so this destroy ends the session and the next start
        // gets a new id.
        first.get().finish()
        first.destroy()
        assertFalse(session().isValid)
        start()
        assertNotEquals(id, session().sessionId)
    }
}
