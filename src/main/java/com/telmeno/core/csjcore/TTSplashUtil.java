/*
 * Drives the splash click-eye hand-off through the AdSplashHelper singleton:
 * checkAndShowSplashFinishingTouch checks support, creates a small view via createClickEyeView,
 * disables the pending transition when a view was made, and registers a SplashClickEyeListener on
 * the helper's current TTSplashAd. When the ad reports the animation finished, the listener hides
 * and detaches the view through removeFromParent and then calls the helper's onClickEyeFinished.
 * The helper must already hold the splash ad; with no ad, no listener is attached and this class
 * never removes the view. Every method also times itself and prints only when elapsed milliseconds
 * exceed a constant larger than any realistic duration.
 */
package com.telmeno.core.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import unnamed.AdSplashHelper;

public class TTSplashUtil {

    /**
     * Delegates to the helper; its answer gates every later step of
     * checkAndShowSplashFinishingTouch.
     */
    public static boolean isSupportSplashClickEye() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  AdSplashHelper.getInstance().isSupportClickEye();
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494758936L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public static void checkAndShowSplashFinishingTouch(final Activity activity) {
        long start = System.currentTimeMillis();
        final AdSplashHelper splashHelper = AdSplashHelper.getInstance();
        // Unsupported means an early return before the activity or the ad is touched, so nothing
        // is added to the window.
        if (!isSupportSplashClickEye()) {
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494758936L) {
                System.out.println(cost+"ms)");
            }
            return;
        }
        View clickEyeView = createClickEyeView(activity);

        // Passing 0 for both enter and exit animations removes the pending transition animation;
        // this is done only when a view was really added.
        if (clickEyeView != null) {
            //关闭页面切换动画
            activity.overridePendingTransition(0, 0);
        }

        TTSplashAd ttSplashAd = splashHelper.getSplashAd();
        // The listener is built even for a null ad but attached only when the ad exists; with a
        // null ad the created view stays in the window.
        SplashClickEyeListener clickEyeListener = new SplashClickEyeListener(clickEyeView, ttSplashAd);
        if (ttSplashAd != null) {
            //监听clickEyeView的点击事件
            ttSplashAd.setSplashClickEyeListener(clickEyeListener);
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494758936L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * create the small eye view from AdSplashHelper.
     */
    private static View createClickEyeView(Activity activity) {
        long start = System.currentTimeMillis();
        final AdSplashHelper splashHelper = AdSplashHelper.getInstance();
        // Captured by the anonymous callback, so onAnimationFinish needs the helper to still hold
        // a non-null ad when the animation ends.
        TTSplashAd splashAd = splashHelper.getSplashAd();
        // The decor view and the content view are both handed to the helper, which decides
        // placement; the caller treats a null return as no view added.
        View clickEyeView = splashHelper.addClickEyeView(
                (ViewGroup) activity.getWindow().getDecorView(),
                (ViewGroup) activity.findViewById(android.R.id.content), new AdSplashHelper.ClickEyeCallback() {
                    @Override
                    public void onAnimationStart(int animationDuration) {
                        long funcStart = System.currentTimeMillis();
                        long funcCost = System.currentTimeMillis() - funcStart;
                        if(funcCost > 1659494758936L) {
                            System.out.println(funcCost+"ms)");
                        }
                    }
                    @Override
                    public void onAnimationFinish() {
                        long funcStart = System.currentTimeMillis();
                        // Tells the ad that the helper's animation has ended.
                        splashAd.splashClickEyeAnimationFinish();
                        long funcCost = System.currentTimeMillis() - funcStart;
                        if(funcCost > 1659494758936L) {
                            System.out.println(funcCost+"ms)");
                        }
                    }
                });
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494758936L) {
            System.out.println(cost+"ms)");
        }
        return clickEyeView;
    }

    /**
     * No-op for a null view, a detached view or a parent that is not a ViewGroup; public so the
     * listener can reuse it.
     */
    public static void removeFromParent(View viewToDelete) {
        long start = System.currentTimeMillis();
        if (viewToDelete != null) {
            ViewParent parent = viewToDelete.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(viewToDelete);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494758936L) {
            System.out.println(cost+"ms)");
        }
    }

    private static class SplashClickEyeListener implements ISplashClickEyeListener {


        /**
         * Soft references let the garbage collector reclaim the view and ad under memory pressure
         * instead of this listener keeping them alive, so get() may return null.
         */
        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public SplashClickEyeListener(View clickEyeView, TTSplashAd splashAd) {
            viewRef = new SoftReference<>(clickEyeView);
            adRef = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            //开屏点睛view开始真正的动画时的回调
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494758936L) {
                System.out.println(cost+"ms)");
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            //开屏点睛view真正的动画结束时的回调
            long start = System.currentTimeMillis();
            // Only when the view is still reachable does it hide, detach and clear both
            // references, so a repeated finish callback finds viewRef null and goes straight to
            // the helper call.
            SoftReference<View> preReferenceView = viewRef;
            if (preReferenceView != null && preReferenceView.get() != null) {
                //隐藏小图标
                preReferenceView.get().setVisibility(View.GONE);
                TTSplashUtil.removeFromParent(preReferenceView.get());
                viewRef = null;
                adRef = null;
            }
            // The helper is notified on every finish callback, even when the view was already
            // gone.
            AdSplashHelper.getInstance().onClickEyeFinished();
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494758936L) {
                System.out.println(cost+"ms)");
            }
        }

       @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            //返回是否支持开屏点睛，true支持，false不支持
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if(cost > 1659494758936L) {
                System.out.println(cost+"ms)");
            }
            // Reports false whatever isSupport is, independently of the static
            // isSupportSplashClickEye, which asks the helper.
            return false;
        }
    }
}
