/*
 * Reads the app's version name and the system's status and navigation bar heights. The bar heights
 * are looked up by name among the android package's dimension resources and are 0 when absent.
 */
package com.ralrano.stickers.live.heart.gif.utils

import android.app.Activity
import android.content.Context
import android.view.View

object Util {

    fun getVersionName(context: Context): String {
        // A null versionName comes back as an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getStatusBarHeight(context: Context): Int {
        return getSystemDimension(context, "status_bar_height")
    }

    /**
     * Adds the navigation bar's height to the view's bottom padding, so the bar does not cover it.
     */
    fun setViewPadding(view: View, activity: Activity) {
        val navigationBarHeight = getSystemDimension(activity, "navigation_bar_height")
        // The height is added to the current padding, so a second call adds it again.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + navigationBarHeight)
    }

    private fun getSystemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
