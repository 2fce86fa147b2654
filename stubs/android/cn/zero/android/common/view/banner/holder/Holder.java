// Stand-in for the outside library cn.zero.android.common (banner), which no registry serves.
package cn.zero.android.common.view.banner.holder;

import android.content.Context;
import android.view.View;

/** Builds and fills one banner page; the banner makes a new holder for every page. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
