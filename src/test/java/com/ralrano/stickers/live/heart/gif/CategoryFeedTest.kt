/*
 * Checks the category feed: its four covers open their categories with the right titles and log
 * one event each. With an ad loaded, a tapped cover opens only after the interstitial closes.
 */
package com.ralrano.stickers.live.heart.gif

import ad.mobo.base.request.AdPull
import androidx.recyclerview.widget.RecyclerView
import com.ralrano.stickers.live.heart.gif.activity.CategoryFeedActivity
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CategoryFeedTest : Screens() {

    /** Opens the feed from the home screen; fillAds makes the feed's own ads load. */
    private fun openFeed(fillAds: Boolean = false) = launch(MainActivity::class.java).run {
        click(R.id.item_look_more)
        AdPull.fill = fillAds
        launch<CategoryFeedActivity>(next()!!)
    }

    @Test
    fun coversOpenTheirCategories() {
        val feed = openFeed()
        val recycler = feed.findViewById<RecyclerView>(R.id.recycler)
        // Four covers against five preset categories; Funny Video has no cover here.
        assertEquals(4, recycler.adapter!!.itemCount)
        val expected = listOf("Emoji Gif" to R.string.item_label_name_emoji_gif, "Gif Library" to R.string.item_label_name_gif_library,
            "Heart Gif" to R.string.item_label_name_heart_gif, "Flower Gif" to R.string.item_label_name_flower_gif)
        for ((position, category) in expected.withIndex()) {
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val intent = feed.next()!!
            assertEquals(category.first, intent.item().cate_name)
            assertEquals(feed.getString(category.second), intent.getStringExtra("item_title"))
        }
        // The first event comes from the home tile that opened the feed; the four others come from
        // the covers in order.
        assertEquals(listOf(MyTrack.look_more_click, MyTrack.look_more_1_click, MyTrack.look_more_2_click, MyTrack.look_more_3_click,
            MyTrack.look_more_4_click), events())
    }

    @Test
    fun coverOpensAfterALoadedInterstitialCloses() {
        val feed = openFeed(fillAds = true)
        feed.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // With an ad filled, the tap shows an interstitial first and starts nothing. idle runs it
        // to its close, and only then does the category open.
        assertNull(feed.next())
        idle()
        assertEquals("Flower Gif", feed.next()!!.item().cate_name)
    }
}
