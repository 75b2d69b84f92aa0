/*
 * Holds the query and translation views of a history row and sends a click anywhere on the row to
 * the owning adapter's item listener with the holder's layout position.
 */
package com.sylano.translator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylano.translator.R;

class HistoryViewHolder extends RecyclerView.u {
    TextView tvHOrign;
    TextView tvHTrans;
    BaseAdapter.OnItemClickListener viewHolderOnClickListener;
    private HistoryAdapter historyAdapter;

    public HistoryViewHolder(final HistoryAdapter historyAdapter, View view) {
        super(view);
        this.historyAdapter = historyAdapter;
        tvHOrign = view.findViewById(R.id.tvHOrign);
        tvHTrans = view.findViewById(R.id.tvHTrans);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the holder was built still
                // applies; with none set the click is ignored.
                if (historyAdapter.mOnItemClickListener != null) {
                    historyAdapter.mOnItemClickListener.onItemClick(v, getLayoutPosition());
                }

            }
        });
    }
}
