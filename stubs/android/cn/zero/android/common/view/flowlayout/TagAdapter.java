// Stand-in for the outside library cn.zero.android.common (flowlayout), which no registry serves.
package cn.zero.android.common.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one view per element of the list it was given, which it keeps by reference (null: no tags). */
public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the attached TagFlowLayout from the list's current contents. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }
}
