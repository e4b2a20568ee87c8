package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.afb;

public class AdPlanDto implements Serializable {

    @JSONField(name = "planId")
    private String planId;

    @JSONField(name = "prdId")
    private String prdId;

    @JSONField(name = "adType")
    private int adType;

    @JSONField(name = "materialId")
    private String materialId;

    @JSONField(name = "creativeId")
    private String creativeId;

    @JSONField(name = "appName")
    private String appName;

    @JSONField(name = "downloadLink")
    private String downloadLink;

    @JSONField(name = "packageName")
    private String packageName;

    @JSONField(name = "adStyle")
    private int adStyle;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "adTag")
    private String adTag;

    @JSONField(name = "promotionPrdEcpm")
    private double promotionPrdEcpm;

    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    public boolean effectiveDownload() {
        long vStart = System.currentTimeMillis();
        boolean result = !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String makeDownLoadLaunch() {
        long vStart = System.currentTimeMillis();
        // Build default download info from this plan when none was supplied
        if (null == commonAdDownloadInfo) {
            CommonAdDownloadInfo downloadInfo = new CommonAdDownloadInfo();
            downloadInfo.setAppName(appName);
            downloadInfo.setPackageName(packageName);
            downloadInfo.setNeedNotify(false);
            downloadInfo.setDownloadUrl(downloadLink);
            commonAdDownloadInfo = downloadInfo;
        }

        String dtoInfo = JSON.toJSONString(this);

        String result = afb.lichun(StringDecoder.decode(""), dtoInfo);
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getPlanId() {
        long vStart = System.currentTimeMillis();
        String result = planId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getPrdId() {
        long vStart = System.currentTimeMillis();
        String result = prdId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public int getAdType() {
        long vStart = System.currentTimeMillis();
        int result = adType;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getMaterialId() {
        long vStart = System.currentTimeMillis();
        String result = materialId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getCreativeId() {
        long vStart = System.currentTimeMillis();
        String result = creativeId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getAppName() {
        long vStart = System.currentTimeMillis();
        String result = appName;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getDownloadLink() {
        long vStart = System.currentTimeMillis();
        String result = downloadLink;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getPackageName() {
        long vStart = System.currentTimeMillis();
        String result = packageName;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public int getAdStyle() {
        long vStart = System.currentTimeMillis();
        int result = adStyle;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getTitle() {
        long vStart = System.currentTimeMillis();
        String result = title;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getIcon() {
        long vStart = System.currentTimeMillis();
        String result = icon;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getImageUrl() {
        long vStart = System.currentTimeMillis();
        String result = imageUrl;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getRemark() {
        long vStart = System.currentTimeMillis();
        String result = remark;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getAdTag() {
        long vStart = System.currentTimeMillis();
        String result = adTag;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public double getPromotionPrdEcpm() {
        long vStart = System.currentTimeMillis();
        double result = promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        long vStart = System.currentTimeMillis();
        CommonAdDownloadInfo result = commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        long vStart = System.currentTimeMillis();
        StatisticsAdBean result = statisticsAdBean;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void setPlanId(String planId) {
        long vStart = System.currentTimeMillis();
        this.planId = planId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setPrdId(String prdId) {
        long vStart = System.currentTimeMillis();
        this.prdId = prdId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setAdType(int adType) {
        long vStart = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setMaterialId(String materialId) {
        long vStart = System.currentTimeMillis();
        this.materialId = materialId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setCreativeId(String creativeId) {
        long vStart = System.currentTimeMillis();
        this.creativeId = creativeId;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setAppName(String appName) {
        long vStart = System.currentTimeMillis();
        this.appName = appName;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setDownloadLink(String downloadLink) {
        long vStart = System.currentTimeMillis();
        this.downloadLink = downloadLink;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setPackageName(String packageName) {
        long vStart = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setAdStyle(int adStyle) {
        long vStart = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setTitle(String title) {
        long vStart = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setIcon(String icon) {
        long vStart = System.currentTimeMillis();
        this.icon = icon;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setImageUrl(String imageUrl) {
        long vStart = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setRemark(String remark) {
        long vStart = System.currentTimeMillis();
        this.remark = remark;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setAdTag(String adTag) {
        long vStart = System.currentTimeMillis();
        this.adTag = adTag;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setPromotionPrdEcpm(double promotionPrdEcpm) {
        long vStart = System.currentTimeMillis();
        this.promotionPrdEcpm = promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        long vStart = System.currentTimeMillis();
        this.commonAdDownloadInfo = commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        long vStart = System.currentTimeMillis();
        this.statisticsAdBean = statisticsAdBean;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public String toString() {
        long vStart = System.currentTimeMillis();
        String result = StringDecoder.decode("") + getPlanId() + StringDecoder.decode("") + getPrdId() + StringDecoder.decode("") + getAdType() + StringDecoder.decode("") + getMaterialId() + StringDecoder.decode("") + getCreativeId() + StringDecoder.decode("") + getAppName() + StringDecoder.decode("") + getDownloadLink() + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("") + getAdStyle() + StringDecoder.decode("") + getTitle() + StringDecoder.decode("") + getIcon() + StringDecoder.decode("") + getImageUrl() + StringDecoder.decode("") + getRemark() + StringDecoder.decode("") + getAdTag() + StringDecoder.decode("") + getPromotionPrdEcpm() + StringDecoder.decode("") + getCommonAdDownloadInfo() + StringDecoder.decode("") + getStatisticsAdBean() + StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    protected boolean canEqual(Object other) {
        long vStart = System.currentTimeMillis();
        boolean result = other instanceof AdPlanDto;
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        long vStart = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        }
        if (!(o instanceof AdPlanDto)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final AdPlanDto other = (AdPlanDto) o;
        if (!other.canEqual((Object) this)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        if (this.getAdStyle() != other.getAdStyle()) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$creativeId = this.getCreativeId();
        final Object other$creativeId = other.getCreativeId();
        if (this$creativeId == null ? other$creativeId != null : !this$creativeId.equals(other$creativeId)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$downloadLink = this.getDownloadLink();
        final Object other$downloadLink = other.getDownloadLink();
        if (this$downloadLink == null ? other$downloadLink != null : !this$downloadLink.equals(other$downloadLink)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$adTag = this.getAdTag();
        final Object other$adTag = other.getAdTag();
        if (this$adTag == null ? other$adTag != null : !this$adTag.equals(other$adTag)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        final Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
        if (this$commonAdDownloadInfo == null ? other$commonAdDownloadInfo != null : !this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        final Object this$statisticsAdBean = this.getStatisticsAdBean();
        final Object other$statisticsAdBean = other.getStatisticsAdBean();
        if (this$statisticsAdBean == null ? other$statisticsAdBean != null : !this$statisticsAdBean.equals(other$statisticsAdBean)) {
            long elapsed = System.currentTimeMillis() - vStart;
            if (elapsed > 1659494757460L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public int hashCode() {
        long vStart = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAdStyle();
        final long $promotionPrdEcpm = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        result = result * PRIME + (int) ($promotionPrdEcpm >>> 32 ^ $promotionPrdEcpm);
        final Object $planId = this.getPlanId();
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $downloadLink = this.getDownloadLink();
        result = result * PRIME + ($downloadLink == null ? 43 : $downloadLink.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $adTag = this.getAdTag();
        result = result * PRIME + ($adTag == null ? 43 : $adTag.hashCode());
        final Object $commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        result = result * PRIME + ($commonAdDownloadInfo == null ? 43 : $commonAdDownloadInfo.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + ($statisticsAdBean == null ? 43 : $statisticsAdBean.hashCode());
        long elapsed = System.currentTimeMillis() - vStart;
        if (elapsed > 1659494757460L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
