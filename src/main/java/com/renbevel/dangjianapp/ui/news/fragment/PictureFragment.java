/*
 * Shows a channel's picture albums in a two-column grid with pull-to-refresh and load-more, and
 * opens a tapped album's images in a zoomable viewer. The base fragment's lazy fetch starts an
 * automatic refresh. That refresh reads the user id from shared preferences and requests page 0,
 * while reaching the end of the list requests the page held in the page field. The refresh (126),
 * load-more (127) and album-content (128) requests all report back through onSucceed or onFailed,
 * which tell them apart by the what code. The mode field, set by the last refresh or load-more
 * callback, decides which refresh-layout animation each response closes.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.database.bean.PicVideoList;
import com.renbevel.dangjianapp.database.bean.Picture;
import com.renbevel.dangjianapp.database.bean.PictureBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.news.adapter.PictureAdapter;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.ui.widgets.ZoomPhotoView;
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

public class PictureFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener<String>, OnItemClickListener {
    private static final String TAG = "PictureFragment";
    private String channelId;
    private String channelName;

    /**
     * The channel id and name travel in the arguments bundle, so onCreate can read them back even
     * after the framework re-creates the fragment.
     */
    public static PictureFragment newInstance(String channelId, String name){
        PictureFragment fragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes arguments were set, as newInstance does; the id is later sent in every list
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
    private PictureAdapter pictureAdapter;
    /**
     * Backing list for the grid: it is reassigned on a non-empty refresh, appended to on
     * load-more, and indexed by downloadPic to find the tapped album.
     */
    private List<PictureBean> pictureBeanList = new ArrayList<>();
    private Request<String> request;
    private String userid;
    /**
     * Next page number for load-more: a non-empty refresh sets it to 1 and each non-empty
     * load-more adds 1. So a refresh asks for page 0, the next load-more for page 1, then page 2.
     */
    private int page;
    private int mode; //111刷新 222加载更多
    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // One listener handles both the pull-down and the pull-up gestures. With auto load-more
        // enabled, the footer can also call onLoadMore by itself.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);
        // The adapter starts on the empty list, so the grid stays blank until a refresh response
        // arrives; taps are routed to onItemClick.
        pictureAdapter = new PictureAdapter(getActivity(), pictureBeanList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyFetchData() {
        // Plays the header animation and reaches onRefresh through the listener set in initViews,
        // so the first load takes the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hands UrlUtils.combinaStr the album URL and, in this order, the channel id, the user id, the
     * page number and the fixed value 20. The order of the adds is the order the URL is built
     * from, and a user id that was never stored is sent as the empty string.
     */
    private void getData(int pageNum) {
        List<String> list = new ArrayList<>();
        list.add(channelId);
        list.add(userid);
        list.add(pageNum + "");
        list.add("20");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_AIBUM;
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(url,list), RequestMethod.GET);
        CallServer.getInstance().request(126, request, getContext(),this,false,false);
    }

    /**
     * Builds the same URL as getData; only the what code 127 differs, and that code makes
     * onSucceed append instead of replace.
     */
    private void loadMore(int pageNum) {
        List<String> list = new ArrayList<>();
        list.add(channelId);
        list.add(userid);
        list.add(pageNum + "");
        list.add("20");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_AIBUM;
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(url,list), RequestMethod.GET);
        CallServer.getInstance().request(127, request, getContext(),this,false,false);
    }

    /**
     * Opens the viewer on the first image (current 0) as a child dialog of this fragment. The cast
     * relies on the parsed result list being an ArrayList, which Gson creates by default for a
     * List field.
     */
    private void openPic(List<PicVideoBean> list) {
        ZoomPhotoView zoomPhotoView = ZoomPhotoView.size(12).bacColor(Color.BLACK).color(Color.WHITE).current(0).build();
        zoomPhotoView.addImages((ArrayList) list);
        zoomPhotoView.show(getChildFragmentManager(), "tag");
    }

    /**
     * Looks up the tapped album by adapter position, then asks the picture/video endpoint for its
     * contents. The request sends the album id, the fixed 1, the user id, 0 and 200, and the reply
     * comes back as what code 128.
     */
    private void downloadPic(int position) {
        PictureBean bean = pictureBeanList.get(position);
        List<String> list = new ArrayList<>();
        list.add(bean.getId() + "");
        list.add("1");
        list.add(userid);
        list.add("0");
        list.add("200");
        String url = ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO;
        request = NoHttp.createStringRequest(UrlUtils.combinaStr(url, list), RequestMethod.GET);
        CallServer.getInstance().request(128, request, getContext(),this,false,false);
    }
    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 126:
                // A refresh replaces the data only when the result code is 0 and the list is
                // non-empty; an empty or failed result leaves both the old items and page
                // unchanged.
                LogUtils.d(TAG, response.get());
                Picture picture = new Gson().fromJson(response.get(), Picture.class);
                if (picture != null && picture.getResultList() != null) {
                    if (picture.getResult().getResultCode() == 0 && picture.getResultList() != null && picture.getResultList().size() > 0) {
                        // Reassigning the field keeps downloadPic's position lookups matched to
                        // the items just handed to the adapter.
                        pictureBeanList = picture.getResultList();
                        pictureAdapter.setNewData(pictureBeanList);
                        page = 1;
                    }
                }
                break;
            case 127:
                LogUtils.d(TAG, response.get());
                Picture picture1 = new Gson().fromJson(response.get(), Picture.class);
                if (picture1 != null && picture1.getResultList() != null) {
                    if (picture1.getResult().getResultCode() == 0 && picture1.getResultList() != null && picture1.getResultList().size() > 0) {
                        // Appends in place and redraws the whole grid. For example, with 20 items
                        // shown and 20 more received, positions 20 to 39 now map to the new
                        // albums.
                        pictureBeanList.addAll(picture1.getResultList());
                        pictureAdapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
            case 128:
                LogUtils.d(TAG, response.get());
                PicVideoList picVideoList = new Gson().fromJson(response.get(), PicVideoList.class);
                if (picVideoList != null && picVideoList.getResultList() != null) {
                    if (picVideoList.getResult().getResultCode() == 0 && picVideoList.getResultList() != null && picVideoList.getResultList().size() > 0) {
                        // Nothing opens when the album has no items or the result code is not 0.
                        openPic(picVideoList.getResultList());
                    }
                }
                break;
        }
        // This runs for every what code, including 128 from a tap, so a tap's response also closes
        // whichever animation the last refresh or load-more began.
        if (mode == 111) {
            refreshLayout.finishRefresh();
        } else if (mode == 222) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Any failed request, including an album-content request, shows the toast and ends the
        // animation that mode selects, passing the failure flag.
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
        // Keeps the field on the layout that fired this callback, so the finish calls in onSucceed
        // and onFailed reach it.
        this.refreshLayout = refreshLayout;
        loadMore(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mode = 111;
        this.refreshLayout = refreshLayout;
        // The user id is read only here, so load-more and tap requests reuse the value from the
        // last refresh; when none is stored, the empty string is used.
        userid = (String) SharePrefrenceUtils.get(getContext(), "userid", "");
        getData(0);
    }

    @Override
    public void onItemClick(View view, int position) {
        downloadPic(position);
    }

    /**
     * Long presses have no effect on this grid.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
