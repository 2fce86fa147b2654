// Stand-in for the outside library cn.zero.android.common (swipemenulistview), which no registry serves.
package cn.zero.android.common.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The items shown, left to right, when a row of a SwipeMenuListView is swiped open. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
