package com.ralrano.stickers.live.heart.gif

import ad.mobo.base.request.AdPull
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.ralrano.stickers.live.heart.gif.utils.GrayControlManager
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Launches screens as the app does and resets the static state that tests change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
abstract class Screens {
    @After
    fun resetStatics() {
        AdPull.fill = false
        GrayStatus.ad_on = true
        Glide.tearDown()
        // FileProvider keeps the first test's cache folder, a new one for every test here.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Launches the screen that the intent names, with the intent parcelled as Android sends it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val sent = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return launch(Class.forName(intent.component!!.className) as Class<T>, sent)
    }

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    fun Intent.item(): ItemBean = getParcelableExtra("item_key")!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun events(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("event ") }

    /** Waits, for at most 5 s, until the gray request that MyApp's start made has ended. */
    fun awaitGrayAnswer() {
        Thread.getAllStackTraces().keys.filter { it.name == GrayControlManager.THREAD_NAME }.forEach { it.join(5000) }
    }

    /** Idles the main looper until Glide has fetched the file, for at most 10 s. */
    fun awaitFile(activity: Activity, name: String): File {
        val file = File(activity.cacheDir, "image_manager_disk_cache/$name")
        val end = System.currentTimeMillis() + 10_000
        while (!file.isFile && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return file
    }
}
