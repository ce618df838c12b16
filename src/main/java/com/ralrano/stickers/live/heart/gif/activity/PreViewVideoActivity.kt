/*
 * Shows the items of an ItemBean passed through the intent in a two-column grid, and opens
 * ShareVideoActivity for a tapped item. A tap saves the position and tracks the click. If an
 * interstitial ad is shown, opening the next screen waits until interstitialAdOnClosed; otherwise
 * it happens at once. A native ad container is made visible only after its ads load.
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
import com.ralrano.stickers.live.heart.gif.adapter.FeedPreVideoAdapter
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.network.entity.GIF
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean

class PreViewVideoActivity : BaseAdsActivity() {

    companion object {
        private const val ITEM_KEY = "item_key"
        private const val ITEM_TITLE = "item_title"
        /**
         * Packs the bean and title that init needs, and init returns before setting up any view if
         * either is missing.
         */
        fun newStart(context: Context, bean: ItemBean?, title: String){
            val intent = Intent(context,PreViewVideoActivity::class.java)
            intent.putExtra(ITEM_KEY,bean)
            intent.putExtra(ITEM_TITLE,title)
            context.startActivity(intent)
        }
    }

    private var bean: ItemBean?=null
    private val mLayoutId: Int = R.layout.activity_video
    private val adapterFeedPre = FeedPreVideoAdapter(this)
    override fun getLayoutId(): Int = mLayoutId
    private var recyclerView: RecyclerView? = null
    /**
     * Kept in a field rather than only passed along, so interstitialAdOnClosed can open the same
     * tapped item once the ad closes.
     */
    private var position: Int = 0

    override fun init() {
        bean = intent.getParcelableExtra<ItemBean>(ITEM_KEY)?:return
        // The title is read only as a presence check; its value is not used.
        intent.getStringExtra(ITEM_TITLE)?:return

        recyclerView = this.findViewById(R.id.recycler)
        recyclerView?.layoutManager = GridLayoutManager(this,2)
        recyclerView?.adapter = adapterFeedPre
        initActionBarHeight(R.id.action_layout_video)
        setNavigationBarPadding(recyclerView!!)

        bean?.items?.let { adapterFeedPre.upRes(it) }
        adapterFeedPre.setClickItem(object : FeedPreVideoAdapter.OnClickItem{
            override fun item(position: Int,items: List<GIF>) {
                this@PreViewVideoActivity.position = position
                track(MyTrack.emoji_all_click)
                // When an ad is shown, opening ShareVideoActivity is left to
                // interstitialAdOnClosed, which matches this same localClassName tag.
                if (showInterstitialAd(localClassName))return
                ShareVideoActivity.newStart(this@PreViewVideoActivity,bean,this@PreViewVideoActivity.position)
            }
        })
        initInterstitialAd(AdIdsManager.insert,this)
        initNativeAds(AdIdsManager.mojiTopNative,container, adsLayoutList,object :AdPull.NativeListener{
            override fun onSucess(responseInfos: ArrayList<NativeResponseInfo>?) {
                // The container stays as laid out unless ads load; a failure leaves it unchanged.
                findViewById<View>(container).visibility= View.VISIBLE
            }
            override fun onFailed() { }
        })
    }

    /**
     * Only ad closes tagged with this activity's localClassName lead on to ShareVideoActivity;
     * other tags are ignored.
     */
    override fun interstitialAdOnClosed(type:String?) {
        if (type==localClassName){
            ShareVideoActivity.newStart(this,bean,position)
        }
    }
}
