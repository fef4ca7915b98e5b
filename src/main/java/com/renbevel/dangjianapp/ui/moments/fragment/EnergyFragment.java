/*
 * Shows a paged feed of posts with picture thumbnails, lets the user like a post, and opens a
 * tapped picture in a full-screen viewer that offers saving on long press. Refresh and load-more
 * send a GET with the user id, a page index and a page size of 20; a like sends the post id and
 * the user id. All three replies arrive in onSucceed and are told apart by request code. The mode
 * field then picks which refresh-layout animation to end. While the fragment is resumed its root
 * view hands the back key to the viewer first.
 */
package com.renbevel.dangjianapp.ui.moments.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.TrifleList;
import com.renbevel.dangjianapp.database.bean.TrifleListBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseFragment;
import com.renbevel.dangjianapp.ui.moments.adapter.MessagePicturesLayout;
import com.renbevel.dangjianapp.ui.moments.adapter.MomentAdapter;
import com.renbevel.dangjianapp.ui.moments.imagewatcher.GlideImageWatcherLoader;
import com.renbevel.dangjianapp.ui.moments.imagewatcher.ImageWatcher;
import com.renbevel.dangjianapp.ui.moments.imagewatcher.ImageWatcherHelper;
import com.renbevel.dangjianapp.ui.widgets.OnItemCheckListener;
import com.renbevel.dangjianapp.ui.widgets.SpaceItemDecoration;
import com.renbevel.dangjianapp.ui.widgets.dialog.ActionSheetDialog;
import com.renbevel.dangjianapp.utils.ImageUtils;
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

/**
 * Listens for refresh gestures, thumbnail taps, like taps and HTTP replies, so all four flows
 * share the fields below.
 */
public class EnergyFragment extends BaseFragment implements OnRefreshLoadMoreListener, MessagePicturesLayout.Callback, HttpListener<String>, OnItemCheckListener {
    private static final String TAG = "EnergyFragment";

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    private MomentAdapter adapter;

    /**
     * Full-screen picture viewer, built in initViews and used by thumbnail taps and the back key.
     */
    private ImageWatcherHelper vImageWatcher;

    /**
     * Index of the next page to request. A refresh asks for page 0 and leaves it alone; it is 1
     * after the first page succeeds, then one more per successful load-more.
     */
    private int page = 0;
    /**
     * 111 during a refresh and 222 during a load-more; a like request leaves it unchanged.
     */
    private int mode = 111;
    /**
     * Read from shared preferences on each refresh; used by feed queries, likes and the
     * repeat-like check.
     */
    private String userid;
    /**
     * Feed rows, null until a refresh returns code 0 with a list; after setNewData the adapter
     * holds this same list object.
     */
    private List<TrifleListBean> trifleBeans;


