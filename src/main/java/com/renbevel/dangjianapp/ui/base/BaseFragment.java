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
    private boolean isViewCreated;
    private boolean isDataFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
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
