/*
 * Shows a channel's videos in a RecyclerView and loads them from the server itself. getVideoData
 * and loadVideoMore send GET requests through CallServer with this adapter as listener, tagged
 * Constants.PICVIDEOWHAT and Constants.PICVIDEOMOREWHAT. onSucceed then replaces or extends the
 * list and moves the page counter. Tapping a cell goes to an outside OnItemClickListener when one
 * is set. Otherwise it starts LocalVideoActivity or WebVideoActivity, depending on the video type.
 * The loaders and callbacks share the videoList field and the page counter.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.database.bean.PicVideoList;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.news.activity.LocalVideoActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebVideoActivity;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> implements HttpListener<String> {

    private static final String TAG = "VideoAdapter";
    private Context context;
    private Fragment fragment;
    private ChannelBean channelBean;
    private LayoutInflater inflater;
    /**
     * Kept by reference. setNewData and a successful first load replace the list object, while
     * addData and extra pages change it in place.
     */
    private List<PicVideoBean> videoList;
    private OnItemClickListener clickListener;
    /**
     * Next page that loadVideoMore asks for. It is 0 until a first load succeeds, 1 after it, then
     * one more after each non-empty extra page.
     */
    private int page;

    public VideoAdapter(Context context, List<PicVideoBean> videoList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videoList = videoList;
    }

    /**
     * Starts with an empty list, so nothing shows until getVideoData succeeds. Both loaders need
     * channelBean.
     */
    public VideoAdapter(Context context, ChannelBean channelBean, Fragment fragment) {
        this(context, new ArrayList<PicVideoBean>());
        this.channelBean = channelBean;
        this.fragment = fragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PicVideoBean bean = videoList.get(position);
        holder.video_title.setText(bean.getTitle());
        // The two apply calls merge their options. The thumbnail is cached on disk in both
        // original and resized form and scaled to fit inside the image view.
        Glide.with(context)
                .load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getThumbNail())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(new RequestOptions().fitCenter())
                .into(holder.image);
        // Both branches set the visibility because holders are recycled. Without the GONE branch,
        // a cell bound earlier with a duration would keep showing it.
        if (bean.getDuration() != null) {
            holder.ll_bottom_right.setVisibility(View.VISIBLE);
            holder.tv_bottom_right.setText(bean.getDuration());
        } else {
            holder.ll_bottom_right.setVisibility(View.GONE);
        }
        // The position is read at click time, so rows shifted by inserts since binding still open
        // the right video.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                } else {
                    PicVideoBean videoBean = videoList.get(holder.getAdapterPosition());
                    // Type 1 hands the whole bean to LocalVideoActivity as an extra, which
                    // compiles only because PicVideoBean fits an Intent extra. Any other type
                    // passes just the video path to WebVideoActivity.
                    if (videoBean.getVideoType() == 1) {
                        Intent localIntent = new Intent(context, LocalVideoActivity.class);
                        localIntent.putExtra("video", videoBean);
                        context.startActivity(localIntent);
                    } else {
                        Intent webIntent = new Intent(context, WebVideoActivity.class);
                        webIntent.putExtra("url", videoBean.getVideoPath());
                        context.startActivity(webIntent);
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the channel's videos. It needs channelBean, so only the
     * three-argument constructor supports it. The answer comes back under Constants.PICVIDEOWHAT
     * and replaces the whole list.
     */
    public void getVideoData() {
        String userid = (String) SharePrefrenceUtils.get(context, "userid", "");
        List<String> parasList = new ArrayList<>();
        parasList.add(channelBean.getId() + "");
        parasList.add("2");
        parasList.add(userid);
        parasList.add("0");
        parasList.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO, parasList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.PICVIDEOWHAT, request, context, this, false, false);
    }

    /**
     * Sends the same request with page in the slot where getVideoData sends 0. After a first load
     * it sends 1, and after one more page it sends 2. Before any first load succeeds page is still
     * 0, so it repeats the first request.
     */
    public void loadVideoMore() {
        String userid = (String) SharePrefrenceUtils.get(context, "userid", "");
        List<String> parasList = new ArrayList<>();
        parasList.add(channelBean.getId() + "");
        parasList.add("2");
        parasList.add(userid);
        parasList.add(page + "");
        parasList.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO, parasList), RequestMethod.GET);
        CallServer.getInstance().request(Constants.PICVIDEOMOREWHAT, request, context, this, false, false);
    }

    @Override
    public int getItemCount() {
        // setNewData may store null, and that case counts as empty.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public long getItemId(int position) {
        return videoList.get(position).hashCode();
    }

    public void setNewData(List<PicVideoBean> list) {
        this.videoList = list;
        notifyDataSetChanged();
    }

    public List<PicVideoBean> getData() {
        return videoList;
    }

    /**
     * Inserting a list of 3 at position 0 announces items 0 to 2 as new and shifts the old rows
     * down by 3.
     */
    public void addData(int position, List<PicVideoBean> list) {
        videoList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Each request code has its own branch, and any other code is ignored. An answer whose
        // result code is not 0, or whose list is missing or empty, leaves videoList and page
        // unchanged.
        switch (what) {
            case Constants.PICVIDEOWHAT:
                LogUtils.d(TAG, response.get());
                PicVideoList videoVideoList = new Gson().fromJson(response.get(), PicVideoList.class);
                if (videoVideoList != null) {
                    if (videoVideoList.getResultList() != null) {
                        if (videoVideoList.getResult().getResultCode() == 0) {
                            if (videoVideoList.getResultList() != null && videoVideoList.getResultList().size() > 0) {
                                // Replacing the list drops the empty one from the constructor.
                                // Resetting page to 1 makes loadVideoMore continue after this
                                // page.
                                videoList = videoVideoList.getResultList();
                                notifyDataSetChanged();
                                page = 1;
                            }
                        }
                    }
                }
                break;
            case Constants.PICVIDEOMOREWHAT:
                LogUtils.d(TAG, response.get());
                PicVideoList moreVideoList = new Gson().fromJson(response.get(), PicVideoList.class);
                if (moreVideoList != null) {
                    if (moreVideoList.getResultList() != null) {
                        if (moreVideoList.getResult().getResultCode() == 0) {
                            if (moreVideoList.getResultList() != null && moreVideoList.getResultList().size() > 0) {
                                // Extra pages are appended at the end, but notifyDataSetChanged
                                // rebinds every row.
                                videoList.addAll(moreVideoList.getResultList());
                                notifyDataSetChanged();
                                page++;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Any failed request, first page or extra, only shows a short toast, and the list and page
        // stay as they were.
        ToastUtils.showShort("网络错误");
    }

    /**
     * Holds one video cell's views. ButterKnife.bind in the constructor fills the annotated fields
     * from itemView by id.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView video_title;
        @BindView(R.id.ll_bottom_right)
        LinearLayout ll_bottom_right;
        @BindView(R.id.tv_bottom_right)
        TextView tv_bottom_right;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
