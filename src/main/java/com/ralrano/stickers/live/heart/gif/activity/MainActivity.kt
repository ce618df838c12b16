/*
 * Shows the home menu, where seven tiles open a GIF preview, a video preview or the category feed,
 * each taking its item from the preset list by fixed position. A tile logs a tracking event, then
 * asks the base class to show an interstitial ad; if one shows, navigation waits for
 * interstitialAdOnClosed, which opens the same target for the matching type tag. The funny-video
 * tile instead goes through a rewarded-ad dialog, and a stored unlock flag lets later taps skip
 * it. init loads the items, wires the listeners and builds the ads, so it must run before any tap.
 */
package com.ralrano.stickers.live.heart.gif.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.Constants
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.dialog.RewardedAdDialog
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.ralrano.stickers.live.heart.gif.utils.PresetDataUtils
import com.ralrano.stickers.live.heart.gif.utils.SPManager

class MainActivity : BaseAdsActivity(), View.OnClickListener {

    private val mLayoutId: Int = R.layout.activity_main
    override fun getLayoutId(): Int {
        return mLayoutId
    }

    /**
     * Positions 0 to 4 are read below as emoji GIF, GIF library, funny video, heart GIF and flower
     * GIF; the ?.get calls pass null onward only when the whole list is null.
     */
    private var items: List<ItemBean>? = ArrayList()
    private var clickViews: List<View>? = null

    override fun init() {
        initBar(R.string.action_title_name_emojis)
        items = PresetDataUtils.getPresetData()
        // Each view here gets this activity as its click listener, so onClick needs a branch for
        // every id; an id without one does nothing.
        clickViews = listOf(
            findViewById(R.id.item_emoji_gif), findViewById(R.id.item_gif_library),
            findViewById(R.id.item_funny_video), findViewById(R.id.item_heart_gif),
            findViewById(R.id.item_flower_gif), findViewById(R.id.item_look_more),
            findViewById(R.id.item_more)
        )
        clickViews?.forEach {
            it.setOnClickListener(this)
        }
        initActionBarHeight()
        setNavigationBarPadding(findViewById(R.id.scrollView))
        initInterstitialAd(AdIdsManager.insert, this)
        initNativeAds(AdIdsManager.homeNative, adsLayout = adsLayout)
        initRewardedAdDialog()
    }

    /**
     * Receives the tag given to showInterstitialAd and opens the screen that click would have
     * opened; each branch mirrors its onClick case, so a change to one must be made in both. Any
     * other tag, null included, opens nothing.
     */
    override fun interstitialAdOnClosed(type: String?) {
        when (type) {
            Constants.TYPE_EMOJI_GIF -> {
                PreViewMojiActivity.newStart(
                    this,
                    items?.get(0),
                    getString(R.string.item_label_name_emoji_gif)
                )
            }
            Constants.TYPE_GIF_LIBRARY -> {
                PreViewMojiActivity.newStart(
                    this,
                    items?.get(1),
                    getString(R.string.item_label_name_gif_library)
                )
            }
            Constants.TYPE_HEART_GIF -> {
                PreViewMojiActivity.newStart(
                    this,
                    items?.get(3),
                    getString(R.string.item_label_name_heart_gif)
                )
            }
            Constants.TYPE_FLOWER_GIF -> {
                PreViewMojiActivity.newStart(
                    this,
                    items?.get(4),
                    getString(R.string.item_label_name_flower_gif)
                )
            }
            Constants.TYPE_LOOK_MORE -> {
                CategoryFeedActivity.newStart(this)
            }
            // Opens item 4 with the flower title, the same as TYPE_FLOWER_GIF and the item_more
            // click.
            Constants.TYPE_MORE -> {
                PreViewMojiActivity.newStart(
                    this,
                    items?.get(4),
                    getString(R.string.item_label_name_flower_gif)
                )
            }
        }
    }

