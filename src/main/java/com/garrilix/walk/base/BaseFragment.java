/*
 * Base for fragments. It gives subclasses a pageName field and a check that lets late async
 * callbacks skip UI work once the hosting activity is gone or going.
 */
package com.garrilix.walk.base;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.components.SimpleImmersionFragment;

/**
 * 页面基类: SimpleImmersionFragment 在页面可见时调用子类的 initImmersionBar()
 */
public abstract class BaseFragment extends SimpleImmersionFragment {

    protected String pageName;

    /**
     * 页面已失效: 没有 Activity, 或 Activity 正在结束或已销毁
     */
    protected boolean isPageInvalid() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
