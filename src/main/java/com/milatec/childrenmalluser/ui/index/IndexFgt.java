/*
 * Builds the home screen. On each resume it refreshes the cart badge count. When the shared flag
 * AppConfig.IS_INEX_REFRESH is set, it clears the flag and reloads the page. A reload attaches
 * fresh adapters to four scrolling lists, reads the cached "latitude&&&longitude&&&address" string
 * and posts it with the user token to Index/index; the response then fills the banner, the icon
 * navigation and the four lists. Taps on the header views open the address picker, search, or a
 * filtered product list, and banner or navigation taps go through Jump with each item's link type
 * and value.
 */
package com.milatec.childrenmalluser.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;
import cn.zero.android.common.view.banner.listener.OnItemClickListener;
import cn.zero.android.common.view.navigation.FlipNavigationView;
import cn.zero.android.common.view.navigation.OnNavigationClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.index.NewAdap;
import com.milatec.childrenmalluser.adapter.index.SectionAdap;
import com.milatec.childrenmalluser.adapter.index.TuiJianShopAdap;
import com.milatec.childrenmalluser.adapter.index.YouHuiAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.config.ProjectCache;
import com.milatec.childrenmalluser.modle.IndexBean;
import com.milatec.childrenmalluser.ui.BaseFgt;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.gm.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.gm.search.SearchAty;
import com.milatec.childrenmalluser.ui.gm.shoplist.ShopListFavorAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.Jump;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页
 *
 */
public class IndexFgt extends BaseFgt {

    /**
     * Views bound by ButterKnife in onCreateView; they are set back to null when onDestroyView
     * unbinds them, so code must not touch them after that.
     */
    @BindView(R.id.index_tv_address)
    TextView vTvAddress;
    @BindView(R.id.index_imgv_search)
    ImageView vImgvSearch;
    @BindView(R.id.index_cBanner_Banner)
    ConvenientBanner vCBannerBanner;
    @BindView(R.id.index_fNavView_Navigation)
    FlipNavigationView vFNavViewNavigation;

