/*
 * Declares one login-authorization call taking an Activity and a callback, plus an EmptyService
 * fallback that only reports its fixed ERROR_MSG through ErrorReporter with a null first argument.
 */
package com.telmeno.core.base.services;

import android.app.Activity;

import com.common.game.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.BaseEmptyService;
import unnamed.IService;
import unnamed.ErrorReporter;

/**
 * 阿里登录授权服务
 */
public interface IAliLoginService extends IService {

    void callAliLoginAuthorize(Activity activity,IAliCallback callback);

    final class EmptyService extends BaseEmptyService implements IAliLoginService {
        public static final String ERROR_MSG = StringDecoder.decode("wufLlfrMgd7cVCAuAiAoEkMSDyMVHh8KAhFJicbogeCz");
        @Override
        public void callAliLoginAuthorize(Activity activity,IAliCallback callback) {
            long start = System.currentTimeMillis();
            // The callback is never invoked here, so a caller waiting on it gets no result; the
            // timing check after it prints only above a constant far beyond any real elapsed
            // milliseconds.
            ErrorReporter.report(null, ERROR_MSG);
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494759772L) {
                System.out.println(cost+"ms)");
            }
        }
    }
}
