/*
 * Footer row for paged lists. The constructor finds a progress bar, an end text and a history link
 * in the item view. showLoading and showEnd switch between the loading and end states.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovex.sdk.R;

/**
 * 列表底部：加载中 / 没有更多，优惠券列表还在这里放"查看历史"链接。
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    private ProgressBar loadingView;
    private TextView endView;
    private TextView historyView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        loadingView = (ProgressBar) itemView.findViewById(R.id.pb_footer_loading);
        endView = (TextView) itemView.findViewById(R.id.tv_footer_end);
        historyView = (TextView) itemView.findViewById(R.id.tv_view_history);
    }

    /**
     * Only the loading and end views are toggled. The history link's visibility is left to whoever
     * calls getHistoryView.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
    }

    /**
     * This is the counterpart of showLoading, so exactly one of the two views is visible after
     * either call.
     */
    public final void showEnd() {
        loadingView.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
    }

    public final TextView getHistoryView() {
        return historyView;
    }
}
