/*
 * Feeds a RecyclerView with channels shown as a name and a thumbnail, with no header. Each row
 * loads its image with Glide from the file server plus the bean's thumbnail2 path. Clicks report
 * the holder's current adapter position to the listener set by setOnItemClickListener. setNewData
 * swaps the list and addData inserts into it, each notifying the RecyclerView.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;

import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.Holder> {

    /**
     * The list may be empty or null; getItemCount returns 0 for both.
     */
    private List<ChannelBean> channels;
    private Context context;
    private LayoutInflater inflater;


    public ChannelListAdapter(Context context, List<ChannelBean> channels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        //notice:注意此处list长度可能为0
        this.channels = channels;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_second_level_list, parent, false));
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ChannelBean bean = channels.get(position);
        holder.channel_name.setText(bean.getName());
        // The thumbnail URL is the file server base followed by thumbnail2, cached on disk in all
        // forms.
        Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getThumbnail2()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the position at click time so later inserts are reflected. A listener must
               // be set before any row is clicked.
               clickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });
    }

    private OnItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return (null == channels ? 0 : channels.size());
    }

    @Override
    public long getItemId(int position) {
        // The bean's int hash code, widened to long, serves as the row id, so beans with equal
        // hashes share an id.
        return channels.get(position).hashCode();
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setNewData(List<ChannelBean> list) {
        this.channels = list;
        notifyDataSetChanged();
    }

    public List<ChannelBean> getData() {
        return channels;
    }

    public void addData(int position, List<ChannelBean> list) {
        // With no header here, the list index and the adapter position are the same number. The
        // current list must be non-null.
        channels.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView channel_name;

        TextView channel_num;

        ImageView image;

        /**
         * Views are looked up by id directly. A row without a background gets the theme's
         * selectable background, and its padding is restored afterwards because setting the
         * background can change it.
         */
        public Holder(View view) {
            super(view);
            channel_name = view.findViewById(R.id.tv_title);
            channel_num = view.findViewById(R.id.tv_bottom_right);
            image = view.findViewById(R.id.iv_img);
            if (view.getBackground() == null) {
                TypedValue mTypedValue = new TypedValue();
                Resources.Theme theme = view.getContext().getTheme();
                int tp = view.getPaddingTop();
                int bp = view.getPaddingBottom();
                int lp = view.getPaddingLeft();
                int rp = view.getPaddingRight();
                if (theme.resolveAttribute(android.R.attr.selectableItemBackground, mTypedValue, true)) {
                    view.setBackgroundResource(mTypedValue.resourceId);
                }
                view.setPadding(lp, tp, rp, bp);
            }
        }
    }
}
