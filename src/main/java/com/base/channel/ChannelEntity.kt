/*
 * Holds one app's channel settings as mutable fields that start at 0, an empty string or null.
 * They are filled through the nested Builder, whose private constructor leaves create() as the
 * only way to get one. Each setter writes straight into the single entity the Builder owns and
 * returns the Builder, so calls chain in any order. A repeated call for the same field overwrites
 * the earlier value.
 */
package com.base.channel

/**
 * 渠道信息，App.onCreate 通过 Builder 构建后交给 AppInfo
 */
class ChannelEntity private constructor() {
    var icon = 0
    var productId = ""
    var appName = ""
    var channel = ""
    var versionCode = 0
    var versionName = ""
    var pVersion = 0
    /**
     * Null until mainActivity(...) is called; mainActivityName is a separate field and is not
     * filled from it.
     */
    var mainActivity: Class<*>? = null
    var mainActivityName = ""
    var appKey = ""
    var appSecret = ""
    var subChannel = ""
    var shareAppId = ""
    var adAppId = ""
    var adPositionId = ""
    var splashPositionId = ""
    var rewardPositionId = ""
    var pushAppId = ""
    var pushAppSecret = ""
    var privacyUrl = ""
    var agreementUrl = ""

    class Builder private constructor() {
        /**
         * Made once per Builder, so every setter and build() work on this same instance.
         */
        private val entity = ChannelEntity()

        fun icon(icon: Int) = apply { entity.icon = icon }
        fun productId(productId: String) = apply { entity.productId = productId }
        fun appName(appName: String) = apply { entity.appName = appName }
        fun channel(channel: String) = apply { entity.channel = channel }
        fun versionCode(versionCode: Int) = apply { entity.versionCode = versionCode }
        fun versionName(versionName: String) = apply { entity.versionName = versionName }
        fun pVersion(pVersion: Int) = apply { entity.pVersion = pVersion }
        fun mainActivity(mainActivity: Class<*>) = apply { entity.mainActivity = mainActivity }
        fun mainActivityName(mainActivityName: String) = apply { entity.mainActivityName = mainActivityName }
        fun appKey(appKey: String) = apply { entity.appKey = appKey }
        fun appSecret(appSecret: String) = apply { entity.appSecret = appSecret }
        fun subChannel(subChannel: String) = apply { entity.subChannel = subChannel }
        fun shareAppId(shareAppId: String) = apply { entity.shareAppId = shareAppId }
        fun adAppId(adAppId: String) = apply { entity.adAppId = adAppId }
        fun adPositionId(adPositionId: String) = apply { entity.adPositionId = adPositionId }
        fun splashPositionId(splashPositionId: String) = apply { entity.splashPositionId = splashPositionId }
        fun rewardPositionId(rewardPositionId: String) = apply { entity.rewardPositionId = rewardPositionId }
        fun pushAppId(pushAppId: String) = apply { entity.pushAppId = pushAppId }
        fun pushAppSecret(pushAppSecret: String) = apply { entity.pushAppSecret = pushAppSecret }
        fun privacyUrl(privacyUrl: String) = apply { entity.privacyUrl = privacyUrl }
        fun agreementUrl(agreementUrl: String) = apply { entity.agreementUrl = agreementUrl }

        /**
         * Returns the Builder's own entity rather than a new one, so setters called after build()
         * still change the returned object, and two build() calls give the same instance.
         */
        fun build(): ChannelEntity = entity

        companion object {
            @JvmStatic
            fun create() = Builder()
        }
    }
}
