/*
 * Banner page holder: createView builds one center-cropped ImageView and keeps it along with the
 * Context. UpdateUI then loads the page's path into that view, prefixed with the image base URL
 * from DataSet, with AppConfig.defaultPic as the fallback. createView must run before UpdateUI.
 */
package com.milatec.childrenmalluser.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.zero.android.common.view.banner.holder.Holder;

import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.frame.image.ImageLoader;

public class LocalImageHolderView implements Holder<String> {
    private ImageView imageView;
    private Context c;

    public LocalImageHolderView(Context c) {
        this.c = c;
    }

    @Override
    public View createView(Context context) {
        c = context;
        imageView = new ImageView(c);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String path) {
        // Uses the Context stored by createView, not the context argument passed here.
        ImageLoader.loadUrl2Image(c, DataSet.getInstance().getUrls().getImgUrl() + path, imageView, AppConfig.defaultPic);
    }
}
