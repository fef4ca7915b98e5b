/*
 * Hosts three child list screens in a ViewPager under a segmented tab strip and handles the action
 * icon that leads to publishing. initViews registers the fragment on the default EventBus, builds
 * the pager and wires the tab strip and pager to follow each other; onDestroy unregisters it.
 * Tapping the icon while logged in checks the stored ID card number: if it is empty, a dialog
 * collects one, changeData posts it with the stored user id and phone number, and onSucceed saves
 * the returned number and opens the publish screen. Bus events can switch the visible page or
 * refresh the pager adapter.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.User;
import com.renbevel.dangjianapp.database.bean.UserBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.common.adapter.TabPagerAdapter;
import com.renbevel.dangjianapp.ui.moments.activity.MomPubActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.IDDialog;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentFragment extends BaseFragment implements HttpListener<String>{

    public static final String TAG = "MomentFragment";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.tablayout)
    protected SegmentTabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
    /**
     * Tab labels by position; their order must match the fragments added in initFragments, since
     * the tab strip and the pager share the same indices.
     */
    private String[] mTitles = {"身边正能量", "会议公开", "志愿者活动"};
    private TabPagerAdapter homePagerAdapter;
    private String userid;

    public static MomentFragment newInstance() {
        MomentFragment momentFragment = new MomentFragment();
        Bundle bundle = new Bundle();
        momentFragment.setArguments(bundle);
        return momentFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moment;
    }
    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; onEventThread receives events only while the
        // fragment is registered.
        EventBus.getDefault().register(this);
        title.setText("支部生活");
        tabLayout.setTabData(mTitles);
        initFragments();
        // Tab selection moves the pager and page selection moves the tab strip, so either control
        // keeps the other on the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EnergyFragment.newInstance());
        fragments.add(MeetOpenFragment.newInstance());
        fragments.add(ActOpenFragment.newInstance());
        homePagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(homePagerAdapter);
        // With only three pages, a limit of 5 keeps every child fragment attached, so each list
        // keeps its loaded rows when the user switches tabs.
        viewpager.setOffscreenPageLimit(5);
    }
    /**
     * Runs on the main thread. The event's what value doubles as the page index, so what 1 shows
     * the second page; what 4 asks the pager adapter to refresh its pages; other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(MessageEvent e) {
        if (e.getWhat()==1) {
            LogUtils.d("StudyFragment", e + "");
            viewpager.setCurrentItem(e.getWhat());
        }else if(e.getWhat()==4){
            homePagerAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Posts the entered ID number with the user id and phone number from preferences, a missing
     * preference being sent as an empty string. The reply arrives in onSucceed under USERCHANGE.
     */
    private void changeData(String ID) {
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        String path = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.USER_CHANGE;
        String tel = (String) SharePrefrenceUtils.get(getContext(), "tel", "");
        Request<String> request = NoHttp.createStringRequest(path, RequestMethod.POST);
        request.add("userId", userid);
        request.add("telNo", tel);
        request.add("identificatialNumber", ID);
        CallServer.getInstance().request(Constants.USERCHANGE, request, getContext(), this, false, true);
    }
    @OnClick({ R.id.fl_comment_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment_icon:
                // Only a logged-in user is checked for a stored ID card; when not logged in, the
                // publish screen is opened directly as well.
                if(islogin()){
                    // An empty or absent IDCard preference brings up the dialog instead of opening
                    // the publish screen.
                    if (TextUtils.isEmpty((String) SharePrefrenceUtils.get(getContext(),"IDCard",""))) {
                        new IDDialog(getContext())
                                .setButtonText("是", "否")
                                .setTitle("提示")
                                .setContent("发布正能量消息需要提供真实身份证,\n请输入身份证号")
                                .setCancelClickListener(new IDDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(IDDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new IDDialog.OnOKClickListener() {
                            @Override
                            public void onClick(IDDialog sweetAlertDialog, String input) {
                                // The typed text is sent as entered; the publish screen opens only
                                // after the server accepts it.
                                changeData(input);
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                    }else {
                        startActivityRouter(MomPubActivity.class);
                    }
                }else {
                    startActivityRouter(MomPubActivity.class);
                }
                break;

        }
    }
    @Override
    public void onSucceed(int what, Response<String> response) {
        // Only USERCHANGE replies are handled here; a non-zero result code shows the server
        // message and nothing is stored.
        if(what == Constants.USERCHANGE){
            LogUtils.d(response.get());
            User user = new Gson().fromJson(response.get(), User.class);
            if(user!=null && user.getResult()!=null){
                if (user.getResult().getResultCode()!= 0){
                    ToastUtils.showShort(""+user.getResult().getResultMsg());
                }else {
                    ToastUtils.showShort("修改成功");
                    UserBean userBean = user.getUser();
                    if(userBean!=null){
                        // A null number is stored as an empty string, so the next tap on the icon
                        // shows the dialog again.
                        SharePrefrenceUtils.put(getContext(),"IDCard",userBean.getIdentificatialNumber()==null?"":userBean.getIdentificatialNumber());
                        startActivityRouter(MomPubActivity.class);
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Every failed request, whatever its code, ends in the same fixed toast.
        ToastUtils.showShort("网络错误");
    }
}
