/*
 * Shows ChatMessageBean notes, choosing a text or an image row for each by its message type.
 * getItemViewType maps the type to a view code, onCreateViewHolder builds NoteTextHolder or
 * NoteIMGHolder for that code, and onBindViewHolder passes the bean to the holder's bindData. The
 * list is held by reference and changed through setChatMessageList, addMessageListAll and
 * addMessage.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageType;
import com.renbevel.dangjianapp.ui.im.viewholder.CommonViewHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.NoteIMGHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.NoteTextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatMessageBean> chatMessageList = new ArrayList<>();


    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder; the text code
     * also sizes the recycled pool.
     */
    private final int ITEM_LEFT_TEXT = 101;  //文本

    private final  int ITEM_LEFT_IMAGE=102; //图片

    private Context context;

    public MyNoteAdapter(Context context, List<ChatMessageBean> chatMessageList) {
        this.context=context;
        this.chatMessageList=chatMessageList;

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){

            case ITEM_LEFT_TEXT: return new NoteTextHolder(parent.getContext(), parent);

            case ITEM_LEFT_IMAGE:  return new NoteIMGHolder(parent.getContext(),parent);



            default:
                break;
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageBean msg=chatMessageList.get(position);
        // A null entry and any type other than text or image both yield 8888, which matches
        // neither case in onCreateViewHolder and reaches its default branch.
        if (msg != null) {

            int messageType = msg.getMessagetype();

            if (messageType == ChatMessageType.TextMessageType.getType()) {

                return ITEM_LEFT_TEXT;

            } else if (messageType == ChatMessageType.ImageMessageType.getType()) {
                return ITEM_LEFT_IMAGE;

            }
        } else {
            return 8888;        //消息异常
        }
        return 8888;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessageBean itemData = chatMessageList.get(position);
        // Only CommonViewHolder instances are bound; the two inner checks then pick the concrete
        // holder type.
        if (holder instanceof CommonViewHolder) {


            if (holder instanceof NoteTextHolder) {
                ((NoteTextHolder) holder).bindData(itemData);
            }
            if( holder instanceof NoteIMGHolder){
                ((NoteIMGHolder) holder).bindData(itemData);
            }

        }
    }

    @Override
    public int getItemCount() {
        return chatMessageList.size();
    }


    public void setChatMessageList(List<ChatMessageBean> chatMessageList) {
        // A null argument keeps the current list, but the rows are still redrawn.
        if (chatMessageList != null) {
            this.chatMessageList = chatMessageList;
        }

        // Redraws every row, as the new list may have another size than the old one.
        notifyDataSetChanged();
    }

    public void addMessageListAll(List<ChatMessageBean> chatMessageList) {
        // Earlier notes go in front; e.g. with 2 shown and 3 loaded, the new ones take positions 0
        // to 2, followed by a full redraw.
        this.chatMessageList.addAll(0, chatMessageList);
        notifyDataSetChanged();
    }

    /**
     * 新增一条消息
     * @param chatMessageBean
     */

    public void addMessage(ChatMessageBean chatMessageBean){
        // The bean is appended at the end, and this method sends no change notification, so a
        // caller must notify the adapter before the row shows.
        chatMessageList.addAll(Collections.singletonList(chatMessageBean));

    }

    /**
     * Returns null when the list is null or empty, so callers check before using the result.
     */
    public ChatMessageBean getFirstMessage() {
        if (chatMessageList != null) {
            if (chatMessageList.size() > 0) {
                return chatMessageList.get(0);
            }
        }
        return null;
    }


    public void resetRecycledViewPoolSize(RecyclerView recyclerView) {
        // Lets the pool keep up to 25 spare text rows instead of RecyclerView's default of 5 per
        // type; image rows keep the default.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_TEXT, 25);
    }


}
