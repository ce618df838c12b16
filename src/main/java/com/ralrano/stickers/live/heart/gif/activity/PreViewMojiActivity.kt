/*
 * Shows the GIFs of one ItemBean in a three-column grid and opens the share screen for a tapped
 * GIF. The item and title arrive as intent extras from newStart, and init returns early if either
 * is missing. A tap stores its position, logs an event and tries an interstitial; if one shows,
 * interstitialAdOnClosed opens the share screen with the stored position. A native ad loads into
 * adsLayoutList, and its container is shown only when it succeeds.
 */
package com.ralrano.stickers.live.heart.gif.activity

import ad.mobo.base.bean.NativeResponseInfo
import ad.mobo.base.request.AdPull
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.adapter.FeedPreMojiAdapter
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.Constants
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.network.entity.GIF
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean

class PreViewMojiActivity : BaseAdsActivity() {

    private val mLayoutId: Int = R.layout.activity_gif_preview
    override fun getLayoutId(): Int {
        return mLayoutId
    }

    private var recyclerView: RecyclerView? = null
    private var bean: ItemBean? = null
    /**
     * Built with the activity, so it exists before init attaches and fills it.
     */
    private val adapter = FeedPreMojiAdapter(this)

    override fun init() {
        // Returning here skips the grid, adapter, tap listener and ads, leaving the layout empty.
        bean = intent.getParcelableExtra(ITEM_KEY) ?: return
        val title: String = intent.getStringExtra(ITEM_TITLE) ?: return
        initBarBack(title)
        recyclerView = findViewById(R.id.recycler)
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.adapter = adapter
        initActionBarHeight()
        setNavigationBarPadding(recyclerView!!)
        // upRes is skipped when the item has no GIF list.
        bean?.items?.let { adapter.upRes(it) }
        adapter.setClickItem(object : FeedPreMojiAdapter.OnClickItem {
            override fun item(position: Int, items: MutableList<GIF>) {
                // Kept in a field because interstitialAdOnClosed has no position argument and
                // reads it later.
                this@PreViewMojiActivity.position = position
                track(MyTrack.emoji_all_click)
                // The class name is the ad's type tag, which interstitialAdOnClosed compares
                // before navigating.
                if (!showInterstitialAd(this@PreViewMojiActivity.localClassName)) {
                    ShareMojiActivity.newStart(
                        this@PreViewMojiActivity,
                        this@PreViewMojiActivity.bean,
                        position,
                        Constants.ITEM_MOJI
                    )
                }
            }

        })
        initInterstitialAd(AdIdsManager.insert, this)
        initNativeAds(
            AdIdsManager.mojiTopNative,
            adsLayout = adsLayoutList,
            nativeListener = object : AdPull.NativeListener {
                override fun onSucess(arrayList: java.util.ArrayList<NativeResponseInfo>) {
                    // container stays hidden unless a native ad loads; onFailed changes nothing.
                    findViewById<View>(container).visibility = View.VISIBLE
                }

                override fun onFailed() {

                }
            })
    }

    companion object {
        private const val ITEM_KEY = "item_key"
        private const val ITEM_TITLE = "item_title"
        fun newStart(
            context: Context,
            bean: ItemBean?,
            title: String,
        ) {
            val intent = Intent(context, PreViewMojiActivity::class.java).apply {
                putExtra(ITEM_KEY, bean)
                putExtra(ITEM_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    override fun interstitialAdOnClosed(type: String?) {
        // Only a close tagged with this class name opens the share screen, with the same bean and
        // the last tapped position.
        if (type == this.localClassName) {
            ShareMojiActivity.newStart(
                this@PreViewMojiActivity,
                this@PreViewMojiActivity.bean,
                position,
                Constants.ITEM_MOJI
            )
        }
    }

    /**
     * Last tapped grid position, 0 until the first tap.
     */
    var position = 0
}
