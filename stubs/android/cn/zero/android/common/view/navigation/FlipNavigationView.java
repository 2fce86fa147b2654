// Stand-in for the outside library cn.zero.android.common (navigation), which no registry serves:
// a paged grid of icon + label cells (4 columns x 2 rows a page) on the support ViewPager, with dots.
package cn.zero.android.common.view.navigation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FlipNavigationView extends LinearLayout {
    private static final int COLUMNS = 4, ROWS = 2, CELL_DP = 80;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Pages pages = new Pages();
    private List<Map<String, String>> data = Collections.emptyList();
    private String[] keys;
    private OnNavigationClickListener listener;
    private int[] dotRes;

    public FlipNavigationView(Context context) {
        this(context, null);
    }

    public FlipNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setAdapter(pages);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** keys[0] names the icon URL in each map, keys[1] the label; (null, null, null) clears. */
    public FlipNavigationView setData(List<Map<String, String>> data, String[] keys, OnNavigationClickListener listener) {
        this.data = data == null ? Collections.<Map<String, String>>emptyList() : data;
        this.keys = keys;
        this.listener = listener;
        notifyDataSetChanged();
        return this;
    }

    /** [0] is the drawable of an unselected dot, [1] of the selected one. */
    public void setPageIndicator(int[] drawableResIds) {
        dotRes = drawableResIds;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        int rows = Math.min(ROWS, (data.size() + COLUMNS - 1) / COLUMNS);
        pager.getLayoutParams().height = rows * dp(CELL_DP);
        pager.requestLayout();
        pages.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        for (int i = 0; dotRes != null && pages.getCount() > 1 && i < pages.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), dp(4), dp(4), dp(4));
            dots.addView(dot);
        }
        showDot(0);
    }

    private void showDot(int index) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotRes[i == index ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private View cell(final int index) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        cell.addView(icon, new LayoutParams(dp(40), dp(40)));
        Glide.with(getContext()).load(data.get(index).get(keys[0])).into(icon);
        TextView label = new TextView(getContext());
        label.setTextSize(12);
        label.setSingleLine();
        label.setText(data.get(index).get(keys[1]));
        cell.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNavigationClick(index);
                }
            }
        });
        return cell;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return (data.size() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            LinearLayout grid = new LinearLayout(getContext());
            grid.setOrientation(VERTICAL);
            for (int r = 0; r < ROWS; r++) {
                LinearLayout row = new LinearLayout(getContext());
                for (int c = 0; c < COLUMNS; c++) {
                    int index = (page * ROWS + r) * COLUMNS + c;
                    View cell = index < data.size() ? cell(index) : new View(getContext());
                    row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(CELL_DP)));
            }
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
