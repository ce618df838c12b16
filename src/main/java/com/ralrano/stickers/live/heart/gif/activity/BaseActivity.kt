/*
 * Base screen for the app's activities: onCreate sets status bar flags, inflates the subclass's
 * layout and then calls its init hook, so subclasses can look up their views inside init. Helpers
 * fill title views, pad views around the system bars and log Firebase events. Another helper
 * inflates and requests native ads into a container view, and skips this while GrayStatus.ad_on is
 * false.
 */
package com.ralrano.stickers.live.heart.gif.activity

import ad.mobo.base.request.AdPull
import ad.mobo.base.view.NativeNoControllView
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.ralrano.stickers.live.heart.gif.constants.tracker.FirebaseTracker
import com.ralrano.stickers.live.heart.gif.utils.Util

abstract class BaseActivity : FragmentActivity() {
    /**
     * Resource ids that subclasses get as defaults from initNativeAds or pass to it.
     */
    val container = R.id.fl_native_ad_container
    val adsLayout = R.layout.layout_native_ad_home
    val adsLayoutList = R.layout.layout_native_ad_list

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusTextColor(this, true)
        super.onCreate(savedInstanceState)
        // The layout is set before init, so the view lookups that subclasses do in init find their
        // views.
        setContentView(getLayoutId())
        init()

    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun init()

    fun setNavigationBarPadding(view: View) {
        Util.setViewPadding(view, this)
    }

    /**
     * Replaces the view's top padding with the status bar height and keeps the other sides;
     * passing null throws at the !! operator.
     */
    fun initActionBarHeight(layout: Int? = R.id.action_layout) {
        val view = findViewById<View>(layout!!)
        view.setPadding(view.paddingLeft, Util.getStatusBarHeight(this), view.paddingRight, view.paddingBottom)
    }

    protected fun initBar(@StringRes str: Int?) {
        val textView = findViewById<TextView>(R.id.title)
        textView.visibility = View.VISIBLE
        // A null resource clears the text but still shows the view.
        textView.text = if (str != null) getString(str) else null
    }

    protected fun initBarBack(@StringRes str: Int?) {
        val textView = findViewById<TextView>(R.id.title_back)
        textView.visibility = View.VISIBLE
        textView.text = if (str != null) getString(str) else null
        // Tapping the back title closes the current activity.
        textView.setOnClickListener { finish() }
    }

    protected fun initBar(str: String?) {
        val textView = findViewById<TextView>(R.id.title)
        textView.visibility = View.VISIBLE
        textView.text = str
    }

    protected fun initBarBack(str: String?) {
        val textView = findViewById<TextView>(R.id.title_back)
        textView.visibility = View.VISIBLE
        textView.text = str
        textView.setOnClickListener { finish() }
    }

    protected fun track(str: String?) {
        FirebaseTracker.getInstance().track(str)
    }

    protected fun initNativeAds(adId: AdIdsManager.AdId, container: Int? = this.container, adsLayout: Int? = this.adsLayout, nativeListener: AdPull.NativeListener? = null) {
        // While ads are switched off, no view is inflated and no request is made.
        if (!GrayStatus.ad_on)
            return
        // The container must be a NativeNoControllView, or findViewById throws
        // ClassCastException.
        val noControlView = findViewById<NativeNoControllView>(container!!)
        noControlView.inflateLayout(adsLayout!!, AdIdsManager.buildIdsHolder())

        AdIdsManager.requestNativeAds(this, noControlView, adId, nativeListener)
    }

    /**
     * 设置状态栏文字颜色
     */

    open fun setStatusTextColor(activity: Activity, useDark: Boolean) {
        if (useDark) {//黑色字体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = activity.window.decorView
                // The assignment replaces all earlier flags: the light status bar flag draws dark
                // icons, and layout fullscreen lets content extend under the status bar; below
                // Android M nothing changes.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else { //白色字体
            val decorView = activity.window.decorView
            // Leaving out the light status bar flag brings back light icons.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }


    }
}
