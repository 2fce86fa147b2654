// Stand-in for the outside library cn.zero.android.common (swipemenulistview), which no registry serves:
// a ListView whose rows slide left to reveal the buttons of a SwipeMenu at their right edge.
package cn.zero.android.common.swipemenulistview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuItemClickListener;
    private Row touchRow, openRow;
    private float downX, downY;
    private int startScroll;
    private boolean swiping, dismissing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * A mostly horizontal drag on a row slides it (and cancels the list's own handling of the gesture);
     * on release it settles open or closed. While a menu is open, a touch anywhere but on that menu
     * only closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = child instanceof Row ? (Row) child : null;
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                dismissing = openRow != null
                        && (touchRow != openRow || downX < openRow.getWidth() - openRow.getScrollX());
                if (dismissing) {
                    openRow.settle(false);
                    openRow = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dismissing) {
                    return true;
                }
                float dx = ev.getX() - downX;
                if (!swiping && touchRow != null && touchRow.menuView.getWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    int x = Math.max(0, Math.min(touchRow.menuView.getWidth(), startScroll - (int) dx));
                    touchRow.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dismissing) {
                    dismissing = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    boolean open = touchRow.getScrollX() > touchRow.menuView.getWidth() / 2;
                    touchRow.settle(open);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A list row: the app's row view at full width, with the menu laid out just past its right edge. */
    private class Row extends ViewGroup {
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View content;
        int position;

        Row(Context context) {
            super(context);
            if (creator != null) {
                creator.create(menu);
            }
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settle(false);
                        openRow = null;
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                addView(view, 0);
            }
        }

        void settle(boolean open) {
            ObjectAnimator.ofInt(this, "scrollX", open ? menuView.getWidth() : 0).setDuration(200).start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Hands everything to the app's adapter, but wraps each row view in a Row. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            if (row == openRow) {
                openRow = null;
            }
            row.scrollTo(0, 0);
            row.position = position;
            row.setContent(inner.getView(position, row.content, parent));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
