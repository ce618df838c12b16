package com.ralrano.stickers.live.heart.gif.utils

import android.content.Context
import android.util.Log
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import org.json.JSONObject
import java.net.URL

/**
 * Asks the gray server (its address is the string gray_server_url) whether ads are on. When it
 * can't be reached or gives no such answer, GrayStatus.ad_on stays as it is.
 */
object GrayControlManager {
    const val THREAD_NAME = "GrayControlManager"

    fun requestGray(context: Context) {
        val url = context.getString(R.string.gray_server_url)
        Thread({
            try {
                GrayStatus.ad_on = JSONObject(URL(url).readText()).getBoolean("ad_on")
            } catch (e: Exception) {
                Log.w(THREAD_NAME, "gray server not answered: $e")
            }
        }, THREAD_NAME).start()
    }
}