    /**
     * Navigation happens here only when showInterstitialAd returns false; otherwise the close
     * callback does it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_emoji_gif -> {
                track(MyTrack.emoji_gif_click)
                if (!showInterstitialAd(Constants.TYPE_EMOJI_GIF)) {
                    PreViewMojiActivity.newStart(
                        this,
                        items?.get(0),
                        getString(R.string.item_label_name_emoji_gif)
                    )
                }
            }
            R.id.item_gif_library -> {
                track(MyTrack.gif_library_click)
                if (!showInterstitialAd(Constants.TYPE_GIF_LIBRARY)) {
                    PreViewMojiActivity.newStart(
                        this,
                        items?.get(1),
                        getString(R.string.item_label_name_gif_library)
                    )
                }
            }
            R.id.item_funny_video -> {
                track(MyTrack.funny_video_click)
                // With ads off the dialog is never built and the video opens directly, as it does
                // once the stored unlock flag is true; otherwise the dialog asks for a rewarded
                // ad.
                if (mRewardedAdDialog == null || isRewardUnlock()!!) {
                    startFunnyVideo()
                } else mRewardedAdDialog!!.show(getString(R.string.dialog_content))
            }
            R.id.item_heart_gif -> {
                track(MyTrack.heart_gif_click)
                if (!showInterstitialAd(Constants.TYPE_HEART_GIF)) {
                    PreViewMojiActivity.newStart(
                        this,
                        items?.get(3),
                        getString(R.string.item_label_name_heart_gif)
                    )
                }
            }
            R.id.item_flower_gif -> {
                track(MyTrack.flower_gif_click)
                if (!showInterstitialAd(Constants.TYPE_FLOWER_GIF)) {
                    PreViewMojiActivity.newStart(
                        this,
                        items?.get(4),
                        getString(R.string.item_label_name_flower_gif)
                    )
                }
            }
            R.id.item_look_more -> {
                track(MyTrack.look_more_click)
                if (!showInterstitialAd(Constants.TYPE_LOOK_MORE)) {
                    CategoryFeedActivity.newStart(this)

                }
            }
            R.id.item_more -> {
                track(MyTrack.more_click)
                if (!showInterstitialAd(Constants.TYPE_MORE)) {
                    PreViewMojiActivity.newStart(
                        this,
                        items?.get(4),
                        getString(R.string.item_label_name_flower_gif)
                    )
                }
            }
        }
    }

    /**
     * Stays null when GrayStatus.ad_on is false.
     */
    private var mRewardedAdDialog: RewardedAdDialog? = null

    /**
     * Set by onEarnReward and cleared by onRewardClosed, so the video opens only after a reward is
     * earned, and once per reward.
     */
    private var mHasRewardedVideoCompleted = false
    private fun initRewardedAdDialog() {
        if (!GrayStatus.ad_on) return
        mRewardedAdDialog = RewardedAdDialog(this, AdIdsManager.reward)
        mRewardedAdDialog?.setOnRewardListener(mOnRewardListener)
        mRewardedAdDialog?.setOnCancelClickListener(object : RewardedAdDialog.OnCancelClickListener {
            override fun onCancel() {
                // The interstitial shown on cancel carries no type tag.
                showInterstitialAd()
            }
        })
    }

    private val mOnRewardListener = object : RewardedAdDialog.OnRewardListener {
        override fun onEarnReward() {
            mHasRewardedVideoCompleted = true
            // Only true is stored in this file, so from now on funny-video taps skip the dialog.
            setRewardUnlock(mHasRewardedVideoCompleted)
        }

        override fun onRewardClosed() {
            // Closing without a reward opens nothing; clearing the flag first keeps a later close
            // from opening the video again.
            if (mHasRewardedVideoCompleted) {
                mHasRewardedVideoCompleted = false
                startFunnyVideo()
            }
        }
    }

    /**
     * Item 2 goes to the video preview, not the GIF preview.
     */
    fun startFunnyVideo() {
        PreViewVideoActivity.newStart(
            this,
            items?.get(2),
            getString(R.string.item_label_name_funny_video)
        )
    }

    companion object {
        fun newStart(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }



    /**
     * Defaults to false when the key was never stored.
     */
    fun isRewardUnlock(): Boolean? {
        return SPManager.init().getBoolean(Constants.reward_key_unlock,false)
    }

    fun setRewardUnlock(value :Boolean?) {
        SPManager.init().setBoolean(Constants.reward_key_unlock,value!!)
    }

}
