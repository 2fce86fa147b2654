// Stand-in for the outside library cn.zero.android.common (navigation), which no registry serves.
package cn.zero.android.common.view.navigation;

/** A tap on a cell; position is the index into the data list, counted across all pages. */
public interface OnNavigationClickListener {
    void onNavigationClick(int position);
}
