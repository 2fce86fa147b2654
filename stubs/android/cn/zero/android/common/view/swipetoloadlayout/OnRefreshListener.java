// Stand-in for the outside library cn.zero.android.common (swipetoloadlayout), which no registry serves.
package cn.zero.android.common.view.swipetoloadlayout;

/** Called when the user pulls the list down to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
