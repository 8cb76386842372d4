/*
 * Hides or shows the window's system bars and sets or clears the fullscreen flag; exitFullscreen
 * undoes both hideSystemBars and setFullscreenMode.
 */
package fullscreen

import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

class FullscreenHelper(private val window: Window) {
    fun hideSystemBars() {
        window.insetsController?.hide(WindowInsets.Type.systemBars())
    }

    fun setFullscreenMode() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun exitFullscreen() {
        // With no insets controller the bars stay as they are, but the flag still clears.
        window.insetsController?.show(WindowInsets.Type.systemBars())
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
