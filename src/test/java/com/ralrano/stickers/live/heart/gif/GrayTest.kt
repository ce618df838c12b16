/*
 * Runs a local HTTP server for the whole class that answers ad_on false. Once that answer is in,
 * it checks that the home screen shows no native ad, that tiles open with no interstitial, and
 * that Funny Video opens without the reward dialog.
 */
package com.ralrano.stickers.live.heart.gif

import ad.mobo.base.request.AdPull
import android.view.ViewGroup
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/**
 * The gray server, on this machine at the port of the gray_server_url setting, answers that ads are off.
 */
class GrayTest : Screens() {

    @Test
    fun grayServerAnsweringOffTurnsEveryAdOff() {
        // The request made at app start runs on its own thread; joining it makes sure the answer
        // has been applied.
        awaitGrayAnswer()
        assertFalse(GrayStatus.ad_on)
        // Ads would load if asked, so an empty container and zero dialogs show that the gray
        // answer alone keeps them out.
        AdPull.fill = true
        val home = launch(MainActivity::class.java)
        assertEquals(0, home.findViewById<ViewGroup>(R.id.fl_native_ad_container).childCount)
        home.click(R.id.item_heart_gif)
        assertEquals("Heart Gif", home.next()!!.item().cate_name)
        home.click(R.id.item_funny_video)
        assertEquals("Funny Video", home.next()!!.item().cate_name)
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    companion object {
        private lateinit var server: HttpServer

        @JvmStatic
        @BeforeClass
        fun startGrayServer() {
            // Bound to loopback; a backlog of 0 leaves the system default.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 18766), 0)
            server.createContext("/gray.json") { exchange ->
                val answer = """{"ad_on": false}""".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                // use closes the response body, which ends the exchange.
                exchange.responseBody.use { it.write(answer) }
            }
            server.start()
        }

        @JvmStatic
        @AfterClass
        fun stopGrayServer() {
            // Delay 0 stops at once, without waiting for open exchanges.
            server.stop(0)
        }
    }
}
