package com.base.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.base.R
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import unnamed.ToastHelper

/**
 * Activity 基类，封装了 Activity 的基本功能
 * 
 * 功能特点：
 * 1. 使用 DataBinding 进行视图绑定
 * 2. 支持协程作用域（通过 CoroutineScope 接口）
 * 3. 统一的状态栏样式管理
 * 4. 便捷的 Toast 显示方法
 * 5. ViewModel 管理
 * 6. 屏幕方向固定为竖屏
 *
 * @param T 对应的 DataBinding 类型
 * @param layoutRes 布局资源ID
 */
abstract class SimpleActivity<T : ViewDataBinding>(@LayoutRes val layoutRes: Int) :
    AppCompatActivity(), CoroutineScope by MainScope() {
        
    /** DataBinding 实例，用于视图绑定 */
    lateinit var binding: T

    /** Activity 级别的 ViewModel 提供者 */
    private var activityProvider: ViewModelProvider? = null

    /**
     * 初始化视图和数据的抽象方法
     * 子类必须实现此方法来完成初始化工作
     * @param bundle 可能的 Activity 重建信息
     */
    abstract fun initView(bundle: Bundle?)

    /**
     * 获取 Activity 级别的 ViewModel
     * @param modelClass ViewModel 类
     * @return ViewModel 实例
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        // The provider is created on first use and reused, so repeated calls return the same
        // ViewModel for the activity's lifetime.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * ContentView 创建前的准备工作
     * 子类可以重写此方法进行初始化
     */
    protected open fun beforeContentView() {}

    /**
     * Activity 创建时的处理
     * 1. 固定屏幕方向为竖屏
     * 2. 设置 DataBinding
     * 3. 初始化视图和数据
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate but before the layout is set, so subclasses can prepare state
        // the binding or window needs.
        beforeContentView()
        try {
            // The portrait lock is skipped on API 26 only, and any exception from setting it is
            // swallowed so creation carries on.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }

        // The binding must be set before initView, which subclasses use to reach the views.
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Sets this activity as lifecycle owner so LiveData bound in the layout updates only while
        // it is active.
        binding.lifecycleOwner = this
        initView(savedInstanceState)
    }

    /**
     * Activity 销毁时的清理工作
     * 1. 解绑 DataBinding
     * 2. 取消协程
     */
    override fun onDestroy() {
        // Unbinds before cancelling the MainScope and before super.onDestroy, so bindings stop
        // first; binding must already be set or this throws.
        binding.unbind()
        cancel()
        super.onDestroy()
    }

    /**
     * 设置状态栏样式
     * @param dark 是否使用深色状态栏文字
     * 统一的状态栏样式管理，支持透明状态栏
     */
    protected fun setStatusBarDarkFont(dark: Boolean) {
        // A transparent status bar, with dark text chosen by the caller; 0.2f is passed to the
        // same call as that flag.
        ImmersionBar.E2(this)
            .y2()
            .a1(false)
            .V1(R.color.transparent)
            .j2(dark, 0.2f)
            .v0()
    }

    /**
     * 显示 Toast 消息
     * @param msg 要显示的消息内容
     */
    protected fun toast(msg: CharSequence) {
        ToastHelper.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示 Toast 消息（使用字符串资源）
     * @param stringRes 字符串资源ID
     */
    protected fun toast(@StringRes stringRes: Int) {
        ToastHelper.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }
}
