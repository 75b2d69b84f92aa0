/*
 * Holds a phrase-book row: the query and translation views plus btnUnStar. A row click goes to the
 * adapter's item listener and a button click to its star listener, each with the holder's layout
 * position and each skipped when that listener is null.
 */
package com.sylano.translator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylano.translator.R;
import com.joanzapata.iconify.widget.IconButton;

public class PhraseBookViewHolder extends RecyclerView.u {
    TextView tvHOrign;
    TextView tvHTrans;
    IconButton btnUnStar;
    BaseAdapter.OnItemClickListener viewHolderOnClickListener;
    private PhraseBookAdapter phraseBookAdapter;

    public PhraseBookViewHolder(final PhraseBookAdapter phraseBookAdapter, View view) {
        super(view);
        this.phraseBookAdapter = phraseBookAdapter;
        tvHOrign = view.findViewById(R.id.tvHOrign);
        tvHTrans = view.findViewById(R.id.tvHTrans);
        btnUnStar = view.findViewById(R.id.btnUnStar);
        // The layout is shared with history rows, whose holder never touches btnUnStar, so only
        // phrase-book rows are made to show it here.
        btnUnStar.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phraseBookAdapter.mOnItemClickListener != null) {
                    phraseBookAdapter.mOnItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
        btnUnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phraseBookAdapter.mOnStarClickListener != null) {
                    phraseBookAdapter.mOnStarClickListener.onStarClick(v,getLayoutPosition());
                }
            }
        });
    }
}