    public static EnergyFragment newInstance() {
        EnergyFragment fragment = new EnergyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_no_toolbar;
    }


    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setHeaderHeight(45);
        refreshLayout.setFooterHeight(30);
        refreshLayout.setEnableAutoLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()).setSpace(10).setSpaceColor(0xfff3f5f4));

        // The adapter reports thumbnail taps to onThumbPictureClick and like taps to
        // onItemChecked.
        adapter = new MomentAdapter(getContext()).setPictureClickCallback(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCheckListener(this);


        // Long-pressing a picture in the viewer opens a sheet with one save action, which passes
        // the picture's URI string to save.
        vImageWatcher = ImageWatcherHelper.with(getActivity(), new GlideImageWatcherLoader())
                .setTranslucentStatus(45)
                .setErrorImageRes(R.drawable.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, final Uri pictureUri, int pos) {
                        //长按图片时显示保存图片的对话框
                        new ActionSheetDialog(EnergyFragment.this.getContext())
                                .builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("保存到手机", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                save(EnergyFragment.this.getContext(), pictureUri.toString());
                                            }
                                        }).show();
                    }
                });
    }

    @Override
    protected void lazyFetchData() {
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a BACK release reaches handleBackPressed. Its result consumes the key when
                // the viewer handles it and lets back go on otherwise.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && vImageWatcher.handleBackPressed();
            }
        });
    }

    /**
     * Loads the image with Glide asynchronously and writes it out through ImageUtils.savaBitmap
     * once it is ready; a failed load shows no message.
     */
    public void save(final Context context, String path) {
        Glide.with(context)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //处理结果
                        ImageUtils.savaBitmap(context, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                    }
                });
    }


    /**
     * 获取数据
     */
    private void getData(int currentPage) {
        // Query parameters are the user id, the page index and a page size of 20, in that order,
        // joined onto the base URL by UrlUtils.combinaStr.
        List<String> list = new ArrayList<>();
        list.add(userid);
        list.add("" + currentPage);
        list.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYTRIFLE, list), RequestMethod.GET);
        // ENERGY sends the reply to the replace branch of onSucceed; loadMoreData sends the same
        // query under ENERGYMORE for the append branch.
        CallServer.getInstance().request(Constants.ENERGY, request, this.getContext(), this, false, false);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData(int currentPage) {
        List<String> list = new ArrayList<>();
        list.add(userid);
        list.add("" + currentPage);
        list.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.QUERYTRIFLE, list), RequestMethod.GET);
        CallServer.getInstance().request(Constants.ENERGYMORE, request, this.getContext(), this, false, false);
    }

    private void zanPress(String id){
        // The like query carries the post id first, then the user id.
        List<String> list = new ArrayList<>();
        list.add(id);
        list.add(userid);
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.PRAISE, list), RequestMethod.GET);
        // ENERGYZAN sends the reply to the like branch of onSucceed.
        CallServer.getInstance().request(Constants.ENERGYZAN, request, this.getContext(), this, false, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page the last successful reply left.
        loadMoreData(page);
        mode = 222;
        this.refreshLayout = refreshLayout;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        userid = (String) SharePrefrenceUtils.get(this.getContext(), "userid", "");
        // Always starts at page 0; page becomes 1 only when the reply carries code 0.
        getData(0);
        mode = 111;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onThumbPictureClick(ImageView currentImg, SparseArray<ImageView> imageInfo, List<Uri> urlList) {
        // Opens the viewer at the tapped thumbnail, with the thumbnail views and URIs supplied by
        // the picture layout.
        vImageWatcher.show(currentImg, imageInfo, urlList);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.ENERGY:
                LogUtils.d(TAG, response.get());
                TrifleList trifleList = new Gson().fromJson(response.get(), TrifleList.class);
                if (trifleList != null && trifleList.getResultList() != null) {
                    if (trifleList.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + trifleList.getResult().getResultMsg());
                    } else {
                        trifleBeans = trifleList.getResultList();
                        page = 1;
                    }
                    // On a nonzero code this shows the list from the last success, or no rows if
                    // there was none, since setNewData treats null as empty.
                    adapter.setNewData(trifleBeans);
                }

                break;
            case Constants.ENERGYZAN:
                LogUtils.d(TAG, response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                // A like reply carries no list; only its result code and message are read.
                if (result != null && result.getResult() !=null){
                    if (result.getResult().getResultCode() != 0){
                        ToastUtils.showShort("" + result.getResult().getResultMsg());
                    }else {
                        ToastUtils.showShort("点赞成功");
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case Constants.ENERGYMORE:
                LogUtils.d(TAG, response.get());
                TrifleList trifleResultList = new Gson().fromJson(response.get(), TrifleList.class);
                if (trifleResultList != null && trifleResultList.getResultList() != null){

                    if (trifleResultList.getResult().getResultCode() != 0) {
                        ToastUtils.showShort("" + trifleResultList.getResult().getResultMsg());
                    } else {
                        // An empty page with code 0 still advances page, for example from 3 to 4.
                        if (trifleBeans == null) adapter.setNewData(trifleBeans = new ArrayList<>());
                        // The adapter holds this same list object, so appending and notifying is
                        // enough to show the new rows.
                        trifleBeans.addAll(trifleResultList.getResultList());
                        adapter.notifyDataSetChanged();
                        page++;
                    }
                }
                break;
        }
        // Also runs for a like reply, which ends whichever animation mode last named.
        if(mode==111){
            refreshLayout.finishRefresh();
        }else if(mode==222){
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onFailed(int what, Response<String> response) {
        // Passing false marks the gesture as failed; the feed and page stay as they were.
        if(mode==111){
            refreshLayout.finishRefresh(false);
        }else if(mode==222){
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onItemChecked(View view, int position, Object object) {
        // The adapter must pass the row's TrifleListBean as object, or this cast throws.
        TrifleListBean trifleListBean = (TrifleListBean) object;
        // A like is refused only when the row is marked liked (isClick 1) and a user id is known.
        // With isClick 1 but an empty user id, the request is still sent.
        if (trifleListBean.getIsClick() == 1 && !TextUtils.isEmpty(userid)){
            ToastUtils.showShort("您已点赞，请勿重复点赞");
        }else {
            zanPress("" + trifleListBean.getId());
        }
    }
}
