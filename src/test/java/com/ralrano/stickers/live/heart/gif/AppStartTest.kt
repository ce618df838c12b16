/*
 * Checks what the app's start leaves behind and the launch path. The five preset categories come
 * in order with three GIFs each, and the Facebook SDK is up with automatic event logging. Ads stay
 * on when the gray server gives no answer, and the splash hands over to the home screen after its
 * delay.
 */
package com.ralrano.stickers.live.heart.gif

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.facebook.FacebookSdk
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.activity.NewStartActivity
import com.ralrano.stickers.live.heart.gif.constants.Constants
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.ralrano.stickers.live.heart.gif.utils.PresetDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AppStartTest : Screens() {

    @Test
    fun appStartLoadsPresetDataAndStartsTrackers() {
        // No init is called here: the app's start has already read the preset data before the test
        // body runs.
        val names = PresetDataUtils.getPresetData().map { it.cate_name }
        assertEquals(
            listOf(Constants.TYPE_EMOJI_GIF, Constants.TYPE_GIF_LIBRARY, Constants.TYPE_FUNNY_VIDEO, Constants.TYPE_HEART_GIF, Constants.TYPE_FLOWER_GIF),
            names
        )
        assertTrue(PresetDataUtils.getPresetData().all { it.items!!.size == 3 })
        assertTrue(FacebookSdk.isInitialized())
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled())
    }

    @Test
    fun grayServerNotAnsweringLeavesAdsOn() {
        // No server listens for this class, so the request fails and ad_on keeps the true that the
        // reset between tests sets.
        awaitGrayAnswer()
        assertTrue(GrayStatus.ad_on)
    }

    @Test
    fun launcherShowsTheSplashThenTheHomeScreen() {
        val app = MyApp.instance
        val splash: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is NewStartActivity)
        assertEquals("Heart GIF Stickers v1.0.0", splash.findViewById<TextView>(R.id.version_code).text.toString())
        // At 1900 ms the splash has started nothing and is still running. After 200 ms more, 2100
        // in all, it has started the home screen and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(splash.next())
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val home: Activity = launch(splash.next()!!)
        assertTrue(splash.isFinishing)
        assertTrue(home is MainActivity)
        assertEquals(home.getString(R.string.action_title_name_emojis), home.findViewById<TextView>(R.id.title).text)
    }
}
