/*
 * Checks the home screen: each tile opens its category grid with its title and logs its event in
 * order. A loaded interstitial delays the tile's screen until it closes. Funny Video is gated by a
 * rewarded dialog whose reward opens it and keeps it unlocked for later launches. Cancel, or Get
 * it with no ad loaded, unlocks nothing.
 */
package com.ralrano.stickers.live.heart.gif

import ad.mobo.base.request.AdPull
import android.view.ViewGroup
import android.widget.TextView
import com.ralrano.stickers.live.heart.gif.activity.CategoryFeedActivity
import com.ralrano.stickers.live.heart.gif.activity.MainActivity
import com.ralrano.stickers.live.heart.gif.activity.PreViewMojiActivity
import com.ralrano.stickers.live.heart.gif.activity.PreViewVideoActivity
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomeTest : Screens() {

    @Test
    fun tilesOpenTheirCategoriesAndLogEvents() {
        val home = launch(MainActivity::class.java)
        assertEquals(home.getString(R.string.action_title_name_emojis), home.findViewById<TextView>(R.id.title).text)
        // Each triple holds a tile, an index into the preset categories and the expected title.
        // More opens the same category as Flower Gif, index 4.
        val tiles = listOf(
            Triple(R.id.item_emoji_gif, 0, R.string.item_label_name_emoji_gif),
            Triple(R.id.item_gif_library, 1, R.string.item_label_name_gif_library),
            Triple(R.id.item_heart_gif, 3, R.string.item_label_name_heart_gif),
            Triple(R.id.item_flower_gif, 4, R.string.item_label_name_flower_gif),
            Triple(R.id.item_more, 4, R.string.item_label_name_flower_gif)
        )
        // Index 2, Funny Video, is left out: its tile goes through the reward dialog and is tested
        // below.
        val categories = com.ralrano.stickers.live.heart.gif.utils.PresetDataUtils.getPresetData()
        for ((tile, category, title) in tiles) {
            home.click(tile)
            val intent = home.next()!!
            assertEquals(PreViewMojiActivity::class.java.name, intent.component!!.className)
            assertEquals(categories[category].cate_name, intent.item().cate_name)
            assertEquals(home.getString(title), intent.getStringExtra("item_title"))
        }
        home.click(R.id.item_look_more)
        assertEquals(CategoryFeedActivity::class.java.name, home.next()!!.component!!.className)
        assertEquals(
            listOf(MyTrack.emoji_gif_click, MyTrack.gif_library_click, MyTrack.heart_gif_click, MyTrack.flower_gif_click, MyTrack.more_click, MyTrack.look_more_click),
            events()
        )
    }

    @Test
    fun loadedInterstitialShowsFirstAndTheTileOpensWhenItCloses() {
        AdPull.fill = true
        val home = launch(MainActivity::class.java)
        // The native ad is requested into the home container and shows once loaded.
        val container = home.findViewById<ViewGroup>(R.id.fl_native_ad_container)
        // The first child is the ad view, added once the filled ad has loaded.
        assertTrue(container.getChildAt(0).isShown)
        home.click(R.id.item_heart_gif)
        // The tile's screen waits for the interstitial; only the show event has happened so far.
        assertNull(home.next())
        assertTrue(MyTrack.insert_ads_show in events())
        idle()
        assertEquals("Heart Gif", home.next()!!.item().cate_name)
    }

    @Test
    fun funnyVideoUnlocksWithTheRewardAndStaysUnlocked() {
        AdPull.fill = true
        val home = launch(MainActivity::class.java)
        home.click(R.id.item_funny_video)
        // The first tap on Funny Video shows the reward dialog instead of opening the grid.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(home.getString(R.string.dialog_content), dialog.findViewById<TextView>(R.id.content).text)
        assertNull(home.next())
        dialog.findViewById<TextView>(R.id.get_it).performClick()
        idle()
        assertEquals("Funny Video", home.next()!!.item().cate_name)
        assertTrue(events().containsAll(listOf(MyTrack.reward_ads_get_it_click, MyTrack.reward_ads_show)))

        // The dialog count so far. A second home screen must open the video grid straight away,
        // showing no new dialog, because the unlock persists across launches.
        val shown = ShadowDialog.getShownDialogs().size
        val again = launch(MainActivity::class.java)
        again.click(R.id.item_funny_video)
        assertEquals(PreViewVideoActivity::class.java.name, again.next()!!.component!!.className)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun funnyVideoCancelShowsAnInterstitialAndUnlocksNothing() {
        AdPull.fill = true
        val home = launch(MainActivity::class.java)
        home.click(R.id.item_funny_video)
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel closes the dialog and shows an interstitial; after the interstitial, nothing
        // opens and the lock stays.
        dialog.findViewById<TextView>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(MyTrack.insert_ads_show in events())
        idle()
        assertNull(home.next())
        // isRewardUnlock returns a nullable value; !! makes a null fail the test.
        assertFalse(home.isRewardUnlock()!!)
    }

    @Test
    fun funnyVideoWithoutAnAdLoadedUnlocksNothing() {
        // fill stays false, so no rewarded ad loads and Get it has nothing to show.
        val home = launch(MainActivity::class.java)
        home.click(R.id.item_funny_video)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.get_it).performClick()
        idle()
        assertNull(home.next())
        assertFalse(home.isRewardUnlock()!!)
    }
}
