// Stand-in for the outside library cn.zero.android.common (banner), which no registry serves:
// an auto-turning page banner on the support ViewPager with a row of indicator dots.
package cn.zero.android.common.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;
import cn.zero.android.common.view.banner.listener.OnItemClickListener;

public class ConvenientBanner extends FrameLayout {
    /** The dot row always sits centred at the bottom, the only alignment the app asks for. */
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    /** A looping banner offers this many rounds of its pages and starts in the middle. */
    private static final int ROUNDS = 1000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Pages pages = new Pages();
    private List<?> data = Collections.emptyList();
    private CBViewHolderCreator creator;
    private int[] dotRes;
    private boolean canLoop = true;
    private long interval;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            int count = pages.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(pages);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(real(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showDot(real(position));
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
    }

    /** One page per element, each from a new holder; (null, null) clears the banner. */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = creator == null || data == null ? Collections.emptyList() : new ArrayList<>(data);
        notifyDataSetChanged();
        return this;
    }

    /** [0] is the drawable of an unselected dot, [1] of the selected one. */
    public ConvenientBanner setPageIndicator(int[] drawableResIds) {
        dotRes = drawableResIds;
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The listener receives indexes into the data list, not loop positions. */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    /** First moves to the shown page's own index, so the new count selects no unseen page. */
    public void setCanLoop(boolean canLoop) {
        pager.setCurrentItem(real(pager.getCurrentItem()), false);
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    /** Turns a page every ms milliseconds; a new call replaces the running timer. Stops on detach. */
    public void startTurning(long ms) {
        interval = ms;
        removeCallbacks(turner);
        postDelayed(turner, ms);
    }

    public void notifyDataSetChanged() {
        pages.notifyDataSetChanged();
        int n = data.size();
        pager.setCurrentItem(canLoop && n > 1 ? n * (ROUNDS / 2) : 0, false);
        dots.removeAllViews();
        for (int i = 0; dotRes != null && n > 1 && i < n; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            dots.addView(dot);
        }
        showDot(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    private int real(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void showDot(int index) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotRes[i == index ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * ROUNDS : data.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = real(position);
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, data.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Every page is rebuilt on notifyDataSetChanged. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
