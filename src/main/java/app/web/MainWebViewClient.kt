package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kinotac.movie.MainActivity

class MainWebViewClient(val activity: MainActivity) : WebViewClient() {

    /**
     * Перехватывает все загрузки URL внутри WebView.
     * Если ссылка не является http/https (например, intent://),
     * она передается системе для открытия в другом приложении.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false

        return if (url.startsWith("http://") || url.startsWith("https://")) {
            // Позволяем WebView загрузить стандартные веб-ссылки
            false
        } else {
            // Для всех нестандартных ссылок (включая intent://) создаем стандартный Intent.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Если ни одно приложение не может обработать ссылку, только пишем в лог.
                // Это предотвратит падение приложения.
                Log.e(activity.TAG, "Не удалось обработать URL: $url", e)
            }
            true // Сообщаем, что мы самостоятельно обработали URL
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d(activity.TAG, "onPageStarted: Началась загрузка URL: $url")
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d(activity.TAG, "onPageFinished: Загрузка URL завершена: $url")
        super.onPageFinished(view, url)
        activity.loadingOverlay.visibility = View.GONE
        activity.webView.visibility = View.VISIBLE
    }
}
