// Stand-in for the outside library cn.zero.android.common (swipetoloadlayout), which no registry serves:
// a pull-to-refresh / load-more list built on the support library's SwipeRefreshLayout and RecyclerView.
package cn.zero.android.common.view.swipetoloadlayout.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

public class SwipeToLoadRecyclerView extends SwipeRefreshLayout {
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = HEADER + 1000, LOADING = HEADER + 2000;

    private final RecyclerView recyclerView;
    private final Wrapper wrapper = new Wrapper();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final int touchSlop;
    private cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private boolean loading;
    private float downY;

    public SwipeToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    post(SwipeToLoadRecyclerView.this::loadMore);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setEnabled(false); // no pull-to-refresh until a listener is set
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (wrapper.inner != null) {
            wrapper.inner.unregisterAdapterDataObserver(wrapper.forward);
        }
        wrapper.inner = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapper.forward);
        }
        wrapper.notifyDataSetChanged();
    }

    /** (The name alone would mean the inherited SwipeRefreshLayout.OnRefreshListener.) */
    public void setOnRefreshListener(cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener listener) {
        refreshListener = listener;
        setEnabled(listener != null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            wrapper.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        headers.add(fullWidth(view));
        wrapper.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(fullWidth(view));
        wrapper.notifyDataSetChanged();
    }

    /** Children inflated with this view as root get margin params, which the RecyclerView keeps. */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** An upward drag released at the end of the list (or on a list too short to scroll) loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && downY - ev.getY() > touchSlop && !recyclerView.canScrollVertically(1)) {
            post(this::loadMore);
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     * A pull ends where SwipeRefreshLayout decides to refresh: on touch release or at the end of a
     * nested scroll. The listener is called as the spinner starts, not when its animation ends, since
     * the end of a view animation is not reported where nothing draws (Robolectric).
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean was = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        refreshStarted(was);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean was = isRefreshing();
        super.onStopNestedScroll(target);
        refreshStarted(was);
    }

    private void refreshStarted(boolean was) {
        if (!was && isRefreshing() && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void loadMore() {
        if (loadMoreListener == null || loading) {
            return;
        }
        loading = true;
        wrapper.notifyItemInserted(wrapper.getItemCount() - 1);
        loadMoreListener.onLoadMore();
    }

    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Rows: headers, the app adapter's items, footers, then a spinner while loading more. */
    private class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        RecyclerView.Adapter inner;

        final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) {
                    notifyItemMoved(from + headers.size(), to + headers.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + footers.size() + (loading ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int h = headers.size(), n = innerCount();
            if (position < h) {
                return HEADER + position;
            } else if (position < h + n) {
                return inner.getItemViewType(position - h);
            } else if (position < h + n + footers.size()) {
                return FOOTER + position - h - n;
            }
            return LOADING;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int h = headers.size();
            if (position >= h && position < h + innerCount()) {
                inner.onBindViewHolder(holder, position - h);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == LOADING) {
                View spinner = fullWidth(new ProgressBar(parent.getContext()));
                return new RecyclerView.ViewHolder(spinner) { };
            }
            final RecyclerView.ViewHolder holder;
            if (viewType >= HEADER && viewType < FOOTER) {
                holder = new RecyclerView.ViewHolder(headers.get(viewType - HEADER)) { };
            } else if (viewType >= FOOTER && viewType < LOADING) {
                holder = new RecyclerView.ViewHolder(footers.get(viewType - FOOTER)) { };
            } else {
                holder = inner.onCreateViewHolder(parent, viewType);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            return holder;
        }
    }
}
