// Stand-in for the outside library cn.zero.android.common (swipemenulistview), which no registry serves.
package cn.zero.android.common.swipemenulistview;

/** Fills the menu of a row of a SwipeMenuListView. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
