/*
 * Full-screen view of one image, zoomable through PhotoView. The image URL is the configured image
 * base plus the "url" extra, loaded by Glide with the default picture as placeholder and error
 * image. Tapping the photo closes the screen through AppManager, and tapping the surrounding
 * layout calls finish.
 */
package com.milatec.childrenmalluser.ui.gm;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.frame.tool.AppManager;
import com.zhy.autolayout.AutoLayoutActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击图片放大界面
 */
public class PhotoOneViewAty extends AutoLayoutActivity{

    private PhotoView photoView;
    private RelativeLayout layout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_photooneview);
        if (Build.VERSION.SDK_INT >= 23) {
            //版本不低于23时使用浅色状态栏并全屏布局
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        photoView = (PhotoView)findViewById(R.id.photoview);
        layout = (RelativeLayout)findViewById(R.id.layout);

        // A tap on the drawn photo closes the screen through AppManager.killActivity instead of
        // calling finish directly.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                AppManager.getInstance().killActivity(PhotoOneViewAty.this);

            }

            // A tap beside the drawn picture inside the PhotoView does nothing.
            @Override
            public void onOutsidePhotoTap() {

            }
        });

        // Clicks on the layout around the photo view close the screen with finish.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra is a path relative to the image base URL; Glide is given the application
        // context, so the request follows the app's lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).
                load(DataSet.getInstance().getUrls().getImgUrl()+getIntent().getStringExtra("url"))
                .placeholder(AppConfig.defaultPic)
                .error(AppConfig.defaultPic)
                .into(photoView);

    }
}
