/*
 * Binds PhraseBook entries the same way HistoryAdapter binds history, reusing
 * R.layout.history_item with the translation in tvHTrans and the query in tvHOrign; its holders
 * add the star button. The list is the caller's own, and setPhraseBooks replaces it without any
 * notify call.
 */
package com.sylano.translator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylano.translator.R;
import com.sylano.translator.model.PhraseBook;

import java.util.ArrayList;
import java.util.List;

public class PhraseBookAdapter extends BaseAdapter<PhraseBookViewHolder> {

    private List<PhraseBook> phraseBooks = new ArrayList<>();

    public PhraseBookAdapter(List<PhraseBook> phraseBooks) {
        this.phraseBooks = phraseBooks;
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException from List.get.
     */
    public PhraseBook getPhraseBook(int position) {
        return phraseBooks.get(position);
    }

    public void setPhraseBooks(List<PhraseBook> phraseBooks) {
        this.phraseBooks = phraseBooks;
    }

    @Override
    public PhraseBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new PhraseBookViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(PhraseBookViewHolder holder, int position) {
        PhraseBook book = phraseBooks.get(position);
        holder.tvHTrans.setText(book.trans);
        holder.tvHOrign.setText(book.query);
        holder.itemView.setTag("pos" + position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return phraseBooks != null ? phraseBooks.size() : 0;
    }

}
