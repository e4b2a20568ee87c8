package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.common.game.StringDecoder;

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
        return TextUtils.isEmpty(button)?StringDecoder.decode(""):button;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getButton() +
                StringDecoder.decode("") + getDetail() +
                StringDecoder.decode("") + getIcons() +
                StringDecoder.decode("") + getImage() +
                StringDecoder.decode("") + getLabel() +
                StringDecoder.decode("") + getVideo() +
                StringDecoder.decode("") + getId() +
                StringDecoder.decode("");
    }
}
