package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.common.game.chunfen;

import java.io.Serializable;

import lombok.Data;

@Data
public  class MaterialDto implements Serializable {

    private String button;
    private String detail;
    private String icons;
    private int id;
    private String image;
    private String label;
    private String video;

    /** Falls back to a default caption when no button text is set. */
    public String getButton() {
        return TextUtils.isEmpty(button)?chunfen.yushui(""):button;
    }

    @Override
    public String toString() {
        return chunfen.yushui("") + getButton() +
                chunfen.yushui("") + getDetail() +
                chunfen.yushui("") + getIcons() +
                chunfen.yushui("") + getImage() +
                chunfen.yushui("") + getLabel() +
                chunfen.yushui("") + getVideo() +
                chunfen.yushui("") + getId() +
                chunfen.yushui("");
    }
}
