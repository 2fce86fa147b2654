/*
 * Shows one shop's details. requestData posts the "mchid" Intent extra and the user token to
 * "Mch/details", stores the returned MchBean in dMchBean and fills the bound image and text views
 * from it. The click handlers then use the same bean to show the business image full screen, start
 * a report, send the shop location to one of two map apps through a NavigationPopu, or open the
 * dialer after a confirm dialog. ButterKnife binding in onCreate fills the view fields that
 * onComplete and the handlers use.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.goods.MchBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.community.ReportAty;
import com.milatec.childrenmalluser.ui.gm.PhotoOneViewAty;
import com.milatec.childrenmalluser.ui.popu.NavigationPopu;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Response;

public class BusinessDataAty extends BaseAty {

    /**
     * Assigned only in onComplete of requestData. Every click handler below reads it, and does
     * nothing while it is still null.
     */
    private MchBean dMchBean;

    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.business_imgv_head)
    RoundedImageView vImgvHead;
    @BindView(R.id.business_tv_name)
    TextView vTvName;
    @BindView(R.id.business_tv_number)
    TextView vTvNumber;
    @BindView(R.id.business_tv_report)
    TextView vTvReport;
    @BindView(R.id.business_tv_goodsRate)
    TextView vTvGoodsRate;
    @BindView(R.id.business_tv_Address)
    TextView vTvAddress;
    @BindView(R.id.business_tv_tel)
    TextView vTvTel;
    @BindView(R.id.business_tv_intro)
    TextView vTvIntro;

    @Override
    protected void onCreateActivity(@Nullable Bundle bundle) {
        setTitle("店铺信息");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_businessdata;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because requestData loads everything directly.
        return null;
    }

    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();

        showProgress();
        // The report handler reads the same "mchid" extra again, so callers must put it in the
        // Intent.
        params.put("mchid", getIntent().getStringExtra("mchid"));
        params.put("user_token", GetUser.getUserToken());

        // Only onComplete is overridden here. If it is not reached, dMchBean stays null and the
        // views keep their layout contents.
        new ApiTool<>().postApi("Mch/details", params, new MyApiListener<MilaTecResponse<MchBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MchBean> data, Call call, Response response) {
                dMchBean = data.getData();
                // Image paths from the bean are joined onto the configured image base URL. The
                // head image uses defaultPic as its placeholder and the banner uses
                // defaultPicChang.
                ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + dMchBean.getIcon_medium(), vImgvHead, AppConfig.defaultPic);
                ImageLoader.loadUrl2Image(glide, DataSet.getInstance().getUrls().getImgUrl() + dMchBean.getBusiness(), img, AppConfig.defaultPicChang);

                vTvName.setText(dMchBean.getName());
                // The sales volume is appended to a fixed label prefix, so a volume of 12 shows as
                // that label followed by 12.
                vTvNumber.setText("销量" + dMchBean.getStat_volume());
                vTvAddress.setText(dMchBean.getAddress());
                vTvGoodsRate.setText(dMchBean.getCredibility_goodrate());
                vTvIntro.setText(dMchBean.getSynopsis());
                vTvTel.setText(dMchBean.getService_tel());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window's decor view, so it has to run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The path is passed as it comes from the bean, without the image base URL that was joined on
     * when the image was loaded above.
     */
    @OnClick(R.id.img)
    public void onViewClicked() {
        if (dMchBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("url",dMchBean.getBusiness());
        startActivity(PhotoOneViewAty.class,bundle);
    }

    /**
     * One handler serves four views and switches on the clicked id. The address text and the
     * navigation layout share a branch.
     */
    @OnClick({R.id.business_tv_report, R.id.business_tv_Address, R.id.business_tv_tel, R.id.business_layout_daohao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_tv_report:
                // This branch does not read dMchBean, so reporting works even before the details
                // load.
                Bundle bundle = new Bundle();
                bundle.putString("mchid", getIntent().getStringExtra("mchid"));
                bundle.putString("type", "mchid");
                startActivity(ReportAty.class, bundle);
                break;
            case R.id.business_tv_Address:
            case R.id.business_layout_daohao:
                if (dMchBean == null) break;
                // The popup's listener picks a map app by the clicked item id. Each branch first
                // checks that the target package is installed and shows a toast if it is not.
                final NavigationPopu navigationPopu = new NavigationPopu();
                navigationPopu.show(this, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.baidu:
                                if (checkApkExist("com.baidu.BaiduMap")) {
                                    goToBaidu();
                                } else {
                                    showToast("请安装百度地图");
                                }
                                break;
                            case R.id.gaode:
                                if (checkApkExist("com.autonavi.minimap")) {
                                    goToGaode();
                                } else {
                                    showToast("请安装高德地图");
                                }
                                break;
                        }
                    }
                });
                break;
//            打电话
            case R.id.business_tv_tel:
                if (dMchBean == null) break;
                // The first listener, for the cancel button, does nothing. Only the confirm
                // listener dials.
                showDialog("提示", "确认拨打商家电话？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only puts the number into the dialer and the user still
                        // places the call, so no call permission is required.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dMchBean.getService_tel()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 跳转百度地图
     */
    private void goToBaidu() {
        Intent intent = null;
        try {
            // The destination is given as "latitude,longitude" in that order, plus the address
            // (encoded) as its name. The raw server coordinates are used with no conversion.
            intent = Intent.getIntent("intent://map/direction?" +
                    "destination=latlng:" + dMchBean.getLatitude() + "," + dMchBean.getLongitude() + "|name:" + Uri.encode(dMchBean.getAddress()) +        //终点
                    "&mode=driving&" +          //导航路线方式
                    "src=某某公司#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            // If the URI cannot be parsed, the error is only logged and no activity is started.
            e.printStackTrace();
            return;
        }
        startActivity(intent); //启动调用
    }

    /**
     * 跳转高德地图
     */
    private void goToGaode() {
        // The route URI starts with the source name. The destination and the remaining parameters
        // are appended below.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        // Both coordinate strings must parse as doubles. parseDouble throws on null or non-numeric
        // text, so a shop without coordinates gets no route.
        if (StringUtils.isEmpty(dMchBean.getLatitude()) || StringUtils.isEmpty(dMchBean.getLongitude())) {
            showToast("暂无店铺位置");
            return;
        }
        // For example, latitude "39.9" and longitude "116.4" parse to a LatLng. That point is
        // converted from BD09LL, and the converted latitude and longitude become dlat and dlon.
        final LatLng latLng = new LatLng(Double.parseDouble(dMchBean.getLatitude()), Double.parseDouble(dMchBean.getLongitude()));
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        stringBuffer.append("&dlat=").append(desLatLng.latitude).append("&dlon=")
                .append(desLatLng.longitude).append("&dname=")
                .append(Uri.encode(dMchBean.getAddress())).append("&dev=").append(0).append("&t=").append(0);
        // setPackage limits the intent to the package checked before this call, so no app chooser
        // appears.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 判断App是否安装
     */
    private boolean checkApkExist(String packageName) {
        // A null or empty name counts as not installed, and the package manager is not queried.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a package it does not know, and
            // that exception is what produces the false result.
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
