// Stand-in for the outside library cn.zero.android.common (banner), which no registry serves.
package cn.zero.android.common.view.banner.listener;

/** A tap on a banner page; position is the index into the data list. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
