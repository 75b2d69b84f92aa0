/*
 * Binds History entries to rows inflated from R.layout.history_item, putting the translation in
 * tvHTrans and the query in tvHOrign. The adapter keeps the caller's list itself, so later changes
 * to it show up on the next bind; setHistories swaps the list without any notify call.
 */
package com.sylano.translator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylano.translator.R;
import com.sylano.translator.model.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter<HistoryViewHolder> {

    private List<History> histories = new ArrayList<>();

    public HistoryAdapter(List<History> histories) {
        this.histories = histories;
    }

    public History getHistory(int position) {
        return histories.get(position);
    }

    public void setHistories(List<History> histories) {
        this.histories = histories;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        History history = histories.get(position);
        holder.tvHTrans.setText(history.trans);
        holder.tvHOrign.setText(history.query);
        // Tags each row with its bind position; position 3 gives "pos3".
        holder.itemView.setTag("pos" + position);
    }

    @Override
    public int getItemCount() {
        return histories != null ? histories.size() : 0;
    }


}
