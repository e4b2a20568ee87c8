/*
 * Mutable record of one device's identifiers: OAID, serial, Android ID, sourceId, a creation
 * timestamp and a checksum. Strings start empty and numbers zero; DeviceInfoCache.buildInfo sets
 * all six fields, the checksum last as an Adler-32 over the other five. No getter exposes the
 * checksum and nothing here verifies it.
 */
package com.alipay.sdk.m.n0;

public class DeviceInfo {
    public String oaid = "";
    public String serial = "";
    public String androidId = "";
    public String sourceId = "";
    public long timestamp = 0L;
    public long checksum = 0L;// 校验和，通过其他字段计算得到

    public String getOaid() {
        return oaid;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

}
