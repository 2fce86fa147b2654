// Stand-in for the PhotoView image widget (uk.co.senab.photoview, outside library; the served 1.2.4
// lacks onOutsidePhotoTap): an ImageView that reports taps, inside the shown image with relative
// x/y, or outside it. No pinch zoom (no caller needs it).
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private float downX = -1, downY = -1;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A click without a touch point (keyboard, accessibility) counts as a tap in the middle. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onPhotoTapListener == null) {
            return handled;
        }
        float x = downX < 0 ? getWidth() / 2f : downX;
        float y = downY < 0 ? getHeight() / 2f : downY;
        downX = downY = -1;
        Drawable d = getDrawable();
        RectF shown = null;
        if (d != null) {
            shown = new RectF(d.getBounds());
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
        }
        if (shown != null && shown.width() > 0 && shown.height() > 0 && shown.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
        return true;
    }
}