    @BindView(R.id.index_tv_yhzq)
    TextView vTvYhzq;
    @BindView(R.id.index_tv_xpzq)
    TextView vTvXpzq;
    @BindView(R.id.index_recv_yhzq)
    ScrollRecycView vRecvYhzq;
    @BindView(R.id.index_recv_xpzq)
    ScrollRecycView vRecvXpzq;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.index_recv_tjdp)
    ScrollRecycView vRecvTjdp;
    @BindView(R.id.index_recv_section)
    ScrollRecycView vRecvSection;
    @BindView(R.id.index_imgv_section)
    ImageView imgvSection;
    /**
     * Starts false and is read only inside the Index/index response handler, after the
     * active-advert check.
     */
    private boolean isOpenAdvert = false;

    /**
     * The adapters are recreated on every requestData with null data, then filled from the
     * response.
     */
    private YouHuiAdap oYouHuiAdap;
    private NewAdap oNewAdap;
    private TuiJianShopAdap oTuiJianShopAdap;
    /**
     * Holds the data of the most recent successful Index/index response.
     */
    private IndexBean indexBean;
    private SectionAdap oSectionAdap;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // An empty listener still makes the title bar clickable, so it consumes taps instead of
        // letting them reach views underneath.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    @Override
    protected int getTitlebarResId() {
        // Tells the base fragment which view in fgt_index is the title bar.
        return R.id.title_bar;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void onResume() {
        // The badge count is refreshed on every resume, while the full reload happens only when
        // the flag is set.
        super.onResume();
        getCounts();
        // Other screens can request a reload by setting this flag. Clearing it before requesting
        // means later resumes skip the reload until it is set again.
        if (AppConfig.IS_INEX_REFRESH) {
            AppConfig.IS_INEX_REFRESH = false;
            requestData();
        }
    }

    @Override
    protected void requestData() {
        // Layouts per list: a 3-column grid for yh, a horizontal row for xp, a 2-column grid for
        // recommended shops, and a vertical list for sections. The section adapter also receives
        // imgvSection.
        oYouHuiAdap = new YouHuiAdap(getContext(), null);
        vRecvYhzq.setLayoutManager(new GridLayoutManager(getContext(), 3));
        vRecvYhzq.setAdapter(oYouHuiAdap);

        oNewAdap = new NewAdap(getContext(), null);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        vRecvXpzq.setLayoutManager(lm);
        vRecvXpzq.setAdapter(oNewAdap);

        oTuiJianShopAdap = new TuiJianShopAdap(getContext(), null, glide);
        vRecvTjdp.setLayoutManager(new GridLayoutManager(getContext(), 2));
        vRecvTjdp.setAdapter(oTuiJianShopAdap);

        vRecvSection.setLayoutManager(new LinearLayoutManager(getContext()));
        oSectionAdap = new SectionAdap(getContext(), null, imgvSection, glide);
        vRecvSection.setAdapter(oSectionAdap);

        // 格式：纬度&&&经度&&&地址
        String loalng = ProjectCache.getCityId();

        // A valid value such as "31.2&&&121.5&&&Some Road" splits into exactly three parts. An
        // empty value opens the address picker and returns without a request, leaving the lists on
        // their empty adapters. So does "31.2&&&121.5&&&", because split drops trailing empty
        // parts and yields only two.
        if (StringUtils.isEmpty(loalng) || loalng.split("&&&").length != 3) {
            startActivity(SelectAddressAty.class);
            return;
        }
        Log.e(TAG, loalng);
        // Part 2 is the address shown in the header; parts 0 and 1 are sent as latitude and
        // longitude.
        vTvAddress.setText(loalng.split("&&&")[2]);
        HttpParams params = new HttpParams();
        params.put("latitude", loalng.split("&&&")[0]);
        params.put("longitude", loalng.split("&&&")[1]);
        params.put("user_token", GetUser.getUserToken());
        // The progress indicator is removed only in the success handler, after every section has
        // been filled.
        showProgress();
        new ApiTool().postApi("Index/index", params, new MyApiListener<MilaTecResponse<IndexBean>>() {
            @Override
            public void onComplete(MilaTecResponse<IndexBean> indexData, Call call, Response response) {
                // Fill order: the banner and navigation are rebuilt, then the four adapters have
                // their data replaced, then progress is removed.
                indexBean = indexData.getData();
                initBanner(indexData.getData().getSlider());
                initNavigation(indexData.getData().getColumn());
                oYouHuiAdap.replaceData(indexData.getData().getYh());
                oNewAdap.replaceData(indexData.getData().getXp());
                oTuiJianShopAdap.replaceData(indexData.getData().getRecommend());
                oSectionAdap.replaceData(indexData.getData().getSection());
                removeProgress();
                // No further handling happens when the response has no active entry or its slider
                // value is "0".
                if (indexData.getData().getActive() == null || indexData.getData().getActive().getSlider().equals("0")) {
                    return;
                }

                if (isOpenAdvert) {
                    isOpenAdvert = true;
                    return;
                }


            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super.onCreateView has inflated the root view, because
        // ButterKnife looks each id up inside it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The yh and xp section titles open the same product-list screen, told apart only by the
     * "type" and "title" extras.
     */
    @OnClick({R.id.index_tv_address, R.id.index_imgv_search, R.id.index_tv_yhzq, R.id.index_tv_xpzq})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.index_tv_address:
                startActivity(SelectAddressAty.class);
                break;
            case R.id.index_imgv_search:
                startActivity(SearchAty.class);
                break;
            case R.id.index_tv_yhzq:
                bundle = new Bundle();
                bundle.putString("type", "yh");
                bundle.putString("title", "优惠专区");
                startActivity(ShopListFavorAty.class, bundle);
                break;
            case R.id.index_tv_xpzq:
                bundle = new Bundle();
                bundle.putString("type", "xp");
                bundle.putString("title", "新品专区");
                startActivity(ShopListFavorAty.class, bundle);
                break;
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner(final List<IndexBean.Slider> list) {
        // Setting null pages first clears any previous slides before the new list is installed.
        // The click index i refers to the same list that supplies the pages.
        vCBannerBanner.setPages(null, null);
        vCBannerBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list).setPageIndicator(new int[]{R.drawable.dot_no, R.drawable.dot_xuanzhong}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Jump.getIns().jump(getContext(), list.get(i).getLink_type(), list.get(i).getLink_value());
            }
        });
        // Pages advance automatically every 5000 ms, that is, every five seconds.
        vCBannerBanner.startTurning(5000);

        vCBannerBanner.notifyDataSetChanged();
    }

    /**
     * 初始化导航菜单
     */
    private void initNavigation(final List<IndexBean.Column> oNavInfo) {
        // Clearing the old menu before rebuilding avoids mixing in entries from an earlier load.
        vFNavViewNavigation.setData(null, null, null);

        List<Map<String, String>> dList = new ArrayList<>();
        dList.clear();
        // Each column becomes a map with "icon" (the image base URL followed by the column's
        // slider path) and "text" (its title). The key array passed to setData names these same
        // two keys in that order.
        for (int n = 0; n < ListUtils.getSize(oNavInfo); n++) {
            Map<String, String> dTmpMap = new HashMap<>();
            dTmpMap.put("icon", DataSet.getInstance().getUrls().getImgUrl()+oNavInfo.get(n).getSlider());
            Log.e("TAG", "'SSS icon="+DataSet.getInstance().getUrls().getImgUrl()+oNavInfo.get(n).getSlider());
            dTmpMap.put("text", oNavInfo.get(n).getTitle());
            dList.add(dTmpMap);

        }
        // 设置菜单
        vFNavViewNavigation.setData(dList, new String[]{"icon", "text"}, new OnNavigationClickListener() {

            @Override
            public void onNavigationClick(int position) {
                // The position indexes oNavInfo directly, because dList was built in the same
                // order.
                Jump.getIns().jump(getContext(), oNavInfo.get(position).getLink_type(), oNavInfo.get(position).getLink_value());
            }
        }).setPageIndicator(new int[]{R.drawable.dot_no, R.drawable.dot_xuanzhong});

        vFNavViewNavigation.notifyDataSetChanged();
    }

    /**
     * Banner page holder. createView builds a center-cropped ImageView and stores it in the field,
     * so it must run before UpdateUI, which loads the slide image into that same view.
     */
    private class LocalImageHolderView implements Holder<IndexBean.Slider> {
        private ImageView imageView;

        @Override

        public View createView(Context context) {

            imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }


        @Override
        public void UpdateUI(Context context, int position, IndexBean.Slider dImgEntity) {
            // The full URL is the image base URL plus the slide's slider path;
            // AppConfig.defaultPicChang is passed along to the loader.
            ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + dImgEntity.getSlider(), imageView, AppConfig.defaultPicChang);
        }
    }

    /**
     * Runs only for a logged-in user. It posts the user id and token to User/counts, parses
     * cart_num as an int and sets the main activity's badge to that number.
     */
    public void getCounts() {
        if (LoginStatus.isLogin()) {
            HttpParams params = new HttpParams();
            params.put("userid", GetUser.getUserId());
            params.put("user_token", GetUser.getUserToken());
            new ApiTool().postApi("User/counts", params, new ApiListener<MilaTecResponse<MainAty.Conuts>>() {
                @Override
                public void onComplete(MilaTecResponse<MainAty.Conuts> conutsMilaTecResponse, Call call, Response response) {
                    MainAty.setBadgeNum(Integer.parseInt(conutsMilaTecResponse.getData().getCart_num()));
                }
            });
        }
    }
}
