/*
 * Builds and caches one DeviceInfo per process in the static instance. getInstance returns the
 * cached record or, given a non-null Context, calls buildInfo and stores its result; a null result
 * is stored too, so a later call tries again. buildInfo takes the sourceId from
 * DeviceIdSource.readSerial, the Android ID and serial from DeviceUtils, stamps the current time
 * and then derives the checksum with computeChecksum.
 */
package com.alipay.sdk.m.n0;

import android.content.Context;

import java.util.zip.Adler32;

import unnamed.DeviceUtils;
import unnamed.StringUtil;

/**
 * 生成用于在应用侧缓存的设备信息
 */
public class DeviceInfoCache {

    public static DeviceInfo instance;
    public static final Object lock = new Object();

    /**
     * Synchronized on the class, so two first callers cannot both build a record.
     */
    public synchronized static DeviceInfo getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        if (context != null) {
            instance = buildInfo(context);
            return instance;
        }

        return null;
    }

    public static long computeChecksum(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            // 拼接字符串计算校验和
            String payload = String.format("%s%s%s%s%s",
                    deviceInfo.getSourceId(),
                    deviceInfo.getAndroidId(),
                    deviceInfo.getTimestamp(),
                    deviceInfo.getSerial(),
                    deviceInfo.getOaid());
            // The timestamp always contributes digits, so for a non-null record this test passes
            // and 0 comes back only for null input; null string fields print as "null".
            if (!StringUtil.isEmpty(payload)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(payload.getBytes());
                return adler32.getValue();
            }
        }
        return 0L;
    }

    public static DeviceInfo buildInfo(Context context) {
        if (context != null) {
            synchronized (lock) {
                DeviceIdSource deviceIdSource = DeviceIdSource.get(context);
                String sourceId = deviceIdSource.readSerial();
                // If isEmpty reports the value empty, no record is made and null comes back.
                if (!StringUtil.isEmpty(sourceId)) {
                    // 去掉结尾的换行符
                    if (sourceId.endsWith("\n")) {
                        // Only one newline is stripped: "abc\n\n" becomes "abc\n".
                        sourceId = sourceId.substring(0, sourceId.length() - 1);
                    }
                    DeviceInfo deviceInfo = new DeviceInfo();
                    long timestamp = System.currentTimeMillis();
                    String androidId = DeviceUtils.getAndroidId(context);
                    String serial = DeviceUtils.getSerial(context);
                    deviceInfo.setAndroidId(androidId);
                    deviceInfo.setOaid(androidId);
                    deviceInfo.setTimestamp(timestamp);
                    deviceInfo.setSerial(serial);
                    deviceInfo.setSourceId(sourceId);
                    // Computed last because it covers every other field; setting a field
                    // afterwards would leave it stale.
                    deviceInfo.setChecksum(computeChecksum(deviceInfo));
                    return deviceInfo;
                }
            }
        }
        return null;
    }
}
