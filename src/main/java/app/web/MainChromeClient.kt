package app.web

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.kinotac.movie.MainActivity

class MainChromeClient(val activity: MainActivity) : WebChromeClient() {

    /**
     * Вызывается, когда веб-контент пытается отобразить элемент в полноэкранном режиме
     * (например, видеоплеер или презентация). Мы скрываем системные панели
     * и добавляем предоставленное представление в нашу верстку.
     */
    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        // Если полноэкранное представление уже отображается, сразу отклоняем новое
        if (activity.isCustomViewShown) {
            callback?.onCustomViewHidden()
            return
        }

        // Сохраняем представление и коллбэк, чтобы можно было корректно выйти из режима
        activity.customView = view
        activity.customViewCallback = callback
        activity.isCustomViewShown = true

        // Переходим в полноэкранный режим (скрываем системные панели)
        activity.windowController.helper.apply {
            hideSystemBars()
            setFullscreenMode()
        }

        // Добавляем полноэкранное представление в корневое представление разметки активити
        (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .addView(activity.customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Вызывается, когда необходимо выйти из полноэкранного режима.
     */
    override fun onHideCustomView() {
        activity.hideCustomView()
    }
}
