package com.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.base.R
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Fragment 基类，封装了 Fragment 的基本功能
 * 
 * 功能特点：
 * 1. 使用 DataBinding 进行视图绑定
 * 2. 支持协程作用域（通过 CoroutineScope 接口）
 * 3. 提供 Fragment 可见性管理和生命周期回调
 * 4. 支持 ViewModel 的 Activity 级别和 Fragment 级别作用域
 * 5. 支持懒加载机制
 * 6. 统一的状态栏样式管理
 *
 * @param T 对应的 DataBinding 类型
 */
abstract class SimpleFragment<T : ViewDataBinding>(@LayoutRes var layoutRes: Int) : Fragment(), CoroutineScope by MainScope(), FragmentVisibility {

    /** DataBinding 实例，用于视图绑定 */
    lateinit var binding: T

    /** Activity 级别的 ViewModel 提供者 */
    private var activityProvider: ViewModelProvider? = null
    
    /** Fragment 级别的 ViewModel 提供者 */
    private var fragmentProvider: ViewModelProvider? = null

    /**
     * 获取 Activity 级别的 ViewModel
     * @param modelClass ViewModel 类
     * @return ViewModel 实例
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            // Scoped to the host activity, so fragments in the same activity share these
            // ViewModels; requireActivity throws if the fragment is detached.
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * 获取 Fragment 级别的 ViewModel
     * @param modelClass ViewModel 类
     * @return ViewModel 实例
     */
    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        // Scoped to this fragment alone, apart from the activity-level provider above.
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    /**
     * 初始化视图的抽象方法
     * 子类必须实现此方法来完成视图初始化工作
     */
    abstract fun initView()

    /** Fragment 可见性标志 */
    private var mIsFragmentVisible = false

    /** 是否为 Fragment 首次可见标志，用于触发 lazyLoad() */
    private var mIsFragmentVisibleFirst = true

    /**
     * 判断子 Fragment 可见性
     * 遍历子 Fragment 并调用其 determineFragmentVisible 方法
     */
    private fun determineChildFragmentVisible() {
        // Only children that are SimpleFragment are told, so the visibility state moves down the
        // fragment tree.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentVisible()
            }
        }
    }

    /**
     * 判断子 Fragment 不可见性
     * 遍历子 Fragment 并调用其 determineFragmentInvisible 方法
     */
    private fun determineChildFragmentInvisible() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentInvisible()
            }
        }
    }

    /**
     * 判断 Fragment 是否可见
     * 
     * 可见性条件：
     * 1. 父Fragment可见（如果存在父Fragment）
     * 2. Fragment处于resumed状态
     * 3. Fragment未隐藏
     * 4. Fragment可见（getUserVisibleHint()为true）
     * 5. 之前是不可见状态
     */
    private fun determineFragmentVisible() {
        var isParentVisible = true
        // A child whose SimpleFragment parent is not visible stays invisible, even if it is
        // resumed and shown itself.
        this.parentFragment?.let {
            if (it is SimpleFragment<*>) {
                isParentVisible = it.isVisibleToUser()
            }
        }
        if (!isParentVisible) return

        // All four conditions must hold, and the mIsFragmentVisible check stops repeat callbacks
        // when onResume, onHiddenChanged and setUserVisibleHint all fire for one change.
        if (isResumed() && !isHidden() && getUserVisibleHint() && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            // lazyLoad runs once per instance, on the first visible transition, before
            // doFragmentVisible.
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                lazyLoad()
            }
            // Children are checked after this fragment is marked visible, since they read
            // isVisibleToUser on their parent.
            doFragmentVisible()
            determineChildFragmentVisible()
        }
    }

    /**
     * 将 Fragment 标记为不可见
     * 
     * 仅在之前是可见状态时生效，并同步通知子 Fragment
     */
    private fun determineFragmentInvisible() {
        // Only a visible-to-invisible change calls doFragmentHide, so repeat hide events do
        // nothing.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    /**
     * 判断 Fragment 是否对用户可见
     * @return true 如果 Fragment 对用户可见
     */
    override fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    /**
     * 懒加载方法
     * 子类可以重写此方法实现首次可见时的加载逻辑
     */
    open fun lazyLoad() {}

    /**
     * Fragment 可见时的回调
     * 子类可以重写此方法
     */
    open fun doFragmentVisible() {}

    /**
     * Fragment 不可见时的回调
     * 子类可以重写此方法
     */
    open fun doFragmentHide() {}

    /**
     * 创建 Fragment 视图
     * 1. 创建并绑定 DataBinding
     * 2. 设置生命周期所有者
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToRoot false because the FragmentManager attaches the
        // returned root. A view recreated from the back stack first unbinds the old binding.
        if (this::binding.isInitialized) binding.unbind()
        binding = DataBindingUtil.inflate(inflater, this.layoutRes, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Fragment 销毁时的清理工作
     * 1. 解绑 DataBinding
     * 2. 取消协程
     */
    override fun onDestroy() {
        // Cleanup runs in onDestroy rather than onDestroyView, so the binding stays live while the
        // fragment sits on the back stack.
        binding.unbind()
        cancel()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    /**
     * Fragment 暂停时的处理
     */
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    /**
     * Fragment 恢复时的处理
     */
    override fun onResume() {
        super.onResume()
        // Visibility is checked after super.onResume so that isResumed() already reads true.
        determineFragmentVisible()
    }

    /**
     * Fragment 视图创建完成时的处理
     * 自动调用 initView() 方法
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after onCreateView has set binding, so subclasses can use it safely.
        initView()
    }

    /**
     * Fragment 可见性改变时的处理
     * @param isVisibleToUser 是否可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The superclass is called first so getUserVisibleHint() already holds the new value when
        // visibility is checked.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    /**
     * 设置状态栏样式
     * @param dark 是否使用深色状态栏文字
     */
    fun setStatusBarDarkFont(dark: Boolean) {
        ImmersionBar.K2(this)
            .y2()
            .a1(false)
            .V1(R.color.transparent)
            .j2(dark, 0.2f)
            .v0()
    }
}
