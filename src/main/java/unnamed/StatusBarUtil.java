package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * 状态栏工具类
 * 提供状态栏相关的各种功能，包括高度获取、样式设置、沉浸式效果等
 */
public class StatusBarUtil {
    
    /** 默认状态栏高度(dp) */
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    
    /** 缓存的状态栏高度 */
    private static int cachedStatusBarHeight = 0;
    
    /**
     * 获取状态栏资源高度
     * @param resources 资源对象
     * @return 状态栏高度(px)，失败返回-1
     */
    private static int getStatusBarHeightResource(Resources resources) {

        long startTime = System.currentTimeMillis();
        int id = resources.getIdentifier(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        int result = -1;
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
                return result;
    }

    /**
     * 将状态栏高度应用到视图
     * @param context 上下文
     * @param view 目标视图
     */
    public static void applyStatusBarHeightToView(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            int height = getStatusBarHeight(context.getResources());

            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }

    /**
     * 获取状态栏高度(px)
     * @param resources 资源对象
     * @return 状态栏高度(px)
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        if (resources == null) {
            int defaultHeight = getDefaultStatusBarHeight();

            long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
                    return defaultHeight;
        }
        //通过反射获取资源ID并读取高度
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> c = Class.forName(com.common.game.StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(com.common.game.StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightResource(resources);
        }
        //兼容处理
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int result = cachedStatusBarHeight;

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
                return result;
    }

    /**
     * 设置状态栏图标为深色
     * 注：6.0及以上版本可使用
     * @param activity 目标Activity
     */
    public static void setLightStatusBarIcons( Activity activity) {

        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            // 设置 状态栏图标为黑色和字体
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }

    /**
     * 设置状态栏颜色
     * @param activity 目标Activity
     * @param dark 是否使用深色状态栏图标
     * @param light6DarkColor 6.0以上版本状态栏颜色
     * @param light6SoftColor 6.0以下版本状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean dark, int light6DarkColor, int light6SoftColor) {
        long startTime = System.currentTimeMillis();

        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(light6DarkColor);
                if (dark) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(light6SoftColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                //创建状态栏的管理实例
                WindowTintHelper tintHelper = new WindowTintHelper(activity);
                //激活状态栏设置
                tintHelper.setStatusBarTintEnabled(true);
                tintHelper.setStatusBarTintColor(light6SoftColor);
            } catch (Exception e) {

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }

    /**
     * 设置状态栏图标颜色
     * @param activity 目标Activity
     * @param dark 为false时使用深色状态栏图标
     */
    public static void setStatusBarTint(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            return;
        }
        int color = !dark ? 0x33000000 : 0x00000000;
        setStatusBarColor(activity, !dark, 0, color);
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }

    /**
     * 获取状态栏高度，如果不支持则返回0
     * @param res 资源对象
     * @return 状态栏高度
     */
    public static int getStatusBarHeightOrZero(Resources res) {
        long startTime = System.currentTimeMillis();
        int statusBar = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar = getStatusBarHeight(res);
        }
        long elapsed = System.currentTimeMillis() - startTime;
             if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
                        return statusBar;
    }

    /**
     * 设置全屏透明状态栏
     * @param activity 目标Activity
     */
    public static void setTransparentStatusBar(Activity activity) {

        long startTime = System.currentTimeMillis();
        if(null == activity){
            long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            return;
        }
        Window window = activity.getWindow();
        if(null == window){
            long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }
    /**
     * 设置透明状态栏
     * @param window 目标Window
     */
    public static void setTranslucentWindowFlags(Window window) {
        long startTime = System.currentTimeMillis();
        // 常规透明状态栏代码
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
            }

    /**
     * 获取默认状态栏高度(px)
     * @return 默认状态栏高度
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(DEFAULT_STATUS_BAR_DP);
        long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675306144722L) System.out.println(elapsed + "ms)");
                return result;
    }
}
