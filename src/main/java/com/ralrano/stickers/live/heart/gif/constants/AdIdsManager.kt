/*
 * Defines the app's ad placements and turns each into a request for the ad library. Each AdId
 * pairs a type and a placement number with string-array resources of AdMob and Facebook unit IDs.
 * getAdInfos reads those arrays into named AdInfo entries. buildAdPullInfo wraps them through
 * AdRequestHelper, and requestNativeAds passes the result to a NativeControllAutoView.
 * buildIdsHolder maps the view IDs of a native ad layout. Resources are read through
 * MyApp.instance, so the application object must exist first.
 */
package com.ralrano.stickers.live.heart.gif.constants

import ad.mobo.base.bean.AdInfo
import ad.mobo.base.bean.PullInfos
import ad.mobo.base.request.AdPull
import ad.mobo.base.view.AdViewIdsHolder
import ad.mobo.base.view.NativeControllAutoView
import ad.mobo.common.request.AdRequestHelper
import android.app.Activity
import com.ralrano.stickers.live.heart.gif.MyApp
import com.ralrano.stickers.live.heart.gif.R

/**
 * 广告位配置
 */
object AdIdsManager {

    /**
     * Type tags; AdId's init compares against NATIVE.
     */
    private const val REWARD = "REWARD"
    private const val INTERSTITIAL = "INTERSTITIAL"
    private const val NATIVE = "NATIVE"
    private const val BANNER = "BANNER"
    private const val debugFBId = "YOUR_PLACEMENT_ID"

    //首页原生广告位
    val homeNative =  AdId(NATIVE, "1007", R.array.gms_native_home)

    //表情页原生广告位
    val mojiTopNative = AdId(NATIVE, "1008", R.array.gms_native_emoji_list)

    //预览页原生广告位
    val emojiPreviewNative = AdId(NATIVE, "1009", R.array.gms_native_emoji_preview)

    //look more页原生广告位
    val lookNative = AdId(NATIVE, "1010", R.array.gms_native_look_more)

    //激励广告位
    val reward = AdId(REWARD, "1011", R.array.gms_reward)

    //插屏广告位
    val insert = AdId(INTERSTITIAL, "1012", R.array.gms_insert)

    /**
     * Does nothing when the layout is null or the placement has no unit IDs. The listener is
     * optional.
     */
    fun requestNativeAds(
        activity: Activity?,
        layout: NativeControllAutoView?,
        adId: AdId,
        nativeListener: AdPull.NativeListener? = null
    ) {
        if (layout == null) {
            return
        }
        val info = buildAdPullInfo(adId)
        if (info != null) {
            layout.requestAds(activity, info, nativeListener)
        }
    }

    /**
     * Returns null rather than an empty request when no unit IDs are configured.
     */
    fun buildAdPullInfo(adId: AdId): PullInfos? {
        val infos = getAdInfos(adId)
        if (infos.isEmpty()) {
            return null
        }
        return AdRequestHelper.getPullInfos(adId.number, 1, infos)
    }

    /**
     * AdMob entries come first, then Facebook. For example, two AdMob IDs and one Facebook ID give
     * the names admob, admob1 and facebook. Any exception yields an empty list, which
     * buildAdPullInfo turns into null.
     */
    private fun getAdInfos(adId: AdId): List<AdInfo> {
        try {
            val infos: MutableList<AdInfo> = ArrayList()
            adId.admobIds?.let {
                if (it.isNotEmpty()) {
                    for (i in 0 until it.size) {
                        val name = "admob${if (i == 0) "" else i}"
                        infos.add(AdInfo(name, it[i]))
                    }
                }
            }
            adId.fbIds?.let {
                if (it.isNotEmpty()) {
                    for (i in 0 until it.size) {
                        val name = "facebook${if (i == 0) "" else i}"
                        infos.add(AdInfo(name, it[i]))
                    }
                }
            }
            when (adId.type) {
                INTERSTITIAL -> {
                }

                REWARD -> {
                }
            }
            return infos
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * Builds a fresh holder on every call, naming the icon, choice, title, media, description and
     * call-to-action views.
     */
    fun buildIdsHolder(): AdViewIdsHolder {
        return AdViewIdsHolder().apply {
            iconId = R.id.iv_icon
            choiceId = R.id.ic_choice
            titleId = R.id.tv_title
            contentId = R.id.ad_media
            descriptionId = R.id.tv_content
            ctaId = R.id.tv_action
        }
    }

    class AdId constructor(val type: String, val number: String, private val admobId: Int, private val fbId: Int) {
        /**
         * Defaults the Facebook array to R.array._fb_null; each placement declared above uses this
         * constructor.
         */
        constructor(
            type: String,
            number: String,
            admobId: Int,
        ) : this(type, number, admobId, R.array._fb_null)

        var moboapps: String = ""

        /**
         * NATIVE placements copy their number, so homeNative gets "1007"; reward and insert get
         * "".
         */
        init {
            moboapps = if (type == NATIVE) {
                number
            } else {
                ""
            }
        }

        /**
         * Reads the resources again on each access. It returns null rather than an empty list when
         * the array is missing or empty.
         */
        val admobIds: List<String>?
            get() {
                getStringArray(admobId)?.apply {
                    if (isNotEmpty()) {
                        return this.toList()
                    }
                }
                return null
            }

        /**
         * Same as admobIds, but it returns a mutable copy.
         */
        val fbIds: List<String>?
            get() {
                getStringArray(fbId)?.apply {
                    if (isNotEmpty()) {
                        return this.toMutableList()
                    }
                }
                return null
            }

        private fun getStringArray(idRes: Int): Array<String>? {
            var resArray: Array<String>? = null
            try {
                // Resources.getStringArray throws for an unknown ID; the catch turns that into
                // null.
                resArray = MyApp.instance.resources.getStringArray(idRes)
            }catch (e : Exception){}
            return resArray
        }

        private fun getDebugIds(adId: String): List<String> {
            val list = mutableListOf<String>()
            list.add(adId)
            return list
        }

        private fun getDebugAdmobId(): String {
            return when (type) {
                REWARD -> "ca-app-pub-3940256099942544/5224354917"
                INTERSTITIAL -> "ca-app-pub-3940256099942544/1033173712"
                BANNER -> "ca-app-pub-3940256099942544/6300978111"
                NATIVE -> "ca-app-pub-3940256099942544/2247696110"
                else -> "ca-app-pub-3940256099942544/1033173712"
            }
        }
    }
}
