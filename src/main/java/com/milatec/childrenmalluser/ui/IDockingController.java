/*
 * Docking header states HIDDEN (1), DOCKING (2) and DOCKED (3), with getDockingState choosing one
 * from the next item's position and top.
 */
package com.milatec.childrenmalluser.ui;

/**
 * 悬浮控制
 */

public interface IDockingController {

    int DOCKING_HEADER_HIDDEN = 1;
    int DOCKING_HEADER_DOCKING = 1 << 1;
    int DOCKING_HEADER_DOCKED = 3;

    int getDockingState(int nextPos, int nextPosTop);
}
