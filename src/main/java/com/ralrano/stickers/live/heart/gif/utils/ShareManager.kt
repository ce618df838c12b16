/*
 * Shares a file as image/gif through a content URI from the app's FileProvider, either straight to
 * one app or through the system chooser.
 */
package com.ralrano.stickers.live.heart.gif.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.ralrano.stickers.live.heart.gif.R
import java.io.File

object ShareManager {
    private val PACKAGES = arrayOf("com.whatsapp", "com.facebook.katana")

    /**
     * Sends the file: type 0 to WhatsApp, 1 to Facebook, 2 through the system chooser.
     */
    fun startShareImage(activity: Activity, file: File, type: Int) {
        // The authority must match the app's declared FileProvider, and the file must lie in a
        // path it exposes, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/gif")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (type == 2) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
            return
        }
        // Type 0 or 1 indexes PACKAGES; any type other than 0, 1 or 2 throws
        // ArrayIndexOutOfBoundsException.
        intent.setPackage(PACKAGES[type])
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When the chosen app is not installed, the user gets a toast instead of a crash.
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_LONG).show()
        }
    }
}
