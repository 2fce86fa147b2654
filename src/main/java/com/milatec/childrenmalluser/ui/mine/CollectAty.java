/*
 * Lists the user's collected goods by reusing BrowseRecordAty unchanged, apart from the endpoint
 * returned by api() and the title, which is set after super so it replaces the inherited one.
 */
package com.milatec.childrenmalluser.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 我的收藏：收藏的商品，与浏览记录同一页面（布局与绑定沿用 BrowseRecordAty）
 */
public class CollectAty extends BrowseRecordAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setTitle("我的收藏");
    }

    @Override
    String api() {
        return "User/collectList";
    }
}
