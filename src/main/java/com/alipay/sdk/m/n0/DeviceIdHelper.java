/*
 * Returns device identifiers with one shared fallback: the OAID read through DeviceIdSource, and
 * the sourceId of the DeviceInfo held by DeviceInfoCache. Each getter returns the fixed string of
 * f characters whenever the lookup yields null or an empty value, so neither returns null; the
 * deprecated getters only delegate.
 */
package com.alipay.sdk.m.n0;

import android.content.Context;

import unnamed.StringUtil;

public class DeviceIdHelper {

    @Deprecated
    public static String getOaid(Context context) {
        return fetchOaid(context);
    }

    @Deprecated
    public static String getSourceId(Context context) {
        return getCachedSourceId(context);
    }

    /**
     * 获取缓存的 sourceId，取不到时返回默认值
     */
    public static String getCachedSourceId(Context context) {
        String sourceId = "ffffffffffffffffffffffff";
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance(context);
        // getInstance gives null only when nothing is cached and the context is null.
        if (deviceInfo != null && !StringUtil.isEmpty(deviceInfo.getSourceId())) {
            sourceId = deviceInfo.getSourceId();
        }
        return sourceId;
    }

    /**
     * 获取 OAID，取不到时返回默认值
     */
    public static String fetchOaid(Context context) {
        DeviceIdSource deviceIdSource = DeviceIdSource.get(context);
        String oaid = deviceIdSource.readOaid();
        if (oaid != null && !StringUtil.isEmpty(oaid)) {
            return oaid;
        }
        oaid = "ffffffffffffffffffffffff";
        return oaid;
    }
}
