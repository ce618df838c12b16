package com.ralrano.stickers.live.heart.gif.activity

import android.view.View
import android.widget.TextView
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.utils.Util

/**
 * Splash screen showing the app name and version.
 */
class NewStartActivity : BaseActivity() {

    private val mLayoutId: Int = R.layout.activity_start

    override fun getLayoutId(): Int {
        return mLayoutId
    }

    override fun init() {
        findViewById<TextView>(R.id.version_code).let {
            it.text = "${getString(R.string.app_name)} v${Util.getVersionName(this)}"
        }
        findViewById<View>(R.id.version_code).let {
            setNavigationBarPadding(it)
        }

        // Waits 2000 ms, then opens MainActivity and finishes, so Back does not return to the
        // splash. A splash that was left or recreated meanwhile opens nothing.
        window.decorView.postDelayed(
            {
                if (!isFinishing && !isDestroyed) {
                    MainActivity.newStart(this)
                    finish()
                }
            }, 2000
        )
    }

}
