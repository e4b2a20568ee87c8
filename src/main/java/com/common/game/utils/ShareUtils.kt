/*
 * Hands files, images, bitmaps and web links to other apps in two ways: explicit Android intents
 * aimed at a fixed package and activity, or the UM share SDK's ShareAction for a SHARE_MEDIA
 * platform. Each path first checks that the target is installed, through a PackageManager lookup
 * or UMShareAPI.isInstall. If it is missing, the path shows toast_platform_not_install or calls an
 * UnInstallListener. The thin public wrappers only pick constants and delegate to
 * shareFileToComponent, shareWebLink or shareFileToPlatform. Intent shares report back to the
 * calling activity's onActivityResult with request code 1001, and SDK shares report to an optional
 * UMShareListener.
 */
package com.common.game.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.Toast
import com.common.game.R
import com.common.game.StringDecoder
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileNotFoundException

object ShareUtils {
    const val SHARE_CODE = 100

    @JvmField
    val shareMimeType = StringDecoder.decode("")

    @JvmField
    val altMimeType = StringDecoder.decode("")

    @JvmField
    val textMimeType = StringDecoder.decode("")

    /**
     * Package and class constants are paired by the shareFileToAppX methods to build the
     * ComponentName of the target activity.
     */
    @JvmField
    val appPackageOne = StringDecoder.decode("")

    @JvmField
    val appClassOne = StringDecoder.decode("")

    @JvmField
    val appClassTwo = StringDecoder.decode("")

    @JvmField
    val appPackageTwo = StringDecoder.decode("")

    @JvmField
    val appClassThree = StringDecoder.decode("")

    @JvmField
    val appPackageThree = StringDecoder.decode("")

    @JvmField
    val appClassFour = StringDecoder.decode("")

    @JvmField
    val shareTargetOne = StringDecoder.decode("")

    @JvmField
    val shareTargetTwo = StringDecoder.decode("")

    @JvmField
    val shareTargetThree = StringDecoder.decode("")

    @JvmField
    val shareTargetFour = StringDecoder.decode("")

    /**
     * Sends the file with shareMimeType to appPackageOne and appClassTwo; the declared
     * FileNotFoundException passes through from shareFileToComponent.
     */
    @Throws(FileNotFoundException::class)
    fun shareFileToAppOne(activity: Activity, filePath: String, shareTitle: String) {
        shareFileToComponentDefault(
            activity,
            filePath,
            shareTitle,
            appPackageOne,
            appClassTwo
        )
    }

    /**
     * Same package as shareFileToAppOne but appClassOne, so the two differ only in which activity
     * is started.
     */
    @Throws(FileNotFoundException::class)
    fun shareFileToAppTwo(activity: Activity, filePath: String, shareTitle: String) {
        shareFileToComponentDefault(
            activity,
            filePath,
            shareTitle,
            appPackageOne,
            appClassOne
        )
    }

    /**
     * Targets appPackageTwo with appClassThree, otherwise identical to the other shareFileToAppX
     * methods.
     */
    @Throws(FileNotFoundException::class)
    fun shareFileToAppThree(activity: Activity, filePath: String, shareTitle: String) {
        shareFileToComponentDefault(
            activity,
            filePath,
            shareTitle,
            appPackageTwo,
            appClassThree
        )
    }

    /**
     * Targets appPackageThree with appClassFour.
     */
    @Throws(FileNotFoundException::class)
    fun shareFileToAppFour(activity: Activity, filePath: String, shareTitle: String) {
        shareFileToComponentDefault(
            activity,
            filePath,
            shareTitle,
            appPackageThree,
            appClassFour
        )
    }

