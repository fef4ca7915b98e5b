/*
 * Feeds a RecyclerView with news articles, optionally preceded by one header view at position 0.
 * addHeaderView sets both HeaderView and adsCount, and every position translation adds or
 * subtracts adsCount to move between adapter positions and newsList indexes. onBindViewHolder
 * fills title, abstract and an optional thumbnail loaded by Glide from the file server. Item
 * clicks report the index into newsList to the listener set by setOnItemClickListener.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;

import java.util.List;

/**
 * 注册广告条
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ArticleListAdapter";

    /**
     * getItemCount treats a null list as zero items.
     */
    private List<NewsChannelItem> newsList = null;
    private Context context;
    private LayoutInflater inflater;

    //广告栏数目
    private int adsCount = 0;

    public ArticleListAdapter(Context context, List<NewsChannelItem> newsList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.newsList = newsList;
    }

    /* 头视图 */
    private View HeaderView;

    /**
     * View types: header only at position 0 while adsCount is non-zero, content everywhere else.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_CONTENT = 2;
    private boolean haveHeaderView() {
        return adsCount != 0;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so the header is wrapped in an empty anonymous subclass around
        // the single HeaderView.
        if(viewType == ITEM_TYPE_HEADER)
            return new RecyclerView.ViewHolder(HeaderView) {
            };
        else
            return new Holder(inflater.inflate(R.layout.item_news_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header view is supplied ready-made and needs no binding.
        if(getItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }
        // Converts adapter position to list index; with a header, adapter position 3 reads
        // newsList.get(2).
        final int select;
        if (haveHeaderView())
            select = position - 1;
        else
            select = position;
        final NewsChannelItem item = newsList.get(select);
        if (holder instanceof Holder) {
            Holder itemHolder = (Holder) holder;
            itemHolder.article_title.setText(item.getTitle());
            itemHolder.article_abs.setText(item.getAbstr());
            // Recycled holders may have shown an image before, so visibility is set explicitly in
            // both branches; a null or empty thumbnail hides the image view.
            if (item.getThumbnail() != null && item.getThumbnail().length() > 0) {
                itemHolder.article_image.setVisibility(View.VISIBLE);
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + item.getThumbnail())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(itemHolder.article_image);
            } else {
                itemHolder.article_image.setVisibility(View.GONE);
            }

            // The position is read at click time, so items inserted after binding still report
            // their current index. With a header, a click at adapter position 4 reports 3. A
            // listener must be set before any item is clicked.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, itemHolder.getAdapterPosition() - adsCount);
                }
            });
        }
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /*控制子项数量*/
    @Override
    public int getItemCount() {
        // The header is counted when HeaderView is set; addHeaderView also sets adsCount, which
        // keeps this in line with getItemViewType.
        int count = (null == newsList ? 0 : newsList.size());
        //位置0即为头
        if (HeaderView != null) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (adsCount != 0 && position == 0)
            return ITEM_TYPE_HEADER;
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Replaces the list reference, so later edits to the passed list show up here, and redraws
     * every row.
     */
    public void setNewData(List<NewsChannelItem> list) {
        this.newsList = list;
        notifyDataSetChanged();
    }

    public List<NewsChannelItem> getData() {
        return newsList;
    }

    /**
     * position is a newsList index. The notification is shifted by the header, e.g. addData(0,
     * five items) with a header announces adapter positions 1 to 5. The current list must be
     * non-null.
     */
    public void addData(int position, List<NewsChannelItem> list) {
        newsList.addAll(position, list);
        notifyItemRangeInserted(position + adsCount, list.size());
    }

    /*添加头视图*/
    public void addHeaderView(View headerView) {
        // No change is notified here, so the header appears only on the next full refresh or when
        // set before the adapter is displayed.
        HeaderView = headerView;
        adsCount = 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article_title)
        TextView article_title;

        @BindView(R.id.tv_article_abstr)
        TextView article_abs;

        @BindView(R.id.iv_thumnail)
        ImageView article_image;

        /**
         * ButterKnife fills the three fields first. A row without a background gets the theme's
         * selectable background for touch feedback. Its padding is saved and restored because
         * setting a background resource can replace the padding with the drawable's own.
         */
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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
