// Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview, outside library; the served
// 1.2.4 lacks onOutsidePhotoTap): only the tap listener type the callers use.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are relative to the shown image, 0..1. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
