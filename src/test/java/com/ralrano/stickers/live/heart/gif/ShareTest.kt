/*
 * Robolectric tests drive the app's share screens by launching each activity and clicking its
 * views. They check the intents each screen then starts, which `next()` returns. `openShare` walks
 * from a home tile to its grid and then to the share screen. `assertSharesFile` checks that the
 * fetched file reaches the WhatsApp, Facebook and chooser intents. The paging test serves one GIF
 * from a local HTTP server that a latch holds back, so a late download can be checked against the
 * page the user is on by then.
 */
package com.ralrano.stickers.live.heart.gif

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.activity.ShareMojiActivity
import com.ralrano.stickers.live.heart.gif.activity.ShareVideoActivity
import com.ralrano.stickers.live.heart.gif.network.entity.GIF
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ShareTest : Screens() {

    /** Opens a share screen from its grid, the grid from its home tile. */
    private fun openShare(tile: Int, position: Int): Activity {
        val home = launch(MainActivity::class.java)
        // Set before the tile click, so it already holds when the grid is opened from home.
        home.setRewardUnlock(true)
        home.click(tile)
        val grid: Activity = launch(home.next()!!)
        // `findViewHolderForAdapterPosition` returns null for a holder that is not laid out, so
        // the `!!` fails the test if the grid has no row at that position.
        grid.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return launch(grid.next()!!)
    }

    /** Each share button sends the fetched file: to WhatsApp, to Facebook, through the chooser. */
    private fun assertSharesFile(screen: Activity, name: String) {
        assertTrue(awaitFile(screen, name).isFile)
        screen.click(R.id.share_whats_app)
        val whatsApp = screen.next()!!
        assertEquals("com.whatsapp", whatsApp.`package`)
        // Only the path's final segment is compared, so the check does not depend on the directory
        // the screen stores the file in.
        assertTrue(whatsApp.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/$name"))
        screen.click(R.id.share_facebook)
        assertEquals("com.facebook.katana", screen.next()!!.`package`)
        screen.click(R.id.share)
        val chooser = screen.next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/$name"))
    }

    @Test
    fun gifShareFetchesTheChosenGifAndSharesIt() {
        // Position 1 yields `heart_2.gif`, the file numbered one past the grid position.
        assertSharesFile(openShare(R.id.item_heart_gif, 1), "heart_2.gif")
    }

    /**
     * Page 0 is fetched; page 1 comes from a server that answers only once the user is on page 2,
     * which has no file. No page shares another's file, and the late file keeps its own name.
     */
    private fun assertPagesShareOnlyTheirOwnFile(start: (Activity, ItemBean) -> Unit) {
        val answer = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/late.gif") { exchange ->
            answer.await(5, TimeUnit.SECONDS)
            val gif = File("src/main/assets/emoji_2.gif").readBytes()
            exchange.sendResponseHeaders(200, gif.size.toLong())
            exchange.responseBody.use { it.write(gif) }
        }
        server.start()
        try {
            val home = launch(MainActivity::class.java)
            // The three pages are a bundled asset, the held-back download, and an asset that does
            // not exist.
            val urls = listOf("file:///android_asset/emoji_1.gif", "http://127.0.0.1:${server.address.port}/late.gif", "file:///android_asset/missing.gif")
            start(home, ItemBean("Emoji Gif", urls.map { GIF(it) }.toMutableList()))
            val share: Activity = launch(home.next()!!)
            assertTrue(awaitFile(share, "emoji_1.gif").isFile)
            for (page in 1..2) {
                share.findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(page)
                // Advancing the main looper by 2 seconds lets the smooth scroll settle before the
                // share button is pressed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                share.click(R.id.share)
                // A null here means no intent was started: page 1's file has not arrived yet and
                // page 2 has none.
                assertNull(share.next())
            }
            answer.countDown()
            // The late file keeps its own URL name, `late.gif`, rather than that of the page
            // showing when it landed.
            assertTrue(awaitFile(share, "late.gif").isFile)
            share.click(R.id.share)
            // The user is still on page 2, so the file that just arrived must not be shared from
            // there.
            assertNull(share.next())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun gifSharePagesShareOnlyTheirOwnFile() {
        assertPagesShareOnlyTheirOwnFile { home, bean -> ShareMojiActivity.newStart(home, bean, 0, "emoji") }
    }

    @Test
    fun videoSharePagesShareOnlyTheirOwnFile() {
        assertPagesShareOnlyTheirOwnFile { home, bean -> ShareVideoActivity.newStart(home, bean, 0) }
    }

    @Test
    fun gifShareArrowsPageAndHideAtTheEnds() {
        val share = openShare(R.id.item_emoji_gif, 0)
        val left = share.findViewById<View>(R.id.left)
        val right = share.findViewById<View>(R.id.right)
        // On the first page the left arrow is hidden.
        assertEquals(View.GONE, left.visibility)
        share.click(R.id.right)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, left.visibility)
        assertEquals(View.VISIBLE, right.visibility)
        share.click(R.id.right)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two steps right from position 0 reach the last page, which hides the right arrow and
        // shows `emoji_3.gif`.
        assertEquals(View.GONE, right.visibility)
        assertSharesFile(share, "emoji_3.gif")
    }

    @Test
    fun shareWithNothingFetchedSaysSo() {
        val home = launch(MainActivity::class.java)
        ShareMojiActivity.newStart(home, ItemBean("Emoji Gif", mutableListOf(GIF("file:///android_asset/missing.gif"))), 0, "emoji")
        val share: Activity = launch(home.next()!!)
        share.click(R.id.share)
        assertNull(share.next())
        // With no file fetched, no intent is started and a toast shows the empty-content string
        // instead.
        assertEquals(share.getString(R.string.share_content_is_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoShareFetchesTheChosenItemAndBackCloses() {
        val share = openShare(R.id.item_funny_video, 2)
        // Position 2 yields `video_3.gif`, following the same position-plus-one naming as the GIF
        // grid.
        assertSharesFile(share, "video_3.gif")
        share.click(R.id.back)
        assertTrue(share.isFinishing)
    }
}