    /**
     * @desc  分享文件到指定Activity组件
     *
     * @param filePath 被分享的文件
     * @param shareTitle 弹出框默认标题
     * @param packageName 指定要分享的应用包名
     * @param className 指定要分享的应用入口Activity
     */
    @Throws(FileNotFoundException::class)
    private fun shareFileToComponent(
        activity: Activity, fileType: String, filePath: String,
        shareTitle: String, packageName: String, className: String
    ) {
        // Checking first means a missing package yields a toast rather than an exception from
        // starting an explicit component that cannot be resolved.
        if (isAppInstalled(activity, packageName)) {
            val shareIntent = Intent(StringDecoder.decode(""))
            // The URI permission flags are set so the receiving app can be granted access to the
            // file Uri attached below; NEW_TASK is added as well.
            shareIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            shareIntent.setPackage(packageName)
            shareIntent.type = fileType
            // Setting both package and component pins the intent to one activity; the chooser then
            // wraps it and uses shareTitle as its title.
            shareIntent.component = ComponentName(packageName, className)
            shareIntent.putExtra(StringDecoder.decode(""), FileUtils.getFileUri(filePath))
            // Request code 1001 is what the activity sees in onActivityResult once the chooser
            // returns.
            activity.startActivityForResult(
                Intent.createChooser(shareIntent, shareTitle),
                1001
            )
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * getPackageInfo with flags 0 asks only whether the package exists. A missing package throws
     * NameNotFoundException, which is printed and mapped to false.
     */
    private fun isAppInstalled(activity: Activity, pkgName: String): Boolean {
        var packageInfo: PackageInfo?
        try {
            packageInfo = activity.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }
        return packageInfo != null
    }

    /**
     * The image is built from localFilePath before the install check, and no callback is set, so
     * the caller never learns whether the share succeeded.
     */
    fun shareFileToPlatform(
        activity: Activity, umShareAPI: UMShareAPI,
        platform: SHARE_MEDIA, localFilePath: String
    ) {
        val image = UMImage(activity, localFilePath)
        if (umShareAPI.isInstall(activity, platform)) {
            ShareAction(activity).setPlatform(platform)
                .withText("")
                .withMedia(image)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Like the next three wrappers, this only fixes the SHARE_MEDIA value and delegates to
     * shareFileToPlatform.
     */
    fun shareFileToWeixin(activity: Activity, umShareAPI: UMShareAPI, filePath: String) {
        shareFileToPlatform(activity, umShareAPI, SHARE_MEDIA.WEIXIN, filePath)
    }

    fun shareFileToSina(activity: Activity, umShareAPI: UMShareAPI, filePath: String) {
        shareFileToPlatform(activity, umShareAPI, SHARE_MEDIA.SINA, filePath)
    }

    fun shareFileToQq(activity: Activity, umShareAPI: UMShareAPI, filePath: String) {
        shareFileToPlatform(activity, umShareAPI, SHARE_MEDIA.QQ, filePath)
    }

    fun shareFileToWeixinCircle(
        activity: Activity,
        umShareAPI: UMShareAPI,
        filePath: String
    ) {
        shareFileToPlatform(activity, umShareAPI, SHARE_MEDIA.WEIXIN_CIRCLE, filePath)
    }

    /**
     * Delegates to shareWebLink with WEIXIN_CIRCLE as the platform.
     */
    fun shareLinkToMoments(
        activity: Activity,
        url: String,
        shareTitle: String,
        shareContent: String,
        shareImage: String
    ) {
        shareWebLink(
            activity,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            url,
            shareTitle,
            shareContent,
            shareImage
        )
    }


    /**
     * Unlike the other SDK methods, this one fetches UMShareAPI itself through
     * UMShareAPI.get(activity). The link card takes its title, description and thumbnail from the
     * arguments, and no callback is attached.
     */
    fun shareWebLink(
        activity: Activity, Platform: SHARE_MEDIA, url: String,
        shareTitle: String, shareContent: String, shareImage: String
    ) {
        if (UMShareAPI.get(activity).isInstall(activity, Platform)) {
            val web = UMWeb(url)
            web.title = shareTitle
            web.description = shareContent
            web.setThumb(UMImage(activity, shareImage))
            ShareAction(activity)
                .setPlatform(Platform)
                .withMedia(web)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same as shareLinkToMoments but targets WEIXIN.
     */
    fun shareLinkToWeixin(
        activity: Activity,
        url: String,
        shareTitle: String,
        shareContent: String,
        shareImage: String
    ) {
        shareWebLink(
            activity,
            SHARE_MEDIA.WEIXIN,
            url,
            shareTitle,
            shareContent,
            shareImage
        )
    }


    /**
     * @desc  分享文件到指定Activity组件
     *
     * @param filePath 被分享的文件
     * @param shareTitle 弹出框默认标题
     * @param packageName 指定要分享的应用包名
     * @param className 指定要分享的应用入口Activity
     */
    @Throws(FileNotFoundException::class)
    private fun shareFileToComponentDefault(
        activity: Activity,
        filePath: String,
        shareTitle: String,
        packageName: String,
        className: String
    ) {
        shareFileToComponent(
            activity,
            shareMimeType,
            filePath,
            shareTitle,
            packageName,
            className
        )
    }

    /**
     * @desc  分享文本到指定Activity组件
     *
     * @param url 被分享的链接
     * @param shareTitle 弹出框默认标题
     * @param packageName 指定要分享的应用包名
     * @param className 指定要分享的应用入口Activity
     */
    private fun shareUrlToComponent(
        activity: Activity,
        url: String?,
        shareTitle: String,
        packageName: String,
        className: String
    ) {
        // Mirrors shareFileToComponent for text: no URI grants are needed, textMimeType is used
        // and url, which may be null, is put as the extra.
        if (isAppInstalled(activity, packageName)) {
            val shareIntent = Intent(StringDecoder.decode(""))
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.setPackage(packageName)
            shareIntent.type = textMimeType
            shareIntent.component = ComponentName(packageName, className)
            shareIntent.putExtra(StringDecoder.decode(""), url)
            activity.startActivityForResult(
                Intent.createChooser(shareIntent, shareTitle),
                1001
            )
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * shareListener defaults to null for callers who do not need the share result; the image is
     * only created once the platform is known to be installed.
     */
    fun shareFileToPlatformFile(
        activity: Activity, umShareAPI: UMShareAPI, Platform: SHARE_MEDIA, file: File,
        shareListener: UMShareListener? = null
    ) {
        if (umShareAPI.isInstall(activity, Platform)) {
            val image = UMImage(activity, file)
            // The image serves as its own thumbnail.
            image.setThumb(image)
            ShareAction(activity).setPlatform(Platform)
                .withText("")
                .withMedia(image).setCallback(shareListener)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Always targets WEIXIN_CIRCLE with a prebuilt UMImage. When the app is missing, no toast is
     * shown and the required unInstallListener decides what happens.
     */
    fun shareImageWithCallback(
        activity: Activity, umShareAPI: UMShareAPI,
        umImage: UMImage, shareListener: UMShareListener, unInstallListener: UnInstallListener
    ) {
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .setCallback(shareListener)
                .share()
        } else {
            unInstallListener.onNotInstalled()
        }
    }

    /**
     * Fixed to WEIXIN_CIRCLE and always reports to mShareListener, but falls back to the toast
     * when the app is not installed; the image is built before the check.
     */
    fun shareImageToWeixinCircle(
        context: Activity, localPicture: File,
        umShareAPI: UMShareAPI, mShareListener: UMShareListener
    ) {
        val image = UMImage(context, localPicture)
        image.setThumb(image)
        if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image).setCallback(mShareListener)
                .share()
        } else {
            Toast.makeText(context, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shares an in-memory Bitmap to WEIXIN_CIRCLE, using the image as its own thumbnail.
     */
    fun shareBitmap(
        activity: Activity, umShareAPI: UMShareAPI, imageFile: Bitmap,
        shareListener: UMShareListener, unInstallListener: UnInstallListener?
    ) {
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            val image = UMImage(activity, imageFile)
            image.setThumb(image)
            ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image).setCallback(shareListener)
                .share()
        } else {
            // A supplied unInstallListener replaces the toast; with null the default toast is
            // shown.
            if (unInstallListener != null) {
                unInstallListener.onNotInstalled()
            } else {
                Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun shareWebWithDescription(
        activity: Activity, umShareAPI: UMShareAPI,
        Platform: SHARE_MEDIA, mediaUrl: String, title: String,
        imageUrl: String, description: String?, shareListener: UMShareListener
    ) {
        // A null description becomes an empty string before it reaches the UMWeb constructor; this
        // local shadows the parameter.
        val description = description ?: ""
        if (umShareAPI.isInstall(activity, Platform)) {
            val web = UMWeb(
                mediaUrl,
                title,
                description,
                UMImage(activity, imageUrl)
            )
            ShareAction(activity).setPlatform(Platform)
                .withMedia(web).setCallback(shareListener)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Lets callers replace the default not-installed toast with their own handling;
     * shareImageWithCallback requires it and shareBitmap accepts it optionally.
     */
    interface UnInstallListener {
        fun onNotInstalled()
    }
}
