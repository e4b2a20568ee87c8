package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.common.game.chunfen;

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
        return chunfen.yushui("") + getAdPlatform() +
                chunfen.yushui("") + getAdSourceId() +
                chunfen.yushui("") + getAdType() +
                chunfen.yushui("") + getCategoryName() +
                chunfen.yushui("") + getId() +
                chunfen.yushui("") + getLaunch() +
                chunfen.yushui("") + getName() +
                chunfen.yushui("") + getPackageName() +
                chunfen.yushui("") + getPrdId() +
                chunfen.yushui("") + getClickUrl() +
                chunfen.yushui("");
    }
}
