/*
 * Checks the GIF grid's title, its three columns and that a tap opens the share screen at that
 * position. It also checks the grid's native ad when ads load and that the grid stays empty when
 * opened without extras. Last, the video grid has two columns, and a tap there opens the video
 * share screen only after an interstitial.
 */
package com.ralrano.stickers.live.heart.gif

import ad.mobo.base.request.AdPull
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.activity.PreViewMojiActivity
import com.ralrano.stickers.live.heart.gif.activity.PreViewVideoActivity
import com.ralrano.stickers.live.heart.gif.activity.ShareMojiActivity
import com.ralrano.stickers.live.heart.gif.activity.ShareVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GridTest : Screens() {

    /** Opens a grid from its home tile; fillAds makes the grid's own ads load. */
    private fun openFromHome(tile: Int, fillAds: Boolean = false): android.app.Activity = launch(MainActivity::class.java).run {
        click(tile)
        AdPull.fill = fillAds
        launch(next()!!)
    }

    @Test
    fun gifGridShowsTheCategoryAndOpensTheTappedGif() {
        val grid = openFromHome(R.id.item_gif_library)
        assertEquals(grid.getString(R.string.item_label_name_gif_library), grid.findViewById<TextView>(R.id.title_back).text)
        val recycler = grid.findViewById<RecyclerView>(R.id.recycler)
        // Three columns for GIFs, against two for videos below.
        assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
        // Each preset category holds three GIFs.
        assertEquals(3, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = grid.next()!!
        assertEquals(ShareMojiActivity::class.java.name, intent.component!!.className)
        assertEquals("Gif Library", intent.item().cate_name)
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(2, intent.getIntExtra("item_position", -1))
    }

    @Test
    fun gifGridShowsItsNativeAdOnceLoaded() {
        val grid = openFromHome(R.id.item_emoji_gif, fillAds = true)
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.fl_native_ad_container).visibility)
    }

    @Test
    fun gifGridWithoutItsExtrasStaysEmpty() {
        val grid = launch(PreViewMojiActivity::class.java)
        // With no category in the intent, no adapter is ever set.
        assertNull(grid.findViewById<RecyclerView>(R.id.recycler).adapter)
    }

    @Test
    fun videoGridOpensTheTappedVideoAfterAnInterstitial() {
        AdPull.fill = true
        val home = launch(MainActivity::class.java)
        // Marks Funny Video as unlocked, so the tile opens the grid without the reward dialog.
        home.setRewardUnlock(true)
        home.click(R.id.item_funny_video)
        val grid = launch<PreViewVideoActivity>(home.next()!!)
        val recycler = grid.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // With an ad filled, the tap starts nothing until the interstitial is done; idle runs it
        // to its close.
        assertNull(grid.next())
        idle()
        val intent = grid.next()!!
        assertEquals(ShareVideoActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("item_position", -1))
    }
}
