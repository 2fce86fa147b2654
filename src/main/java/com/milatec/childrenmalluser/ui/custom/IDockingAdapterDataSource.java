/*
 * Group and child data source with the same methods as Android's expandable list adapters: counts
 * and item lookups by group and child position, plus views for group headers and child rows.
 */
package com.milatec.childrenmalluser.ui.custom;

import android.view.View;
import android.view.ViewGroup;

public interface IDockingAdapterDataSource {

    int getGroupCount();

    int getChildCount(int groupPosition);

    Object getGroup(int groupPosition);

    Object getChild(int groupPosition, int childPosition);

    /**
     * convertView is a view that may be reused; isExpanded tells whether the group's children are
     * shown.
     */
    View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    /**
     * isLastChild lets a row be drawn differently when it ends its group.
     */
    View getChildView(int groupPosition,
                      int childPosition,
                      boolean isLastChild,
                      View convertView,
                      ViewGroup parent
    );
}
