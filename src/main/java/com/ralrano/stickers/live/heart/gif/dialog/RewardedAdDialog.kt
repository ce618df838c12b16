/*
 * Offers a rewarded ad around one AdPull that starts loading when the dialog is built and loads
 * again each time a shown ad closes. Get it dismisses the dialog only when show succeeds, so with
 * no ad ready the dialog stays up. Reward and close events reach whichever listener is set at the
 * moment they fire; any that arrive earlier are dropped.
 */
package com.ralrano.stickers.live.heart.gif.dialog

import ad.mobo.base.request.AdPull
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.constants.tracker.FirebaseTracker

/**
 * Offers a rewarded ad. Get it shows the ad where one is loaded; its reward and its close go to
 * the OnRewardListener. Cancel closes the dialog and tells the OnCancelClickListener.
 */
class RewardedAdDialog(private val activity: Activity, adId: AdIdsManager.AdId) : Dialog(activity) {

    interface OnRewardListener {
        fun onEarnReward()
        fun onRewardClosed()
    }

    interface OnCancelClickListener {
        fun onCancel()
    }

    private var onRewardListener: OnRewardListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null

    /**
     * The handler reads the listener fields at call time, so listeners set after construction
     * still receive the events.
     */
    private val rewardAdPull: AdPull = AdPull().asReward().info(AdIdsManager.buildAdPullInfo(adId))
        .handler(object : AdPull.RewardListener() {
            override fun onRewarded() {
                onRewardListener?.onEarnReward()
            }

            override fun onClosed() {
                // Loads the next ad for a later offer.
                rewardAdPull.load(activity)
                onRewardListener?.onRewardClosed()
            }
        })

    init {
        setContentView(R.layout.dialog_rewarded_ad)
        findViewById<View>(R.id.get_it).setOnClickListener {
            FirebaseTracker.getInstance().track(MyTrack.reward_ads_get_it_click)
            // When show returns false, nothing is tracked and the dialog stays open for another
            // try.
            if (rewardAdPull.show(activity)) {
                FirebaseTracker.getInstance().track(MyTrack.reward_ads_show)
                dismiss()
            }
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            // The dialog is already closed when onCancel runs.
            dismiss()
            onCancelClickListener?.onCancel()
        }
        // Loading starts at construction, before show(content), so an ad may be ready by the time
        // Get it is tapped.
        rewardAdPull.load(activity)
    }

    fun setOnRewardListener(listener: OnRewardListener) {
        onRewardListener = listener
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener) {
        onCancelClickListener = listener
    }

    fun show(content: String) {
        // The text goes into the view of the layout set in init, before the dialog appears.
        findViewById<TextView>(R.id.content).text = content
        show()
    }
}
