/*
 * Lists four GIF categories and, on a tap, opens a preview of the matching preset data. A tap
 * first tries to show an interstitial ad keyed by localClassName plus the position. If the ad
 * shows, navigation waits for interstitialAdOnClosed, which matches the same key; otherwise the
 * preview starts at once. Both paths must map positions to the same preset entries and titles. A
 * native ad is requested into the default container.
 */
package com.ralrano.stickers.live.heart.gif.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.adapter.CategoryFeedAdapter
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.ralrano.stickers.live.heart.gif.utils.PresetDataUtils

class CategoryFeedActivity : BaseAdsActivity() {

    private var recyclerView: RecyclerView? = null
    private val mLayoutId: Int = R.layout.activity_all_gif
    /**
     * Built with this activity during field initialization, before onCreate runs.
     */
    private val adapter = CategoryFeedAdapter(this)
    private var beans: List<ItemBean>? = ArrayList()

    override fun getLayoutId(): Int {
        return mLayoutId
    }

    override fun init() {
        initBarBack(R.string.action_title_name_all_gif)
        beans = PresetDataUtils.getPresetData()
        // With no preset data, the list, the click handler and the ads are never set up.
        if (beans!!.isEmpty()) return
        recyclerView = findViewById<RecyclerView>(R.id.recycler)
        with(recyclerView) {
            this?.layoutManager = LinearLayoutManager(this@CategoryFeedActivity)
            this?.adapter = this@CategoryFeedActivity.adapter
        }
        initActionBarHeight()
        setNavigationBarPadding(recyclerView!!)
        // Four drawables handed to the adapter, one for each position handled by the click
        // handler.
        val list = mutableListOf<Int>(R.drawable.all_love, R.drawable.all_birthday, R.drawable.all_heartbeat, R.drawable.all_rose)
        adapter.upRes(list)
        adapter.setClickItem(object : CategoryFeedAdapter.OnClickItem {
            override fun item(position: Int) {
                when (position) {
                    0 -> {
                        // For example, a tap at position 0 passes localClassName followed by "0";
                        // a false result means no ad was shown, so the preview opens now.
                        if (!showInterstitialAd(this@CategoryFeedActivity.localClassName + position)) {
                            PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(0), getString(R.string.item_label_name_emoji_gif))
                        }
                        track(MyTrack.look_more_1_click)
                    }
                    1 -> {
                        if (!showInterstitialAd(this@CategoryFeedActivity.localClassName + position)) {
                            PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(1), this@CategoryFeedActivity.getString(R.string.item_label_name_gif_library))
                        }
                        track(MyTrack.look_more_2_click)
                    }
                    2 -> {
                        if (!showInterstitialAd(this@CategoryFeedActivity.localClassName + position)) {
                            // Positions 2 and 3 open preset entries 3 and 4, so the preset list
                            // must hold at least five items or get throws
                            // IndexOutOfBoundsException.
                            PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(3), this@CategoryFeedActivity.getString(R.string.item_label_name_heart_gif))
                        }
                        track(MyTrack.look_more_3_click)
                    }
                    3 -> {
                        if (!showInterstitialAd(this@CategoryFeedActivity.localClassName + position)) {
                            PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(4), this@CategoryFeedActivity.getString(R.string.item_label_name_flower_gif))
                        }
                        track(MyTrack.look_more_4_click)
                    }
                }

            }

        })
        // Ads are set up after the click handler. Both calls return early while ads are off, and
        // the interstitial then stays null, so showInterstitialAd returns false.
        initInterstitialAd(AdIdsManager.insert, this)
        initNativeAds(AdIdsManager.lookNative, adsLayout = adsLayout)
    }

    override fun interstitialAdOnClosed(type: String?) {

        // Keys that this class's click handler did not build, including the empty default, match
        // no branch, and nothing opens.
        when (type) {
            this.localClassName + "0" -> {
                PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(0), getString(R.string.item_label_name_emoji_gif))
            }
            this.localClassName + "1" -> {
                PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(1), getString(R.string.item_label_name_gif_library))
            }
            this.localClassName + "2" -> {
                PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(3), getString(R.string.item_label_name_heart_gif))
            }
            this.localClassName + "3" -> {
                PreViewMojiActivity.newStart(this@CategoryFeedActivity, beans?.get(4), getString(R.string.item_label_name_flower_gif))
            }
        }
    }

    companion object {
        /**
         * Starts this screen without extras; the list comes from PresetDataUtils, not from the
         * intent.
         */
        fun newStart(context: Context) {
            context.startActivity(Intent(context, CategoryFeedActivity::class.java))
        }
    }
}
