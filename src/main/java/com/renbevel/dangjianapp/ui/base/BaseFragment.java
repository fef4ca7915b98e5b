/*
 * Base for fragments that fetch data lazily. The root view is inflated and bound once per fragment
 * instance and handed back again on later onCreateView calls. Visibility signals from a ViewPager
 * (setUserVisibleHint) and from show/hide transactions (onHiddenChanged) both funnel into
 * prepareFetchData, alongside onActivityCreated. Destroying the view resets both flags, so the
 * next view fetches again. onDestroy releases the cached view and the bindings.
 */
package com.renbevel.dangjianapp.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbevel.dangjianapp.ui.mine.activity.LoginContainerActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    /**
     * True from onActivityCreated until onDestroyView; before that, visibility changes cannot
     * start a fetch.
     */
    private boolean isViewCreated;
    /**
     * Prevents a second fetch for the same view; cleared in onDestroyView.
     */
    private boolean isDataFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 视图只建一次：页面分离后再附着时沿用原视图，initViews 每个实例只执行一次（与 onDestroy 成对）
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        prepareFetchData();
    }

    /** 第一次可见时加载数据 */
    private void prepareFetchData() {
        // Example: in MainActivity, a newly added tab is visible and not hidden, so its fetch runs
        // from onActivityCreated. Later show and hide calls find isDataFetched already true and do
        // nothing.
        if (isViewCreated && !isDataFetched && getUserVisibleHint() && !isHidden()) {
            isDataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataFetched = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected boolean islogin() {
        return (boolean) SharePrefrenceUtils.get(getContext(), "islogin", false);
    }

    /** 需要登录的页面：未登录时先去登录 */
    protected void startActivityRouter(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), islogin() ? cls : LoginContainerActivity.class));
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void lazyFetchData();
}
