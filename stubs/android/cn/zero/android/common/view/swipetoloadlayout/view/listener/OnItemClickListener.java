// Stand-in for the outside library cn.zero.android.common (swipetoloadlayout), which no registry serves.
package cn.zero.android.common.view.swipetoloadlayout.view.listener;

import android.view.View;

/** A row tap; the position counts header rows first and footer rows after the adapter's items. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
