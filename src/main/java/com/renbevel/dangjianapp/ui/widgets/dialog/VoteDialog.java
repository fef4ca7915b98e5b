/*
 * Shows a list of LaunchVotesBean entries in a dialog and reports which one the user taps. The
 * constructor keeps the context and the list. onCreate inflates the layout, binds the recycler
 * view, gives it a vertical list with dividers backed by a VoteListAdapter over that same list,
 * and registers the dialog for item clicks. onItemClick looks up the tapped entry and passes it to
 * the listener given to setClickListener, which is called with no null check, so it must be set
 * before any tap.
 */
package com.renbevel.dangjianapp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.LaunchVotesBean;
import com.renbevel.dangjianapp.ui.activities.adapter.VoteListAdapter;

import java.util.List;

public class VoteDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    private VoteListAdapter adapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    private List<LaunchVotesBean> votesBeanList;
    private Context context;
    private OnSweetClickListener clickListener;

    /**
     * The list is shared by reference with the adapter, and click positions index into it, so it
     * should not change unless the adapter is told.
     */
    public VoteDialog(@NonNull Context context , List<LaunchVotesBean> votesBeanList) {
        super(context);
        this.context = context;
        this.votesBeanList = votesBeanList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vote_dialog);
        // Must follow setContentView so recyclerView can be found, because the lines below use it.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new VoteListAdapter(votesBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Returns this so the call can be chained, as in new VoteDialog(ctx,
     * list).setClickListener(l).show().
     */
    public VoteDialog setClickListener(OnSweetClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 2 selects the third bean, and the dialog is passed along so the callback can
        // decide whether to dismiss it.
        LaunchVotesBean votesBean = votesBeanList.get(position);
        clickListener.onClick(VoteDialog.this, votesBean);
    }

    //定义接口回调显示的接口
    public interface OnSweetClickListener {
        void onClick(VoteDialog dialog, LaunchVotesBean bean);
    }
}
