// Stand-in for the outside library cn.zero.android.common (swipetoloadlayout), which no registry serves.
package cn.zero.android.common.view.swipetoloadlayout;

/** Called when the user reaches or pulls past the end of the list. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
