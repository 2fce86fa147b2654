/*
 * Static helpers that start Glide loads from a URL, resource id or file into an image view, each
 * with one drawable for both placeholder and error. The Context overloads get a request manager
 * from Glide.with and delegate; callers that already hold a RequestManager pass it directly.
 * Circle loading applies CircleTransform, which Glide runs on the decoded bitmap before display.
 */
package com.milatec.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Glide loads into image views; defaultRes is shown while loading and on failure.
 */
public class ImageLoader {

    public static void loadUrl2Image(Context context, String url, ImageView imageView, int defaultRes) {
        // Glide.with ties the load to the lifecycle of the given context.
        loadUrl2Image(Glide.with(context), url, imageView, defaultRes);
    }

    public static void loadUrl2Image(RequestManager glide, String url, ImageView imageView, int defaultRes) {
        loadUrl2Image(glide, url, imageView, defaultRes, false);
    }

    /** dontAnimate: no cross-fade, for shaped (rounded/circle) image views that cannot show one. */
    public static void loadUrl2Image(RequestManager glide, String url, ImageView imageView, int defaultRes, boolean dontAnimate) {
        DrawableRequestBuilder<String> request = glide.load(url).placeholder(defaultRes).error(defaultRes);
        if (dontAnimate) request = request.dontAnimate();
        request.into(imageView);
    }

    public static void loadUrl2CircleImage(Context context, String url, ImageView imageView, int defaultRes) {
        loadUrl2CircleImage(Glide.with(context), url, imageView, defaultRes);
    }

    public static void loadUrl2CircleImage(RequestManager glide, String url, ImageView imageView, int defaultRes) {
        // Unlike the dontAnimate path of loadUrl2Image, this keeps Glide's default animation.
        glide.load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CircleTransform(imageView.getContext())).into(imageView);
    }

    public static void loadResId2Image(Context context, int resId, ImageView imageView, int defaultRes) {
        Glide.with(context).load(resId).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void loadFile2Image(Context context, File file, ImageView imageView, int defaultRes) {
        Glide.with(context).load(file).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** Crops the centre square of the bitmap to a circle. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The side is the shorter edge: a 300x200 source is cut at x 50, y 0 into a 200x200
            // square and drawn as a circle of radius 100.
            int size = Math.min(source.getWidth(), source.getHeight());
            // outWidth and outHeight are not used, so the result size follows the source, not the
            // view.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP repeats edge pixels, but the circle lies inside the square, so nothing outside
            // the square is sampled.
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache key, so a changed drawing needs a new id or cached
            // circles are reused.
            return "ImageLoader.CircleTransform";
        }
    }
}
