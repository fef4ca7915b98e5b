/*
 * getItemCount gives list size plus one while fewer than MAX paths are held, otherwise MAX, so the
 * add cell at position list.size() appears only below the limit. Each bind either draws that add
 * cell or loads the path with Glide into a picture cell. The delete badge removes the path from
 * the list given to setList, rebinds everything, and then reports the index it had. Any listener
 * may be left unset and is checked before use.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renbevel.dangjianapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish page's picture grid: one cell per picture path with a delete badge, then an add cell
 * while fewer than MAX pictures are chosen. Removing deletes from the list given to setList.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * For example, 5 paths give 6 cells (5 pictures plus add), and 6 paths give 6 cells with no
     * add cell. With more than 6 paths only the first 6 are shown.
     */
    private static final int MAX = 6;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onRemovePicClickListener {
        void onRemovePicClick(int position);
    }

    private final LayoutInflater inflater;
    /**
     * setList keeps the caller's list object itself, so removals here change that list, and the
     * caller's changes show after the next notify.
     */
    private List<String> list = new ArrayList<>();
    private onAddPicClickListener addListener;
    private OnItemClickListener itemListener;
    private onRemovePicClickListener removeListener;

    public GridImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnAddPicClickListener(onAddPicClickListener listener) {
        this.addListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnRemovePicClickListener(onRemovePicClickListener listener) {
        this.removeListener = listener;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size() < MAX ? list.size() + 1 : MAX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_publish_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions run from 0 to list.size() only while below MAX, so this index is always the
        // add cell.
        if (position == list.size()) {
            // Cancels any load still pending for a recycled view, so an old picture cannot land on
            // the add cell.
            Glide.with(holder.itemView.getContext()).clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            // The grey tint and the CENTER scale set here are undone on the picture path below,
            // because holders are reused.
            holder.image.setColorFilter(Color.GRAY);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) addListener.onAddPicClick();
                }
            });
            return;
        }
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.clearColorFilter();
        Glide.with(holder.itemView.getContext()).load(list.get(position)).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, because earlier
                // removals shift rows. A detached holder reports -1, which the guard drops.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= list.size()) return;
                list.remove(pos);
                // A full rebind is used because the add cell can come back. For example, deleting
                // from 6 paths leaves 5 pictures plus the add cell.
                notifyDataSetChanged();
                // Called after the removal, with the index the deleted path had.
                if (removeListener != null) removeListener.onRemovePicClick(pos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This position may be -1 if the holder is no longer bound when tapped.
                if (itemListener != null) itemListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_publish_pic);
            delete = itemView.findViewById(R.id.tv_publish_del);
        }
    }
}
