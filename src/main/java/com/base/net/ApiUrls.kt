package com.base.net

import com.base.channel.ChannelInfo
import com.base.util.ServerEnv
import com.common.game.StringCipher

import kotlin.random.Random

object ApiUrls {

    fun buildTimestampedUrl(): String {
        val randomNum = (0 until 10000).random(Random).toString()
        val time = System.currentTimeMillis().toString()

        val base = if (ServerEnv.isAlternate()) {
            buildString {
                append(StringCipher.decryptData(""))
                    .append(ChannelInfo.getChannel())
            }
        } else {
            buildString {
                append(StringCipher.decryptData(""))
                    .append(ChannelInfo.getChannel())
            }
        }
        return base +
            StringCipher.decryptData("") +
            StringCipher.decryptData("") +
            randomNum +
            StringCipher.decryptData("") +
            time
    }
    fun getBaseUrl(): String {
        return if (ServerEnv.isAlternate()) {
            StringCipher.decryptData("")
        } else {
            StringCipher.decryptData("")
        }
    }
    fun getSecondaryChannelUrl(): String =
        StringCipher.decryptData("") +
            ChannelInfo.getChannel()
    fun getPrimaryChannelUrl(): String =
        StringCipher.decryptData("") +
            ChannelInfo.getChannel()

    fun getPrimaryFixedUrl(): String = StringCipher.decryptData("")

    fun getSecondaryFixedUrl(): String = StringCipher.decryptData("")

    @JvmField
    val configValue1 = StringCipher.decryptData("")
    @JvmField
    val configValue2 = StringCipher.decryptData("")
    @JvmField
    val configValue3 = StringCipher.decryptData("")
    @JvmField
    val configValue4 = StringCipher.decryptData("")
    @JvmField
    val configValue5 = StringCipher.decryptData("")
    @JvmField
    val configValue6 = StringCipher.decryptData("")
    @JvmField
    val configValue7 = StringCipher.decryptData("")
    @JvmField
    val configValue8 = StringCipher.decryptData("")
    @JvmField
    val configValue9 = StringCipher.decryptData("")
    @JvmField
    val configValue10 = StringCipher.decryptData("")
    @JvmField
    val configValue11 = StringCipher.decryptData("")
    @JvmField
    val configValue12 = StringCipher.decryptData("")
    @JvmField
    val configValue13 = StringCipher.decryptData("")
    @JvmField
    val configValue14 = StringCipher.decryptData("")
    @JvmField
    val configValue15 = StringCipher.decryptData("")
    @JvmField
    val configValue16 = StringCipher.decryptData("")
    @JvmField
    val configValue17 = StringCipher.decryptData("")

}
