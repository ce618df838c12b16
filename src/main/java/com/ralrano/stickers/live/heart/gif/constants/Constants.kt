/*
 * String constants: an emoji item key, TYPE_ category labels and a reward unlock key, used
 * elsewhere by name.
 */
package com.ralrano.stickers.live.heart.gif.constants

object Constants {
    const val ITEM_MOJI = "emoji"

    const val TYPE_LOOK_MORE = "Look More"
    const val TYPE_GIF_LIBRARY = "Gif Library"
    const val TYPE_HEART_GIF = "Heart Gif"
    const val TYPE_FLOWER_GIF = "Flower Gif"

    const val TYPE_EMOJI_GIF = "Emoji Gif"
    const val TYPE_FUNNY_VIDEO = "Funny Video"

    const val TYPE_MORE = "More"

    const val reward_key_unlock = "reward_key_unlock"
}
