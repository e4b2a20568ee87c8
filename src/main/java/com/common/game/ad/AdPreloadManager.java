package com.common.game.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.base.widget.AdBigTipsView;
import com.base.widget.AdTipsView;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.IAdListenerExt;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ThreadUtils;

import wendu.dsbridgex5.yushui;

public class AdPreloadManager {
    private Activity activity;
    private PreloadVideoAdSupport videoAdSupport;
    private AdTipsView tipsView; //提示图

    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    // true once the ad of a position has loaded and can be shown
    HashMap<String,Boolean> readyStates = new HashMap<>();
    // true while a load request for a position is pending
    HashMap<String,Boolean> requestStates = new HashMap<>();

    HashMap<String, String> bigTipTexts = new HashMap<>();
    HashMap<String, String> tipTexts = new HashMap<>();
    private static final String TAG= StringDecoder.decode("");

    private AdBigTipsView bigTipsView;
    private boolean isDestroyed;

    public AdPreloadManager(Activity context){
        activity = context;
        videoAdSupport = new PreloadVideoAdSupport(context);
    }


    private void showAd(final AdWorkerExt adWorkerExt){
        if(isDestroyed){
            return;
        }
        adWorkerExt.show(activity);
    }

    public void updateTips(JSONObject jsonObject) throws JSONException {
        if(adWorkers == null){
            return;
        }
        String adPosition = jsonObject.optString(StringDecoder.decode(""));
        String bigTip = jsonObject.optString(StringDecoder.decode(""));
        String tip = jsonObject.optString(StringDecoder.decode(""));
        if(!TextUtils.isEmpty(bigTip)) {
            bigTipTexts.put(adPosition, bigTip);
        }else{
            bigTipTexts.remove(adPosition);
        }

        if(!TextUtils.isEmpty(tip)){
            tipTexts.put(adPosition,tip);
        }else{
            tipTexts.remove(adPosition);
        }
        final AdWorkerExt adWorker = adWorkers.get(adPosition);
        AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),TAG);
        if(adWorker != null && readyStates.get(adPosition).booleanValue()){
            ThreadUtils.runOnUiThread(() -> showAd(adWorker), false);
        }

    }



    public void destroy() {
        isDestroyed = true;

        Set<String> adPositions = adWorkers.keySet();
        for (String adPosition : adPositions) {
            AdWorkerExt adWorkerExt = adWorkers.get(adPosition);
            if (adWorkerExt != null) {
                adWorkerExt.destroy();
            }
        }

        adWorkers.clear();
        requestStates.clear();
        readyStates.clear();
        bigTipTexts.clear();
        tipTexts.clear();
    }

    public void preload(JSONObject adInfo,final AdStatusCallback adListener) throws JSONException {
        if(adInfo == null || adWorkers == null){
            return;
        }
        final String adPosition = adInfo.optString(StringDecoder.decode(""));
        JSONObject callbackInfo = new JSONObject();
        callbackInfo.put(StringDecoder.decode(""),adPosition);
        if(requestStates.containsKey(adPosition) && requestStates.get(adPosition).booleanValue()){
            return;
        }
        AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),TAG);
        AdWorkerExt adWorker = adWorkers.get(adPosition);

        if(adWorker == null) {
            readyStates.put(adPosition,false);
            IAdListenerExt adListenerExt = new IAdListenerExt() {
                @Override
                public void onAdLoaded() {
                    requestStates.put(adPosition,false);
                    readyStates.put(adPosition,true);
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),1);
                        AdWorkerExt adWorkerExt = adWorkers.get(adPosition);
                        if(adWorkerExt != null && adWorkerExt.getAdInfo() != null){
                            callbackInfo.put(StringDecoder.decode(""),adWorkerExt.getAdInfo().getReportData());
                            if(adWorkerExt.getSucceedLoader() != null){
                                AppLogger.INSTANCE.log(StringDecoder.decode("")+adWorkerExt.getSucceedLoader().getPositionId(),StringDecoder.decode(""));
                            }
                        }
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),2);
                        adListener.onStatus(callbackInfo.toString());
                        requestStates.put(adPosition,false);
                        readyStates.put(adPosition,false);
                        adWorkers.remove(adPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),3);
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    AdWorkerExt adWorkerExt = adWorkers.get(adPosition);
                    try {
                        callbackInfo.put(StringDecoder.decode(""),4);
                        adListener.onStatus(callbackInfo.toString());
                        readyStates.put(adPosition,false);
                        adWorkers.remove(adPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (adWorkerExt != null && adWorkerExt.getAdInfo() != null && adWorkerExt.getAdInfo().getSourceType() == AdSourceType.REWARD_VIDEO) {
                        if (tipsView == null) {
                            tipsView = new AdTipsView(activity);
                        }
                        if(tipTexts.containsKey(adPosition)){
                            tipsView.show(tipTexts.get(adPosition));
                        }else{
                            tipsView.showDefault();
                        }
                        if(bigTipTexts.containsKey(adPosition)){
                            if(bigTipsView == null){
                                bigTipsView = new AdBigTipsView(activity);
                            }
                            bigTipsView.show(HtmlCompat.fromHtml(bigTipTexts.get(adPosition), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        }
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),5);
                        adListener.onStatus(callbackInfo.toString());
                        readyStates.put(adPosition,false);
                        adWorkers.remove(adPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),5);
                        adListener.onStatus(callbackInfo.toString());
                        readyStates.put(adPosition,false);
                        adWorkers.remove(adPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),6);
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(tipsView != null){
                        tipsView.hide();
                    }
                    if(bigTipsView != null){
                        bigTipsView.hide();
                    }
                    bigTipTexts.remove(adPosition);
                    tipTexts.remove(adPosition);
                }

                @Override
                public void onAdExtraReward(ExtraRewardInfo adRewardItem) {

                }

                @Override
                public void onVideoFinish() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),7);
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),9);
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    AppLogger.INSTANCE.log(adPosition+StringDecoder.decode(""),StringDecoder.decode(""));
                    try {
                        callbackInfo.put(StringDecoder.decode(""),8);
                        adListener.onStatus(callbackInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            };

            if(videoAdSupport.isPreloaded(adPosition)){
                AdWorkerExt adWorkerExt = videoAdSupport.getAdWorker(adPosition);
                requestStates.put(adPosition,true);
                adWorkers.put(adPosition,adWorkerExt);
                videoAdSupport.setAdListener(adPosition,adListenerExt);
                videoAdSupport.reload(adPosition);
            }else{
                AdWorkerExt adWorkerExt = new AdWorkerExt(activity,new SceneAdRequest(adPosition), null, adListenerExt);
                requestStates.put(adPosition,true);
                adWorkers.put(adPosition,adWorkerExt);
                adWorkerExt.load();
            }
        }
    }

    public void bindHandler(String adPosition, final yushui handler) {
        videoAdSupport.bindHandler(adPosition, handler);
    }

    public void reload(String adPosition) {
        videoAdSupport.reload(adPosition);
    }
}
