/*
 * A process-wide mutable ad flag that starts as true.
 */
package com.ralrano.stickers.live.heart.gif.constants

//广告开关
object GrayStatus {
    var ad_on: Boolean = true
}
