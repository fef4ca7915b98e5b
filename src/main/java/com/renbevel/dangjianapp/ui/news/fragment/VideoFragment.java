/*
 * Shows a channel's videos in a two-column grid with pull-to-refresh and load-more, and starts a
 * player screen when a video is tapped. The base fragment's lazy fetch starts an automatic
 * refresh. That refresh reads the user id from shared preferences and requests page 0 of the
 * picture/video endpoint, while reaching the end of the list requests the page held in the page
 * field. Responses come back through onSucceed or onFailed and are told apart by two Constants
 * what codes. The mode field, set by the last refresh or load-more callback, picks which
 * refresh-layout animation to close.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.database.bean.PicVideoList;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.news.activity.LocalVideoActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebVideoActivity;
import com.renbevel.dangjianapp.ui.news.adapter.VideoAdapter;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener<String>, OnItemClickListener {
    private static final String TAG = "VideoFragment";
    private String channelId;
    private String channelName;

    /**
     * The channel id and name travel in the arguments bundle, so onCreate can read them back even
     * after the framework re-creates the fragment.
     */
    public static VideoFragment newInstance(String channelId, String name){
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes arguments were set, as newInstance does; the id is sent in every list
        // request.
        channelId = getArguments().getString("channelId");
        channelName = getArguments().getString("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_no_toolbar;
    }
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    private VideoAdapter videoAdapter;
    /**
     * Backing list for the grid: it is replaced on a non-empty refresh, appended to on load-more,
     * and indexed by onItemClick to find the tapped video.
     */
    private List<PicVideoBean> picVideoBeans = new ArrayList<>();
    private Request<String> request;
    private String userid;
    /**
     * Next page for load-more: a non-empty refresh sets it to 1 and each non-empty load-more adds
     * 1. So a refresh asks for page 0, then load-more asks for page 1, then page 2.
     */
    private int page;
    private int mode; //111刷新 222加载更多
    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // One listener handles both gestures. With auto load-more enabled, the footer can also
        // call onLoadMore when the end of the grid is reached.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);

        videoAdapter = new VideoAdapter(getActivity(), picVideoBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyFetchData() {
        // Reaches onRefresh through the listener set in initViews, so the first load takes the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends, in this order, the channel id, the fixed 2, the user id, the page number and the
     * fixed 20. PictureFragment calls the same endpoint for album contents but puts 1 in the
     * second slot.
     */
    private void getData(int pageNum) {
        List<String> list = new ArrayList<>();
        list.add(channelId);
        list.add("2");
        list.add(userid);
        list.add(pageNum + "");
        list.add("20");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO;
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(url,list), RequestMethod.GET);
        CallServer.getInstance().request(Constants.PICVIDEOWHAT, request, getContext(),this,false,false);
    }

    /**
     * Builds the same URL as getData; only the PICVIDEOMOREWHAT code differs, and that code makes
     * onSucceed append instead of replace.
     */
    private void loadMore(int pageNum) {
        List<String> list = new ArrayList<>();
        list.add(channelId);
        list.add("2");
        list.add(userid);
        list.add(pageNum + "");
        list.add("20");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO;
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(url,list), RequestMethod.GET);
        CallServer.getInstance().request(Constants.PICVIDEOMOREWHAT, request, getContext(),this,false,false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.PICVIDEOWHAT:
                LogUtils.d(TAG, response.get());
                // A refresh replaces the data only when the result code is 0 and the list is
                // non-empty; otherwise the old items and page stay as they were.
                PicVideoList list = new Gson().fromJson(response.get(), PicVideoList.class);
                if (list != null && list.getResultList() != null) {
                    if (list.getResult().getResultCode() == 0 && list.getResultList() != null && list.getResultList().size() > 0) {
                        // Reassigning the field keeps onItemClick's position lookups matched to
                        // the items just given to the adapter.
                        picVideoBeans = list.getResultList();
                        videoAdapter.setNewData(picVideoBeans);
                        page = 1;
                    }
                }
                break;
            case Constants.PICVIDEOMOREWHAT:
                LogUtils.d(TAG, response.get());
                PicVideoList list1 = new Gson().fromJson(response.get(), PicVideoList.class);
                if (list1 != null && list1.getResultList() != null) {
                    if (list1.getResult().getResultCode() == 0 && list1.getResultList() != null && list1.getResultList().size() > 0) {
                        // Appends in place and redraws the whole grid. For example, with 20 videos
                        // shown and 20 received, positions 20 to 39 become the new ones.
                        picVideoBeans.addAll(list1.getResultList());
                        videoAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
        }
        // This runs for both what codes and closes whichever animation the last gesture started,
        // even when the result was empty.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Any failure shows the toast and ends the animation that mode selects, passing the
        // failure flag.
        ToastUtils.showShort("网络错误");
        if (mode == 111) {
            refreshLayout.finishRefresh(false);
        } else if (mode == 222) {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mode = 222;
        // Keeps the field on the layout that fired this callback, so the finish calls reach it.
        this.refreshLayout = refreshLayout;
        loadMore(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mode = 111;
        this.refreshLayout = refreshLayout;
        // The user id is read only here, so later load-more requests reuse it; when none is
        // stored, the empty string is used.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getData(0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Video type 1 goes to the local player with the whole bean as an extra, which putExtra
        // accepts only because PicVideoBean is Serializable or Parcelable. Any other type goes to
        // the web player with just its video path.
        PicVideoBean bean = picVideoBeans.get(position);
        if (bean.getVideoType() == 1) {
            Intent intent = new Intent(getContext(), LocalVideoActivity.class);
            intent.putExtra("video", bean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), WebVideoActivity.class);
            intent.putExtra("url", bean.getVideoPath());
            startActivity(intent);
        }
    }

    /**
     * Long presses have no effect on this grid.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
