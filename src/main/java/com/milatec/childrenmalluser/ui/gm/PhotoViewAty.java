/*
 * Swipeable gallery of the images whose relative paths arrive in the "data" string-list extra.
 * requestData builds one PhotoView per path, loads each with Glide from the image base URL, and
 * gives them to a PhotoViewAdap. The gallery opens at the "pos" extra, and a counter shows the
 * one-based position out of the total. Tapping a photo closes the screen, and onDestroy drops the
 * views.
 */
package com.milatec.childrenmalluser.ui.gm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.PhotoViewAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.BigPhotoViewPager;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewAty extends BaseAty {

    /**
     * One view per path, at the same index as in "data"; filled in requestData and cleared in
     * onDestroy.
     */
    private List<PhotoView> lists;

    BigPhotoViewPager viewPager;
    TextView tvNumber;

    @Override
    protected void onCreateActivity(@Nullable Bundle bundle) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_photoview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // mActionBar comes from BaseAty; hiding it together with the fullscreen flag leaves the
        // whole screen to the pager.
        mActionBar.hide();
        // requestData uses viewPager and tvNumber, so it depends on this method having run first.
        viewPager  = (BigPhotoViewPager)findViewById(R.id.photoview_vp_page);
        tvNumber =  (TextView)findViewById(R.id.photoview_tv_number);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void requestData() {

        // The "data" extra is used without a null check, so callers must always supply it.
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        Log.e("TAG","数据大小s="+data.size());
        lists = new ArrayList<>();
        // Paths ["a","b","c"] give three PhotoViews, with lists.get(i) showing data.get(i).
        for (int i=0;i<data.size();i++){
            PhotoView p = new PhotoView(this);
            Glide.with(getApplicationContext()).
                    load(DataSet.getInstance().getUrls().getImgUrl()+data.get(i))
                    .placeholder(AppConfig.defaultPic)
                    .error(AppConfig.defaultPic).into(p);
            lists.add(p);
            p.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    AppManager.getInstance().killActivity(PhotoViewAty.this);
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                updataNumber(data.size(),position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clicks on the pager finish the screen; taps on a photo go through
        // AppManager.killActivity instead.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //設置圖片瀏覽器從第幾張照片開始
        viewPager.setCurrentItem(getIntent().getIntExtra("pos",0));
        // The adapter gets its views only once all of them have been built.
        viewPager.setAdapter(new PhotoViewAdap(lists));
        // Set directly because the counter is not updated for the starting page; pos 2 of 5 images
        // shows "3/5".
        updataNumber(data.size(), getIntent().getIntExtra("pos",0));
        // Selecting the page after setAdapter is the call that takes effect, since the one before
        // it ran while the pager had no adapter.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos",0));
    }

    /**
     * p is zero-based and shown one-based.
     */
    private void updataNumber(int size,int p) {
        tvNumber.setText((p + 1) + "/" +  size);
    }



    @Override
    protected void onDestroy() {
        // Clearing and dropping the list releases the PhotoViews; System.gc then requests a
        // collection after the base teardown.
        if(ListUtils.getSize(lists)>0)
            lists.clear();
        lists=null;
        super.onDestroy();
        System.gc();

    }

}
