/*
 * Static entry points that fetch the VivoIdClient singleton for the context and forward to it.
 * Every call passes through getInstance, so whichever comes first sets up the worker thread and
 * support flag and needs a non-null context; the OAID, VAID, AAID and status getters may block the
 * caller for up to 2000 ms on a lookup.
 */
package com.alipay.sdk.m.p0;

import android.content.Context;

/**
 * 获取唯一标识符信息接口类，可先通过{@link #isSupported(Context)}接口判断当前<p>
 * 系统是否支持OAID，不支持时其他接口返回null
 */
public class VivoIdFacade {

    /**
     * 是否支持OAID
     * @return true：支持OAID，false：不支持OAID
     */

    public static boolean isSupported(Context context) {
        return VivoIdClient.getInstance(context).isSupported();
    }

    /**
     * 获取OAID
     * @return OAID或null
     */
    public static String getOaid(Context context) {
        return VivoIdClient.getInstance(context).getOaid();
    }

    /**
     * 获取VAID
     * @return VAID或null
     */
    public static String getVaid(Context context, String pkgName) {
        return VivoIdClient.getInstance(context).getVaid(pkgName);
    }

    /**
     * 获取AAID
     * @return AAID或null
     */
    public static String getAaid(Context context, String pkgName) {
        return VivoIdClient.getInstance(context).getAaid(pkgName);
    }

    /**
     * 获取OAID状态值
     * @return OAID状态值或null
     */
    public static String getOaidStatus(Context context) {
        return VivoIdClient.getInstance(context).getOaidStatus();
    }
}
