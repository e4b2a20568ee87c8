package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.common.game.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdResourceDto implements Serializable {
    private int id;
    private String adPlatform;
    private String adSourceId;
    private String adType;
    private String categoryName;
    private String launch;
    private String name;
    private String packageName;

    private String prdId;
    private String clickUrl;

    @Override
    public String toString() {
        return StringDecoder.decode("") + getAdPlatform() +
                StringDecoder.decode("") + getAdSourceId() +
                StringDecoder.decode("") + getAdType() +
                StringDecoder.decode("") + getCategoryName() +
                StringDecoder.decode("") + getId() +
                StringDecoder.decode("") + getLaunch() +
                StringDecoder.decode("") + getName() +
                StringDecoder.decode("") + getPackageName() +
                StringDecoder.decode("") + getPrdId() +
                StringDecoder.decode("") + getClickUrl() +
                StringDecoder.decode("");
    }
}
