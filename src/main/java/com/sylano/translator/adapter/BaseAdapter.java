/*
 * Base for the list adapters, holding one row-click and one star-click listener that view holders
 * read from the adapter at click time; either may be null, and setting one replaces the previous
 * one.
 */
package com.sylano.translator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseAdapter<V extends RecyclerView.u> extends RecyclerView.a_2<V> {
    public OnItemClickListener mOnItemClickListener;
    public OnStarClickListener mOnStarClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnStarClickListener {
        void onStarClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnStarClickListener(OnStarClickListener mOnStarClickListener) {
        this.mOnStarClickListener = mOnStarClickListener;
    }

}
