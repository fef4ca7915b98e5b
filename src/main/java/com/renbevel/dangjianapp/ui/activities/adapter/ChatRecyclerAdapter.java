/*
 * Renders chat messages in a RecyclerView with a holder class chosen by message kind and side.
 * getItemViewType maps each ChatMessageBean to a code in the 100 range for other members' messages
 * or the 200 range for the user's own. onCreateViewHolder turns that code into a text, image, vote
 * or plain ChatItemHolder with a side flag. onBindViewHolder hands the message to the holder and
 * wires the vote buttons to the check listener. Messages are prepended by addMessageListAll or
 * appended by addMessage, and both redraw every row.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageType;
import com.renbevel.dangjianapp.ui.im.viewholder.ChatItemHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.ChatItemImageHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.ChatItemTextHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.ChatItemVoteHolder;
import com.renbevel.dangjianapp.ui.im.viewholder.CommonViewHolder;
import com.renbevel.dangjianapp.ui.widgets.OnItemCheckListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChatMessageBean> chatMessageList = new ArrayList<>();
    /**
     * Codes are the side base (100 left, 200 right) plus 1 for text, 2 for image and 3 for vote;
     * the bare base marks any other message type, and 8888 marks a null entry.
     */
    private final int ITEM_LEFT = 100;
    private final int ITEM_LEFT_TEXT = ITEM_LEFT + 1;
    private final int ITEM_LEFT_IMAGE = ITEM_LEFT + 2;
    private final int ITEM_LEFT_VOTE = ITEM_LEFT + 3;
    private final int ITEM_RIGHT = 200;
    private final int ITEM_RIGHT_TEXT = ITEM_RIGHT + 1;
    private final int ITEM_RIGHT_IMAGE = ITEM_RIGHT + 2;
    private final int ITEM_RIGHT_VOTE = ITEM_RIGHT + 3;
    private boolean isLeft;
    /**
     * Never changed in this class, so every ChatItemHolder is told to show the user name.
     */
    private boolean isShowUserName = true;
    private OnItemCheckListener checkListener;

    public ChatRecyclerAdapter(Context context, List<ChatMessageBean> chatMessageList) {
        this.context = context;
        this.chatMessageList = chatMessageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("MsgFrom", "viewType=" + viewType);
        switch (viewType) {
            case ITEM_LEFT_TEXT:
                // The third argument is true for each LEFT code and false for each RIGHT code, the
                // same side flag the fallback below derives.
                return new ChatItemTextHolder(parent.getContext(), parent, true);
            case ITEM_LEFT_IMAGE:
                return new ChatItemImageHolder(parent.getContext(), parent, true);
            case ITEM_LEFT_VOTE:
                return new ChatItemVoteHolder(parent.getContext(), parent, true);


            case ITEM_RIGHT_TEXT:
                return new ChatItemTextHolder(parent.getContext(), parent, false);
            case ITEM_RIGHT_IMAGE:
                return new ChatItemImageHolder(parent.getContext(), parent, false);
            case ITEM_RIGHT_VOTE:
                return new ChatItemVoteHolder(parent.getContext(), parent, false);

        }

        // Other kinds and null entries get a row without content.
        return new ChatItemHolder(parent.getContext(), parent, viewType != ITEM_RIGHT);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageBean chatMessageBean = chatMessageList.get(position);
        if (chatMessageBean != null) {
            // isLeft is a field overwritten on every call. A sender for whom fromOther is true gets the
            // LEFT types.
            isLeft = fromOther(chatMessageBean);
            int messagetype = chatMessageBean.getMessagetype();
            if (messagetype == ChatMessageType.TextMessageType.getType()) {
                return isLeft ? ITEM_LEFT_TEXT : ITEM_RIGHT_TEXT;
            } else if (messagetype == ChatMessageType.ImageMessageType.getType()) {
                return isLeft ? ITEM_LEFT_IMAGE : ITEM_RIGHT_IMAGE;
            } else if (messagetype == ChatMessageType.VoteeMessageType.getType()) {
                return isLeft ? ITEM_LEFT_VOTE : ITEM_RIGHT_VOTE;
            } else {
                return isLeft ? ITEM_LEFT : ITEM_RIGHT;
            }
        } else {
            // 8888 is outside both ranges, so the fallback creates a plain holder with the side
            // flag true.
            return 8888;
        }
    }

    /**
     * Despite its name, this sets the check listener used by the vote buttons.
     */
    public void setOnItemClickListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).bindData(chatMessageList.get(position));
            if (holder instanceof ChatItemHolder) {
                ((ChatItemHolder) holder).showUserName(isShowUserName);
                if (holder instanceof ChatItemVoteHolder) {
                    ChatItemVoteHolder voteHolder = (ChatItemVoteHolder) holder;
                    // Listeners are set again on every bind, replacing those left on a recycled
                    // view. The position captured at bind time stays right because every list
                    // change made through this adapter calls notifyDataSetChanged, which rebinds.
                    // All three buttons report the same position and message; only the View passed
                    // tells them apart. checkListener must be set before a click.
                    voteHolder.itemView.findViewById(R.id.btn_forgive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkListener.onItemChecked(v, position, chatMessageList.get(position));
                        }

                    });
                    voteHolder.itemView.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkListener.onItemChecked(v, position, chatMessageList.get(position));
                        }

                    });
                    voteHolder.itemView.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkListener.onItemChecked(v, position, chatMessageList.get(position));
                        }

                    });
                }
            }


        }
    }


    @Override
    public int getItemCount() {
        // The list held here must not be null.
        return chatMessageList.size();
    }

    public void setChatMessageList(List<ChatMessageBean> chatMessageList) {
        if (chatMessageList != null)
            this.chatMessageList = chatMessageList;
        // The new list may be longer or shorter, so every row is redrawn.
        notifyDataSetChanged();
    }


    public void addMessageListAll(List<ChatMessageBean> list) {
        // The new messages go before the existing ones, which move down by list.size(). Example:
        // with 5 rows, adding 20 puts the old first message at index 20.
        this.chatMessageList.addAll(0, list);
        notifyDataSetChanged();
    }

    public void addMessage(ChatMessageBean messageBean) {
        // Appends the single message at the end of the held list, which must be mutable.
        this.chatMessageList.addAll(Collections.singletonList(messageBean));
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no messages.
     */
    public ChatMessageBean getFirstMessage() {
        if (this.chatMessageList != null && this.chatMessageList.size() > 0) {
            return this.chatMessageList.get(0);
        }
        return null;

    }


    private boolean fromOther(ChatMessageBean messageBean) {
        // A type of 0 is the user's own message; any other value counts as from another member.
        return messageBean.getType() != 0;
    }


    /**
     * Text types keep up to 25 spare rows and image types up to 10; vote and fallback types keep
     * the pool's default limit.
     */
    public void resetRecycledViewPoolSize(RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_TEXT, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_TEXT, 25);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_RIGHT_IMAGE, 10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_LEFT_IMAGE, 10);
    }

}
