// Stand-in for the design library's TabLayout: a row of equal tabs; tapping one shows its page in
// the ViewPager that it was set up with.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is ignored in this stub, so tabs always share the row equally, unlike TabLayout,
     * which can also lay them out as a scrollable row.
     */
    public void setTabMode(int mode) {
    }

    public Tab a() {
        return new Tab(getContext());
    }

    public void a(final Tab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) viewPager.setCurrentItem(indexOfChild(tab));
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            a(a().a(adapter.getPageTitle(i)));
        }
    }

    public static class Tab extends TextView {
        Tab(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setPadding(0, 24, 0, 24);
        }

        public Tab a(CharSequence text) {
            setText(text);
            return this;
        }
    }
}
