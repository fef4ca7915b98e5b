/*
 * Shows a channel's picture albums in a RecyclerView and fetches them from the server itself.
 * getPicData and loadPicMore send GET requests through CallServer with this adapter as listener,
 * tagged 126 and 127. onSucceed then swaps in or appends the parsed list and moves the page
 * counter. Tapping a cell goes to an outside OnItemClickListener when one is set. Otherwise
 * downloadPic requests that album's pictures under code 128, and a non-empty answer opens them in
 * a ZoomPhotoView dialog. The loaders, click handler and callbacks all share the pictures list and
 * page field.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.database.bean.PicVideoList;
import com.renbevel.dangjianapp.database.bean.Picture;
import com.renbevel.dangjianapp.database.bean.PictureBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.ui.widgets.ZoomPhotoView;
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

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> implements HttpListener<String> {

    private static final String TAG = "PictureAdapter";
    private Context context;
    private Fragment fragment;
    private ChannelBean channelBean;
    private LayoutInflater inflater;
    /**
     * Kept by reference. setNewData and a successful first load replace the list object, addData
     * and extra pages change it in place, and getData returns this same object.
     */
    private List<PictureBean> pictures;
    private OnItemClickListener clickListener;
    /**
     * Next page that loadPicMore asks for. It is 0 until a first load succeeds, set to 1 by that
     * load, and raised by one after each non-empty extra page.
     */
    private int page;

    public PictureAdapter(Context context, List<PictureBean> pictures) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
    }

    /**
     * Starts with an empty list, so the grid is empty until getPicData succeeds. The loaders and
     * openPic need channelBean and fragment, which the two-argument constructor leaves null.
     */
    public PictureAdapter(Context context, ChannelBean channelBean, Fragment fragment) {
        this(context, new ArrayList<PictureBean>());
        this.channelBean = channelBean;
        this.fragment = fragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.item_picture_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PictureBean bean = pictures.get(position);
        holder.picture_title.setText(bean.getTitle());
        // Without a logo path the cell gets a flat colour. This also replaces any image that a
        // recycled holder still shows, and cancels one it is still loading.
        if (bean.getLogoPath() != null) {
            // The logo path is appended to the file server base. DiskCacheStrategy.ALL keeps both
            // the downloaded data and the resized result on disk, so scrolling back reuses them.
            Glide.with(context)
                    .load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getLogoPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.color.color_B4B4B4);
        }
        // The position is read at click time through getAdapterPosition, not taken from the bind
        // argument. A cell moved by inserts since it was bound therefore still reports its current
        // place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                } else {
                    downloadPic(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // setNewData may store null, and that case counts as empty.
        return pictures == null ? 0 : pictures.size();
    }

    public void setNewData(List<PictureBean> list) {
        this.pictures = list;
        notifyDataSetChanged();
    }

    public List<PictureBean> getData() {
        return pictures;
    }

    /**
     * Inserting a list of 3 at position 0 announces items 0 to 2 as new and shifts the old rows
     * down by 3. Only that range is redrawn, unlike setNewData.
     */
    public void addData(int position, List<PictureBean> list) {
        pictures.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Loads the first page of the channel's albums. It needs channelBean, so only the
     * three-argument constructor supports it. The answer arrives in onSucceed under code 126 and
     * replaces the whole list.
     */
    public void getPicData() {
        String userid = (String) SharePrefrenceUtils.get(context, "userid", "");
        List<String> parasList = new ArrayList<>();
        parasList.add(channelBean.getId() + "");
        parasList.add(userid);
        parasList.add("0");
        parasList.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_AIBUM, parasList), RequestMethod.GET);
        CallServer.getInstance().request(126, request, context, this, false, false);
    }

    /**
     * Fetches the next page under code 127, with the page counter in the slot where getPicData
     * sends 0. After a first load and one extra page it sends 1, then 2. Before any first load
     * succeeds the counter is still 0, so it repeats the first request.
     */
    public void loadPicMore() {
        String userid = (String) SharePrefrenceUtils.get(context, "userid", "");
        List<String> parasList = new ArrayList<>();
        parasList.add(channelBean.getId() + "");
        parasList.add(userid);
        parasList.add(page + "");
        parasList.add("20");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_AIBUM, parasList), RequestMethod.GET);
        CallServer.getInstance().request(127, request, context, this, false, false);
    }

    /**
     * Requests the pictures of the album at the clicked position under code 128. The position must
     * still index pictures when the click arrives.
     */
    private void downloadPic(int position) {
        String userid = (String) SharePrefrenceUtils.get(context, "userid", "");
        PictureBean bean = pictures.get(position);
        List<String> parasList = new ArrayList<>();
        parasList.add(bean.getId() + "");
        parasList.add("1");
        parasList.add(userid);
        parasList.add("0");
        parasList.add("200");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.GET_PICVIDEO, parasList), RequestMethod.GET);
        CallServer.getInstance().request(128, request, context, this, false, false);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Each request code has its own branch, and any other code is ignored. An answer whose
        // result code is not 0, or whose list is missing or empty, leaves the list and page as
        // they were.
        switch (what) {
            case 126:
                LogUtils.d(TAG, response.get());
                Picture pictureList = new Gson().fromJson(response.get(), Picture.class);
                if (pictureList != null) {
                    if (pictureList.getResultList() != null) {
                        if (pictureList.getResult().getResultCode() == 0) {
                            if (pictureList.getResultList() != null && pictureList.getResultList().size() > 0) {
                                // Replacing the list object drops the empty list made by the
                                // constructor. Resetting page to 1 makes loadPicMore continue
                                // after this page.
                                pictures = pictureList.getResultList();
                                notifyDataSetChanged();
                                page = 1;
                            }
                        }
                    }
                }
                break;
            case 127:
                LogUtils.d(TAG, response.get());
                Picture morePictureList = new Gson().fromJson(response.get(), Picture.class);
                if (morePictureList != null) {
                    if (morePictureList.getResultList() != null) {
                        if (morePictureList.getResult().getResultCode() == 0) {
                            if (morePictureList.getResultList() != null && morePictureList.getResultList().size() > 0) {
                                // Extra pages go at the end, but notifyDataSetChanged still
                                // rebinds every row.
                                pictures.addAll(morePictureList.getResultList());
                                notifyDataSetChanged();
                                page++;
                            }
                        }
                    }
                }
                break;
            case 128:
                LogUtils.d(TAG, response.get());
                PicVideoList picInfo = new Gson().fromJson(response.get(), PicVideoList.class);
                if (picInfo != null && picInfo.getResultList() != null && picInfo.getResult().getResultCode() == 0) {
                    if (picInfo != null && picInfo.getResultList() != null && picInfo.getResultList().size() > 0) {
                        openPic(picInfo.getResultList());
                    }
                }
                break;
        }
    }

    /**
     * Opens the album in a ZoomPhotoView dialog through the fragment's child fragment manager, so
     * fragment must have been set by the three-argument constructor.
     */
    private void openPic(List<PicVideoBean> pics) {

        ZoomPhotoView zoom = ZoomPhotoView.size(12)
                .bacColor(Color.BLACK)
                .color(Color.WHITE)
                .current(0)
                .build();
        // The raw cast compiles for any List, but at run time it throws ClassCastException unless
        // the list object really is an ArrayList.
        zoom.addImages((ArrayList) pics);
        zoom.show(fragment.getChildFragmentManager(), "tag");

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Every failed request, whatever its code, only shows a short toast, and the list and page
        // stay unchanged.
        ToastUtils.showShort("网络错误");
    }

    /**
     * Holds one picture cell's views. ButterKnife.bind in the constructor fills the annotated
     * fields from itemView by their ids.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView picture_title;
        @BindView(R.id.tv_bottom_right)
        TextView picture_num;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
