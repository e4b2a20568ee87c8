/*
 * Assembles server addresses from decoded string pieces, picking one of two piece sets by
 * ServerEnv.isAlternate() and appending the channel from ChannelInfo where an address is per
 * channel. The URL functions rebuild their result on every call, so a change to the environment
 * flag or the channel shows up on the next call. The configValue fields are decoded only once,
 * when the object is first initialized.
 */
package com.base.net

import com.base.channel.ChannelInfo
import com.base.util.ServerEnv
import com.common.game.StringDecoder

import kotlin.random.Random

object ApiUrls {

    /**
     * Joins the base (an environment-chosen prefix plus the channel), decoded separators, a random
     * number from 0 to 9999 and the current epoch milliseconds. The random number is not
     * zero-padded, so it is 1 to 4 digits long; for example, 7 adds one character and 4821 adds
     * four.
     */
    fun buildTimestampedUrl(): String {
        val randomNum = (0 until 10000).random(Random).toString()
        val time = System.currentTimeMillis().toString()

        val base = if (ServerEnv.isAlternate()) {
            buildString {
                append(StringDecoder.decode(""))
                    .append(ChannelInfo.getChannel())
            }
        } else {
            buildString {
                append(StringDecoder.decode(""))
                    .append(ChannelInfo.getChannel())
            }
        }
        return base +
            StringDecoder.decode("") +
            StringDecoder.decode("") +
            randomNum +
            StringDecoder.decode("") +
            time
    }
    /**
     * Unlike the channel URLs, this result has no channel appended, so it depends only on the
     * environment flag.
     */
    fun getBaseUrl(): String {
        return if (ServerEnv.isAlternate()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }
    fun getSecondaryChannelUrl(): String =
        StringDecoder.decode("") +
            ChannelInfo.getChannel()
    fun getPrimaryChannelUrl(): String =
        StringDecoder.decode("") +
            ChannelInfo.getChannel()

    fun getPrimaryFixedUrl(): String = StringDecoder.decode("")

    fun getSecondaryFixedUrl(): String = StringDecoder.decode("")

    @JvmField
    val configValue1 = StringDecoder.decode("")
    @JvmField
    val configValue2 = StringDecoder.decode("")
    @JvmField
    val configValue3 = StringDecoder.decode("")
    @JvmField
    val configValue4 = StringDecoder.decode("")
    @JvmField
    val configValue5 = StringDecoder.decode("")
    @JvmField
    val configValue6 = StringDecoder.decode("")
    @JvmField
    val configValue7 = StringDecoder.decode("")
    @JvmField
    val configValue8 = StringDecoder.decode("")
    @JvmField
    val configValue9 = StringDecoder.decode("")
    @JvmField
    val configValue10 = StringDecoder.decode("")
    @JvmField
    val configValue11 = StringDecoder.decode("")
    @JvmField
    val configValue12 = StringDecoder.decode("")
    @JvmField
    val configValue13 = StringDecoder.decode("")
    @JvmField
    val configValue14 = StringDecoder.decode("")
    @JvmField
    val configValue15 = StringDecoder.decode("")
    @JvmField
    val configValue16 = StringDecoder.decode("")
    @JvmField
    val configValue17 = StringDecoder.decode("")

}
