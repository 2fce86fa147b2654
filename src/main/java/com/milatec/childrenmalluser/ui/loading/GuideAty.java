/*
 * Shows a non-looping, full-screen pager of local guide images, then sends the user to MainAty.
 * initialized fills list with image names, and setPages in onCreateActivity hands that list to the
 * banner. Each page's holder resolves its name to a drawable. Opening this page clears the
 * "isFirst6" flag that AdvertAty checks. The enter button stays hidden until the last page is
 * selected, and its click opens MainAty and finishes.
 */
package com.milatec.childrenmalluser.ui.loading;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.frame.tool.Toolkit;
import com.milatec.frame.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideAty extends BaseAty {
    @BindView(R.id.guide) ConvenientBanner convenientBanner;
    @BindView(R.id.fralayGotoNext) FrameLayout fralayGotoNext;

    /**
     * 引导页数据
     */
    private List<String> list;
    /**
     * 引导页数量
     */
    private final int IMAGE_COUNT = 3;
    /**
     * Holds the enter button's delayed show; selecting another page cancels it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActionBar.hide();
        ButterKnife.bind(this);
        // The flag is cleared on entry rather than on completion, so the guide shows only once
        // even if the user leaves before the last page.
        PreferencesUtils.putBoolean(this, "isFirst6", false);
        // INVISIBLE keeps the button's layout space at the start, while later non-last pages hide
        // it with GONE.
        fralayGotoNext.setVisibility(View.INVISIBLE);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three names, ListUtils.getSize gives 3, so only position 2 counts as the
                // last page and schedules the button.
                if (position == ListUtils.getSize(list) - 1) {
                    // The 300 ms delay is posted on the shared handler, so swiping away before it
                    // fires can still cancel it.
                    handler.postDelayed(new Runnable() { // 延迟显示进入按钮
                        @Override
                        public void run() {
                            fralayGotoNext.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                } else {
                    // Passing null removes every pending callback on this handler, which drops any
                    // show of the button that was still waiting.
                    handler.removeCallbacksAndMessages(null);
                    fralayGotoNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setCanLoop(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @Override
    protected void initialized() {
        list = new ArrayList<>();
        // Builds "ic_guide1", "ic_guide2" and "ic_guide3" for IMAGE_COUNT 3. These strings are
        // what UpdateUI receives as data.
        for (int i = 0; i < IMAGE_COUNT; i++) {
            list.add("ic_guide" + (i + 1));
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick(R.id.fralayGotoNext)
    public void onClick(View view) {
        // Finishing keeps Back from returning to the guide.
        startActivity(MainAty.class, null);
        finish();
    }

    /**
     * 引导页信息
     */
    private class LocalImageHolderView implements Holder<String> {
        /**
         * Set in createView and reused by UpdateUI; each holder owns one ImageView.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each guide image to fill the page whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The name from list is passed to Toolkit.getBitmapRes with this activity, and the int
            // it returns is set as the image resource.
            imageView.setImageResource(Toolkit.getBitmapRes(GuideAty.this, data));
        }
    }

}
