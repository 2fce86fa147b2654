/*
 * Feeds a ViewPager one ready-made PhotoView per page. instantiateItem attaches the list's view
 * for that position and returns the view itself as the page key, which isViewFromObject matches by
 * identity and destroyItem removes again.
 */
package com.milatec.childrenmalluser.adapter.gm;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览：每页一个已加载好的 PhotoView
 */
public class PhotoViewAdap extends PagerAdapter {

    private List<PhotoView> list;

    public PhotoViewAdap(List<PhotoView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
