/*
 * Callback that receives the docking header view, its position and whether it is docked.
 */
package com.milatec.childrenmalluser.ui;

import android.view.View;

/**
 *
 * 悬浮头更新
 */
public interface IDockingHeaderUpdateListener {

    void onUpdate(View dockingHeader, int dockingPos, boolean isDocked);
}
