/*
 * Event names passed to track(), as ShareVideoActivity does for share clicks and page views. Each
 * value equals its constant's name, so the logged string matches the identifier. They sit in a
 * companion object, so callers write MyTrack.share_click without implementing the interface.
 */
package com.ralrano.stickers.live.heart.gif.constants

interface MyTrack {
    companion object {
        const val share_click = "share_click"
        const val whatsapp_click = "whatsapp_click"
        const val facebook_click = "facebook_click"

        const val messenger_click = "messenger_click"
        const val emoji_all_show = "emoji_all_show"
        const val gif_library_click = "gif_library_click"
        const val heart_gif_click = "heart_gif_click"
        const val flower_gif_click = "flower_gif_click"
        const val emoji_gif_click = "emoji_gif_click"
        const val funny_video_click = "funny_video_click"
        const val emoji_all_click = "emoji_all_click"
        const val look_more_click = "look_more_click"
        const val look_more_1_click = "look_more_1_click"
        const val look_more_2_click = "look_more_2_click"
        const val look_more_3_click = "look_more_3_click"
        const val look_more_4_click = "look_more_4_click"

        const val more_click = "more_click"

        const val reward_ads_show = "reward_ads_show"
        const val reward_ads_get_it_click = "reward_ads_get_it_click"

        const val insert_ads_show = "insert_ads_show"
    }
}
