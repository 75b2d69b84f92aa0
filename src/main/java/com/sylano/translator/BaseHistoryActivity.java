/*
 * Shows two swipeable pages, history and phrasebook, each a RecyclerView list under titled tabs.
 * onCreate fills the tab titles before initViews builds the pages, so page titles can be read when
 * the tabs are linked. The presenter pushes data in through loadHistories and loadPhraseBooks. It
 * is called back to clear or delete entries after the user confirms. Picking any entry finishes
 * the screen with result code 12 and that entry's query and source language.
 */
package com.sylano.translator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.a.m;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylano.translator.adapter.BaseAdapter;
import com.sylano.translator.adapter.HistoryAdapter;
import com.sylano.translator.adapter.PhraseBookAdapter;
import com.sylano.translator.model.History;
import com.sylano.translator.model.PhraseBook;
import com.joanzapata.iconify.widget.IconButton;

import java.util.ArrayList;
import java.util.List;

public class BaseHistoryActivity<P extends BaseHistoryPresenter> extends b.c.a_2<P> {

    /**
     * Built on the first loadHistories call and reused by later calls.
     */
    HistoryAdapter historyAdapter;
    PhraseBookAdapter phraseBookAdapter;

    private TabLayout tabs;
    private ViewPager vpager;
    private View viewHistory;
    private View viewFav;
    LayoutInflater mInflater;
    private IconButton btnBack;
    /**
     * Index 0 is the history page and index 1 the phrasebook page; the pager adapter holds this
     * same list.
     */
    private List<View> mViewList = new ArrayList<View>();    //view数组
    /**
     * Kept in the same order as mViewList and read by getPageTitle.
     */
    List<String> mTitleList = new ArrayList<String>();    //tab名的列表

    FloatingActionButton fabTrash;
    RecyclerView rvHistory;
    RecyclerView rvFav;

    String labelHistory;
    String labelPhrasebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        labelHistory = getString(R.string.label_history);
        labelPhrasebook = getString(R.string.label_phrasebook);
        // Added before initViews, so both titles exist when the tabs are linked to the pager.
        mTitleList.add(labelHistory);
        mTitleList.add(labelPhrasebook);
        initViews();
    }

    /**
     * Looks up views in the activity layout, so it must run after setContentView. It inflates both
     * pages, wires their buttons and lists, then hands the pages to the pager.
     */
    private void initViews() {
        tabs = findViewById(R.id.tabs);
        vpager = findViewById(R.id.vpager);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInflater = LayoutInflater.from(this);
        // The pages are inflated with no parent, so the pager adapter can add them to its
        // container itself.
        viewHistory = mInflater.inflate(R.layout.history_container, null);
        viewFav = mInflater.inflate(R.layout.fav_containter, null);
        // Both page layouts use the id fabTrash; this lookup searches only the history page.
        fabTrash = viewHistory.findViewById(R.id.fabTrash);
        fabTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearHistoryDialog();
            }
        });
        // The phrasebook page has its own trash button, which asks before emptying the phrasebook.
        viewFav.findViewById(R.id.fabTrash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearPhraseBookDialog();
            }
        });
        rvHistory = viewHistory.findViewById(R.id.rvHistory);
        rvFav = viewFav.findViewById(R.id.rvFav);
        // setHasFixedSize tells each list that changes to its content will not change its own
        // size.
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setHasFixedSize(true);
        rvFav.setLayoutManager(new LinearLayoutManager(this));
        rvFav.setHasFixedSize(true);

        //add viewPage view item
        mViewList.add(viewHistory);
        mViewList.add(viewFav);

        //设置TabLayout的模式
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.a(tabs.a().a(mTitleList.get(0)));
        tabs.a(tabs.a().a(mTitleList.get(1)));

        HistoryPageAdapter pAdapter = new HistoryPageAdapter(mViewList);
        //viewpager 选择设置适配器
        vpager.setAdapter(pAdapter);

        //将TabLayout和viewpager关联起来
        tabs.setupWithViewPager(vpager);

        // Rebuilds the tab row from the adapter's page count and titles, which come from
        // mTitleList.
        tabs.setTabsFromPagerAdapter(pAdapter);
    }

    /**
     * Only OK reaches the presenter, which empties stored history and refreshes the list; Cancel
     * just dismisses the dialog.
     */
    final void showClearHistoryDialog() {
        m.a_2 adb = new m.a_2(this);
        adb.b(getString(R.string.label_clear_history)).a(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().clearHistories();
            }
        }).b(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.b().show();
    }

    /**
     * Uses the same confirm flow; OK empties every stored phrasebook entry through the presenter.
     */
    private void showClearPhraseBookDialog() {
        m.a_2 adb = new m.a_2(this);
        adb.b(getString(R.string.label_remove_from_phrasebook)).a(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().clearPhraseBook();
            }
        }).b(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.b().show();
    }

    /**
     * The pages are the prebuilt views themselves. instantiateItem adds the view at that position
     * and returns it as the key, so isViewFromObject is an identity check, and destroyItem removes
     * that same view.
     */
    class HistoryPageAdapter extends PagerAdapter {
        private List<View> mListViews;

        /**
         * Holds the caller's list itself, not a copy, so changes to mViewList change the pages.
         */
        public HistoryPageAdapter(List mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)//销毁Item
        {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)    //实例化Item
        {
            container.addView(mListViews.get(position));
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer mTitleList by position, so it needs one title for each page.
            return mTitleList.get(position);
        }
    }

    /**
     * The first call builds the adapter, sets its click handler and attaches it to the list. Later
     * calls hand the adapter the new list and redraw it.
     */
    public void loadHistories(List<History> histories) {
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(histories);
            historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Returns the entry's query and source language to the caller and closes this
                    // screen.
                    History history = historyAdapter.getHistory(position);
                    Intent i = new Intent();
                    i.putExtra("query", history.query);
                    i.putExtra("lang", history.lang_from);
                    // Result code 12 matches the request code the main screen uses to open this
                    // screen.
                    setResult(12, i);
                    finish();
                }
            });
            rvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.setHistories(histories);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like loadHistories. It also sets a star handler that deletes single entries.
     */
    public void loadPhraseBooks(List<PhraseBook> phraseBooks) {
        if (phraseBookAdapter == null) {
            phraseBookAdapter = new PhraseBookAdapter(phraseBooks);
            phraseBookAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PhraseBook phraseBook = phraseBookAdapter.getPhraseBook(position);
                    Intent i = new Intent();
                    i.putExtra("query", phraseBook.query);
                    i.putExtra("lang", phraseBook.lang_from);
                    setResult(12, i);
                    finish();
                }
            });
            // Deleting by id makes the presenter reload from storage, which calls back into this
            // method with the new list.
            phraseBookAdapter.setOnStarClickListener(new BaseAdapter.OnStarClickListener() {
                @Override
                public void onStarClick(View view, int position) {
                    PhraseBook phraseBook = phraseBookAdapter.getPhraseBook(position);
                    getPresenter().deletePhraseBook(phraseBook.id);
                }
            });
            rvFav.setAdapter(phraseBookAdapter);
        } else {
            phraseBookAdapter.setPhraseBooks(phraseBooks);
            phraseBookAdapter.notifyDataSetChanged();
        }
    }
}
