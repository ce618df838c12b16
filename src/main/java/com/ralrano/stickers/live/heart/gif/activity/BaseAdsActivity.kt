/*
 * Adds one interstitial ad per screen. initInterstitialAd builds and preloads it, and
 * showInterstitialAd records a type key and shows it. When the ad closes, it is reloaded and the
 * key is handed to the subclass's interstitialAdOnClosed so the deferred action can run.
 */
package com.ralrano.stickers.live.heart.gif.activity

import ad.mobo.base.request.AdPull
import android.app.Activity
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.GrayStatus
import com.ralrano.stickers.live.heart.gif.constants.MyTrack

abstract class BaseAdsActivity : BaseActivity() {
    private var mInterstitialAdPull: AdPull? = null
    /**
     * The key from the last showInterstitialAd call, passed back when the ad closes.
     */
    private var mType: String? = ""

    protected fun initInterstitialAd(adId: AdIdsManager.AdId, activity: Activity) {
        if (!GrayStatus.ad_on)
            return
         mInterstitialAdPull = AdPull().asInterstitial().info(AdIdsManager.buildAdPullInfo(adId)).handler(object : AdPull.InterstitialListener() {
            override fun onClosed() {
                if (mInterstitialAdPull == null)
                    return
                // Preloads the next ad so that a later show call has one ready.
                mInterstitialAdPull?.load(activity)
                interstitialAdOnClosed(mType)
            }

            override fun onFailed() {

            }

            override fun onSucess() {

            }

            override fun onClick() {
            }
        })
        mInterstitialAdPull?.load(this)
    }

    protected abstract fun interstitialAdOnClosed(type: String?)

    fun showInterstitialAd(type: String? = "", finishAfterAdClosed: Boolean? = false): Boolean {
        mType = type
        if (mInterstitialAdPull != null) {
            if (mInterstitialAdPull!!.show(this)) {
                track(MyTrack.insert_ads_show)
                // Returns true only when the ad was shown and the activity stays open; when
                // finishAfterAdClosed is true it finishes right away and returns false.
                if (!finishAfterAdClosed!!) {
                    return true
                }
                finish()
            }
        }
        return false
    }
}
