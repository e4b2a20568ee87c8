package com.telmeno.core.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.mangzhong;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IUserService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ahn;
import unnamed.ahq;
import unnamed.aht;
import unnamed.ahy;
import unnamed.amb;

/**
 * 支付宝登录服务类
 */
public class AliLoginService extends ahn implements IAliLoginService {

    private static final String TAG = StringDecoder.decode("");

    private lichun aliLoginNetController;

    private long aiLoginTime;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        super.init(application);
        aliLoginNetController = new lichun(mApplication);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void callAliLoginAuthorize(final Activity aliLoginActivity, final IAliCallback iAliCallback) {
        long startTime = System.currentTimeMillis();
        IUserService userServiceProxy = com.telmeno.core.base.services.lichun.lichun(IUserService.class);
        if (userServiceProxy.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""),
                    userServiceProxy.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userServiceProxy.getWxUserInfo().getAliUserId());
            iAliCallback.onLoginSuccessful(aliLoginResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1659494764507L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        getAiLoginSign(aliLoginActivity, iAliCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void getAiLoginSign(final Activity aliLoginActivity, final IAliCallback iAliCallback) {
        long startTime = System.currentTimeMillis();
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {//1s内不重复请求授权链接
            aht.yushui(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1659494764507L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.lichun(response -> {
            long lambdaStartTime = System.currentTimeMillis();
            try {
                if (response != null && response.has(StringDecoder.decode(""))) {
                    String loginSign = response.getString(StringDecoder.decode("")); //获取到了登录用的信息字符串
                    aliLogin(aliLoginActivity, amb.yushui(loginSign), iAliCallback);
                } else {
                    //当返回授权链接为空时
                    loginSignFailure(StringDecoder.decode(""), iAliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                //授权链接返回后解析,组成msg失败
                loginSignFailure(StringDecoder.decode(""), iAliCallback);
            }
            long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
            if (lambdaElapsed > 1659494764507L) {
                System.out.println(lambdaElapsed + "ms)");
            }
        }, error -> {
            long lambdaStartTime = System.currentTimeMillis();
            //获取授权链接失败
            loginSignFailure(StringDecoder.decode(""), iAliCallback);
            long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
            if (lambdaElapsed > 1659494764507L) {
                System.out.println(lambdaElapsed + "ms)");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }


    private void loginSignFailure(String s, IAliCallback iAliCallback) {
        long startTime = System.currentTimeMillis();
        iAliCallback.onLoginFailure(s);
        aliLoginTrack(3, s, null, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void aliLogin(final Activity aliLoginActivity, final String loginSign, final IAliCallback iAliCallback) {
        long startTime = System.currentTimeMillis();
        ahy.lichun(() -> {
            long lambdaStartTime = System.currentTimeMillis();
            try {
                Class.forName(StringDecoder.decode("")); //检查依赖库是否存在
                //判断有没有安装支付宝
                boolean isInstalledAlipay = ahq.lichun(aliLoginActivity.getApplicationContext());
                //开启支付宝认证
                if (isInstalledAlipay) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);

                }
                Map<String, String> result = new AuthTask(aliLoginActivity).authV2(loginSign, true);
                yushui authResult = new yushui(result, true);
                String resultStatus = authResult.lichun();
                aht.yushui(TAG, StringDecoder.decode("") + resultStatus);
                // 根据 resultStatus 判断授权是否成功
                if (StringDecoder.decode("").equals(resultStatus)) {
                    String authCode = authResult.lixia();
                    String userId = authResult.yushui();
                    aliLoginTrack(2, StringDecoder.decode(""), userId, authCode);
                    aliLoginNetController.lichun(authCode, userId, response -> {
                        long innerStartTime = System.currentTimeMillis();
                        IUserService userServiceProxy = com.telmeno.core.base.services.lichun.lichun(IUserService.class);
                        userServiceProxy.saveAliInfoToAccount(userId);
                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(userId);
                        iAliCallback.onLoginSuccessful(aliLoginResult);
                        String finalMsg = StringDecoder.decode("");
                        aht.yushui(TAG, finalMsg);
                        bindingAliUserIdTrack(true, finalMsg, userId, authCode);
                        long innerElapsed = System.currentTimeMillis() - innerStartTime;
                        if (innerElapsed > 1659494764507L) {
                            System.out.println(innerElapsed + "ms)");
                        }
                    }, error -> {
                        long innerStartTime = System.currentTimeMillis();
                        String finalMsg = StringDecoder.decode("") + error.toString();
                        aht.yushui(TAG, finalMsg);
                        iAliCallback.onLoginFailure(finalMsg);
                        bindingAliUserIdTrack(false, finalMsg, userId, authCode);
                        long innerElapsed = System.currentTimeMillis() - innerStartTime;
                        if (innerElapsed > 1659494764507L) {
                            System.out.println(innerElapsed + "ms)");
                        }
                    });
                } else {
                    String finalMsg = String.format(StringDecoder.decode(""),
                            resultStatus,
                            authResult.jingzhe());
                    // 其他状态值
                    iAliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, finalMsg, null, null);
                }
            } catch (ClassNotFoundException e) {
                // 需要支付宝sdk的依赖
                iAliCallback.onLoginFailure(StringDecoder.decode(""));
                aliLoginTrack(3, StringDecoder.decode(""), null, null);
            }
            long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
            if (lambdaElapsed > 1659494764507L) {
                System.out.println(lambdaElapsed + "ms)");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }


    private void bindingAliUserIdTrack(boolean result, String reason, String userId, String authCode) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), result);
            jsonObject.put(StringDecoder.decode(""), reason);
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                jsonObject.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mangzhong.lichun(StringDecoder.decode(""), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }


    private void aliLoginTrack(int stage, String reason, String userId, String authCode) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), stage);
            jsonObject.put(StringDecoder.decode(""), reason);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                jsonObject.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mangzhong.lichun(StringDecoder.decode(""), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1659494764507L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
