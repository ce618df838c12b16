/*
 * Initializes app-wide services at process start: it publishes itself as a singleton, gives the ad
 * manager its context and strategy, then starts the Facebook and AdMob ad networks, the Firebase
 * and Facebook trackers, preset data and a gray-status request.
 */
package com.ralrano.stickers.live.heart.gif

import ad.mobo.mvp.AdManager
import androidx.multidex.MultiDexApplication
import com.facebook.FacebookSdk
import com.ralrano.stickers.live.heart.gif.constants.tracker.FacebookTracker
import com.ralrano.stickers.live.heart.gif.constants.tracker.FirebaseTracker
import com.ralrano.stickers.live.heart.gif.utils.GrayControlManager
import com.ralrano.stickers.live.heart.gif.utils.PresetDataUtils

class MyApp : MultiDexApplication() {


    override fun onCreate() {
        super.onCreate()
        instance = this
        AdManager.getInstance()
                .initContext(instance)
                .updateStrategy() //初始化
        AdManager.getInstance()
                .initFacebookAd()
                .initAdmob(getString(R.string.gms_app_id))
        FirebaseTracker.getInstance().init(instance)
        FacebookTracker.getInstance().init(instance)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        PresetDataUtils.initPresetData(instance)
        GrayControlManager.requestGray(instance)
    }

    companion object {
        /**
         * Set first in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
    }
}
