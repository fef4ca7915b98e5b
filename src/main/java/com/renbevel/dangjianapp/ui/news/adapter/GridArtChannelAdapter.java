/*
 * Lays out channel cells in which the channel name is drawn as up to four single-character tiles
 * and up to three article title rows are filled from a per-cell network request. onBindViewHolder
 * builds the tiles, tags the item view with its ChannelBean, blanks the rows and calls getArtData.
 * The reply fills the rows only if the item view still carries that same bean. Clicking a filled
 * row opens WebContentActivity with the article. Clicking the "more" text or icon opens
 * ChannelContentActivity for the channel. The channel list is held by reference, so setNewData
 * replaces it and addData inserts into it.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.database.bean.NewsChannel;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.news.activity.ChannelContentActivity;
import com.renbevel.dangjianapp.ui.news.activity.WebContentActivity;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.DisplayUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridArtChannelAdapter extends RecyclerView.Adapter<GridArtChannelAdapter.Holder> {
    /**
     * Log tag used when printing each raw response body.
     */
    private static final String TAG = "GridArtChannelAdapter";
    private Context context;
    private List<ChannelBean> channelBeanList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    /**
     * The list is kept as passed, not copied, and may be null; getItemCount then reports no items.
     */
    public GridArtChannelAdapter(Context context, List<ChannelBean> channelBeanList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.channelBeanList = channelBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new Holder(inflater.inflate(R.layout.item_article_grid_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ChannelBean bean = channelBeanList.get(position);
        // 栏目名称显示
        char[] chars = bean.getName().toCharArray();
        // Only the first four chars become tiles; a six-character name such as "ABCDEF" shows A,
        // B, C and D.
        if (chars.length > 4) {
            chars = Arrays.copyOf(chars,4);
        }
        // A recycled holder still has the previous channel's tiles, and without this they would
        // pile up.
        holder.ll_article_title_content.removeAllViews();
        for (char ch:chars) {
            TextView textView = new TextView(context);
            textView.setText(String.format("%s",ch));
            // Each tile is a 28dp square converted to pixels, so a four-character name spans
            // 112dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,28),
                    DisplayUtils.dip2px(context,28));
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.ic_article_grid_title_bg);
            // The plain float overload of setTextSize takes scaled pixels (sp).
            textView.setTextSize(14);
            textView.setTextColor(context.getResources().getColor(R.color.black));
            holder.ll_article_title_content.addView(textView);
        }
        // A recycled holder drops the previous channel's rows; only this channel's reply fills them.
        holder.itemView.setTag(bean);
        // With the tag null, the row's click listener does nothing until a reply stores an article
        // in it.
        holder.tv_article_channel1.setText("");holder.tv_article_channel1.setTag(null);
        holder.tv_article_channel2.setText("");holder.tv_article_channel2.setTag(null);
        holder.tv_article_channel3.setText("");holder.tv_article_channel3.setTag(null);
        // 对应栏目新闻列表
        getArtData(bean,holder);
        // The icon and the "more" text open the same screen; "" + turns the id into a string
        // extra.
        holder.iv_art_grid_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChannelContentActivity.class);
                intent.putExtra("channelId",""+bean.getId());
                intent.putExtra("channelName",""+bean.getName());
                context.startActivity(intent);
            }
        });
        holder.tv_art_grid_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChannelContentActivity.class);
                intent.putExtra("channelId",""+bean.getId());
                intent.putExtra("channelName",""+bean.getName());
                context.startActivity(intent);
            }
        });
        // The tag is set only by getArtData, so a row left empty (for example row 3 when two
        // articles came back) ignores clicks.
        holder.tv_article_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    Intent intent = new Intent(context, WebContentActivity.class);
                    // The cast selects a putExtra overload, which compiles only because
                    // NewsChannelItem is Parcelable or Serializable.
                    intent.putExtra("content", (NewsChannelItem) view.getTag());
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_article_channel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    Intent intent = new Intent(context, WebContentActivity.class);
                    intent.putExtra("content",(NewsChannelItem)view.getTag());
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_article_channel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    Intent intent = new Intent(context, WebContentActivity.class);
                    intent.putExtra("content",(NewsChannelItem)view.getTag());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return channelBeanList == null ? 0 : channelBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from ChannelBean.hashCode, so beans with equal hashes share an id; RecyclerView
        // reads ids only when stable ids are enabled.
        return channelBeanList.get(position).hashCode();
    }

    /**
     * Rebinding every visible cell also sends a fresh article request for each one.
     */
    public void setNewData(List<ChannelBean> channelBeanList) {
        this.channelBeanList = channelBeanList;
        notifyDataSetChanged();
    }

    public List<ChannelBean> getData(){
        return channelBeanList;
    }

    /**
     * The held list is changed in place, so it must be modifiable and position must be between 0
     * and its size. Inserting 3 beans at 2 notifies positions 2 to 4 as new and keeps the other
     * holders.
     */
    public void addData(int position,List<ChannelBean> newData) {
        this.channelBeanList.addAll(position,newData);
        notifyItemRangeInserted(position, newData.size());
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_art_grid_more)
        ImageView iv_art_grid_more;
        @BindView(R.id.ll_article_title_content)
        LinearLayout ll_article_title_content;
        @BindView(R.id.tv_article_channel1)
        TextView tv_article_channel1;
        @BindView(R.id.tv_article_channel2)
        TextView tv_article_channel2;
        @BindView(R.id.tv_article_channel3)
        TextView tv_article_channel3;
        @BindView(R.id.tv_art_grid_more)
        TextView tv_art_grid_more;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Runs on every bind, so scrolling a cell back into view fetches its articles again. The GET
     * parameters go in this order: stored user id (empty if none), "0", "20", channel id, "0" and
     * "". UrlUtils.combinaStr joins them onto the channel-news path.
     */
    private void getArtData(final ChannelBean channelBean, final Holder holder) {
        String userid = (String)SharePrefrenceUtils.get(context,"userid","");
        List<String> params = new ArrayList<>();
        params.add(userid);params.add("0");params.add("20");params.add(""+channelBean.getId());
        params.add("0");params.add("");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER
                + RequestURLProvider.GET_NEW_ARTICLE,params), RequestMethod.GET);
        // The listener closes over this holder and bean; the check in onSucceed keeps a late reply
        // from writing into a holder that is now showing another channel.
        CallServer.getInstance().request(Constants.ARTICLEWHAT, request, context, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.d(TAG,response.get());
                NewsChannel channel = new Gson().fromJson(response.get(),NewsChannel.class);
                // A reply for a channel the holder no longer shows is dropped.
                if (null != channel && null != channel.getResultList() && holder.itemView.getTag() == channelBean) {
                    // A nonzero result code shows the server message and leaves the rows blank.
                    if (channel.getResult().getResultCode() != 0) {
                        ToastUtils.showShort(""+channel.getResult().getResultMsg());
                    } else {
                        // Rows are filled from the head of the list. Four or more articles show
                        // only the first three, and one article fills only the first row.
                        if (channel.getResultList().size() >= 3) {
                            holder.tv_article_channel1.setText(channel.getResultList().get(0).getTitle());
                            holder.tv_article_channel1.setTag(channel.getResultList().get(0));

                            holder.tv_article_channel2.setText(channel.getResultList().get(1).getTitle());
                            holder.tv_article_channel2.setTag(channel.getResultList().get(1));

                            holder.tv_article_channel3.setText(channel.getResultList().get(2).getTitle());
                            holder.tv_article_channel3.setTag(channel.getResultList().get(2));
                        } else if (channel.getResultList().size() >= 2) {
                            holder.tv_article_channel1.setText(channel.getResultList().get(0).getTitle());
                            holder.tv_article_channel1.setTag(channel.getResultList().get(0));

                            holder.tv_article_channel2.setText(channel.getResultList().get(1).getTitle());
                            holder.tv_article_channel2.setTag(channel.getResultList().get(1));
                        } else if (channel.getResultList().size() >= 1) {
                            holder.tv_article_channel1.setText(channel.getResultList().get(0).getTitle());
                            holder.tv_article_channel1.setTag(channel.getResultList().get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure only shows a toast, so the rows stay blank as binding left them.
                ToastUtils.showShort("网络错误");
            }
        },false,false);
    }
}
