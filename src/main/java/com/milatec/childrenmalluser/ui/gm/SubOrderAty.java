/*
 * Runs the order checkout screen. It reads the order summary, the goods JSON and the order type
 * from the launching intent, then shows the address, the merchant rows, the coupon state and a
 * running total. Address and coupon picks come back through onActivityResult with request codes 10
 * and 201. They update address, platformCoupon or a row's coupon, then call requestData or price()
 * to redraw. The points switch flips isOpen and recomputes the total. Submitting checks that an
 * address and a delivery time are set, builds the request from that shared state, posts to the
 * cart or direct endpoint, and on success opens the payment screen with the returned trade number
 * and amount.
 */
package com.milatec.childrenmalluser.ui.gm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.gm.SubOrderAdapter;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.modle.mine.Address;
import com.milatec.childrenmalluser.modle.mine.Coupon;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.mine.address.SelectAddressAty;
import com.milatec.childrenmalluser.ui.order.CouponAty;
import com.milatec.childrenmalluser.ui.pay.PayAty;
import com.milatec.childrenmalluser.ui.popu.SelectTimePopu;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交订单
 */
public class SubOrderAty extends BaseAty {

    @BindView(R.id.suborder_tv_adrName)
    TextView vTvAdrName;
    @BindView(R.id.suborder_tv_adrPhone)
    TextView vTvAdrPhone;
    @BindView(R.id.suborder_tv_adrAddress)
    TextView vTvAdrAddress;
    @BindView(R.id.suborder_linear_adrLayout)
    LinearLayout vLinearAdrLayout;
    @BindView(R.id.address_data_layout)
    LinearLayout vLinearAdrDatalayout;
    @BindView(R.id.suborder_tv_add_address)
    TextView vTvAddAddress;
    @BindView(R.id.suborder_tv_sendTime)
    TextView suborderTvSendTime;
    @BindView(R.id.suborder_linear_timeLayout)
    LinearLayout vLinearTimeLayout;
    @BindView(R.id.suborder_tv_merchant)
    TextView vTvMerchant;
    @BindView(R.id.suborder_srecv_shopList)
    ScrollRecycView vSrecvShopList;
    @BindView(R.id.suborder_edtv_remark)
    EditText vEdtvRemark;
    @BindView(R.id.suborder_tv_courier)
    TextView vTvCourier;
    @BindView(R.id.suborder_tv_shospNumber)
    TextView vTvShospNumber;
    @BindView(R.id.suborder_tv_shospPrice)
    TextView vTvShospPrice;
    @BindView(R.id.suborder_tv_platformCoupon)
    TextView vTvPlatformCoupon;
    @BindView(R.id.suborder_linear_platformCoupon)
    LinearLayout vLinearPlatformCoupon;
    @BindView(R.id.suborder_linear_integral)
    TextView vLinearIntegral;
    @BindView(R.id.suborder)
    FButton suborder;
    @BindView(R.id.tvPrice)
    TextView vTvPrice;
    @BindView(R.id.switchView)
    SwitchView switchView;

    /**
     * Order type from the intent extra "type". "cart" in any case selects the cart endpoint and
     * the commoditys_json key; any other value selects the direct endpoint. It must be non-null by
     * the time submit runs, since equalsIgnoreCase is called on it.
     */
    private String dType;
    /**
     * Order summary from the intent extra "data". price() reads it on every recompute, and coupon
     * results edit the coupon field of its list rows in place.
     */
    private SubBean dSubBean;
    private SubOrderAdapter oSubOrderAdapter;
    /**
     * Currently chosen address. It starts as the summary's address and is replaced by the address
     * picker's result. Null or an empty addrid both count as no address.
     */
    private Address.ListBean address;

    private SelectTimePopu oSelectTimePopu;
    /**
     * Delivery time picked in the popup. It stays null until a pick is made, and submit refuses to
     * send while it is null or empty.
     */
    private String selectTime;
    private String goodsJsons;
    /**
     * Platform-wide coupon, kept apart from the per-merchant row coupons. Null means none is
     * chosen, and it is sent as couponid.
     */
    private Coupon.ListBean platformCoupon;
    /**
     * Mirrors the points switch. When true, price() subtracts point_sub and submit sends use_point
     * as "true".
     */
    private boolean isOpen = false;
    /**
     * Last total computed by price(); it is shown in vTvPrice.
     */
    private BigDecimal allPrice;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("提交订单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_suborder;
    }

    @Override
    protected void initialized() {
        // The extras must be read first because the adapter, price() and submit all use them. A
        // missing "data" extra leaves dSubBean null, and getAddr then throws.
        dType = getIntent().getStringExtra("type");
        goodsJsons = getIntent().getStringExtra("goodsJsons");
        Log.e("TAG", " 商品 拼接=" + goodsJsons);
        dSubBean = (SubBean) getIntent().getSerializableExtra("data");
        address = dSubBean.getAddr();
        oSelectTimePopu = new SelectTimePopu();
        // Each merchant row's coupon click lands here. The row position comes from the clicked
        // view's tag. The coupon screen opens only when that row's coupon_count parses above zero,
        // and it receives that row's amount and mchid so the result can be routed back to the row.
        oSubOrderAdapter = new SubOrderAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.tag_id);
                if (Integer.parseInt(oSubOrderAdapter.getList(pos).getCoupon_count()) > 0) {
                    Intent intent = new Intent(SubOrderAty.this, CouponAty.class);
                    intent.putExtra("amount", oSubOrderAdapter.getList(pos).getAmount());
                    intent.putExtra("mchid", oSubOrderAdapter.getList(pos).getMchid());
                    startActivityForResult(intent, 201);
                }
            }
        });
        vSrecvShopList.setLayoutManager(new LinearLayoutManager(this));
        vSrecvShopList.addItemDecoration(new SpaceItemDecoration(10, false));
        vSrecvShopList.setAdapter(oSubOrderAdapter);

        // Each callback sets the switch's visible state itself with toggleSwitch before updating
        // isOpen and recomputing, so the switch and the total stay in step.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                isOpen = true;
                price();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                isOpen = false;
                price();
            }
        });
        // First total, computed from payamount and any coupons the summary's rows already carry.
        price();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // Redraws every screen element from dSubBean and address. onActivityResult calls it again
        // after an address pick, which also resets the adapter rows from dSubBean's list.
        oSubOrderAdapter.replaceData(dSubBean.getList());
        vTvPrice.setText("￥" + dSubBean.getPayamount());
        vLinearIntegral.setText("可用" + dSubBean.getPoint_num() + "积分抵用" + dSubBean.getPoint_sub() + "元");
        // This placeholder text is replaced by price() at the end of this method, which shows the
        // discount instead when a platform coupon is chosen.
        vTvPlatformCoupon.setText(Integer.parseInt(dSubBean.getCoupon_count()) <= 0 ? "暂无可用优惠券" : "有" + dSubBean.getCoupon_count() + "张优惠券可用");
        // The address block shows only for an address with a non-empty addrid; otherwise the
        // add-address prompt takes its place.
        if (address != null && !StringUtils.isEmpty(address.getAddrid())) {
            vLinearAdrDatalayout.setVisibility(View.VISIBLE);

            vTvAdrName.setText(address.getName());
            vTvAdrPhone.setText(address.getMobile());
            vTvAdrAddress.setText(address.getRess());
            vTvAddAddress.setVisibility(View.GONE);
        } else {
            vLinearAdrDatalayout.setVisibility(View.GONE);
            vTvAddAddress.setVisibility(View.VISIBLE);
        }
        price();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field and wires the five click targets to
        // onViewClicked through the generated binding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.suborder_linear_adrLayout, R.id.suborder_tv_add_address, R.id.suborder_linear_timeLayout, R.id.suborder_linear_platformCoupon, R.id.suborder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suborder_linear_adrLayout:
            case R.id.suborder_tv_add_address:
                // Both the address block and the add-address prompt open the picker. Its result
                // returns under request code 10.
                Intent intent = new Intent(this, SelectAddressAty.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.suborder_linear_timeLayout:
                // The popup is given the summary's delivery-time options. Its confirm click copies
                // the popup's selectTime into the label and into the selectTime field, then closes
                // the popup.
                oSelectTimePopu.show(this, view, dSubBean.getDlv_time(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suborderTvSendTime.setText(oSelectTimePopu.selectTime);
                        suborderTvSendTime.setTextColor(getResources().getColor(R.color.clr_main));
                        selectTime = oSelectTimePopu.selectTime;
                        oSelectTimePopu.close();
                    }
                });
                break;
            case R.id.suborder_linear_platformCoupon:
                // Opens only when the summary's coupon_count parses above zero. It passes the
                // whole order amount rather than a single row's amount.
                if (Integer.parseInt(dSubBean.getCoupon_count()) > 0) {
                    Intent intent1 = new Intent(this, CouponAty.class);
                    intent1.putExtra("amount", dSubBean.getAmount());
                    // mchid "0" marks the platform-wide coupon. onActivityResult sends a result
                    // with mchid "0" or empty to platformCoupon instead of a merchant row.
                    intent1.putExtra("mchid", "0");
                    startActivityForResult(intent1, 201);
                }
                break;
            case R.id.suborder: // 提交订单
                // The guards run in order, address first and then delivery time. If either fails,
                // a toast is shown and no request is sent.
                if (address == null || StringUtils.isEmpty(address.getAddrid())) {
                    showToast("请选择地址");
                    return;
                }
                if (selectTime == null || StringUtils.isEmpty(selectTime)) {
                    showToast("请选择配送时间");
                    return;
                }
                // remarks_json：备注字符串json
                List<SubRamarks> sbRemarks = new ArrayList<>();
                // Only rows with a non-empty remark are collected, each paired with its mchid.
                // Gson turns the list into a JSON array of objects with remarks and mchid fields,
                // so with no remarks the parameter is "[]".
                for (int i = 0; i < ListUtils.getSize(oSubOrderAdapter.getList()); i++) {
                    if (!StringUtils.isEmpty(oSubOrderAdapter.getList(i).getRemarks())) {
                        sbRemarks.add(new SubRamarks(oSubOrderAdapter.getList(i).getRemarks(), oSubOrderAdapter.getList(i).getMchid()));
                    }
                }
                StringBuffer sb = new StringBuffer();
                // Joins the user_couponid of every row that holds a coupon with a non-empty id
                // into a comma list. For example, ids 12 and 15 give "12,15". The first id is
                // added without a comma because the buffer is still empty at that point.
                for (int i = 0; i < ListUtils.getSize(dSubBean.getList()); i++) {
                    if (dSubBean.getList().get(i).getCoupon() != null && !StringUtils.isEmpty(dSubBean.getList().get(i).getCoupon().getUser_couponid()))
                        if (StringUtils.isEmpty(sb.toString())) {
                            sb.append(dSubBean.getList().get(i).getCoupon().getUser_couponid());
                        } else {
                            sb.append(",").append(dSubBean.getList().get(i).getCoupon().getUser_couponid());
                        }
                }

                Gson gson = new Gson();
                showProgress();
                HttpParams params = new HttpParams();
                params.put("userid", GetUser.getUserId());
                params.put("user_token", GetUser.getUserToken());
                // Cart orders send the goods JSON under commoditys_json and other orders under
                // commodity_json. The endpoint choice below uses the same test.
                params.put(dType.equalsIgnoreCase("cart") ? "commoditys_json" : "commodity_json", goodsJsons);
                params.put("addrid", address.getAddrid());
                params.put("dlv_date", selectTime);
                // The platform coupon id goes in couponid, or an empty string when none is chosen.
                // Merchant coupon ids go separately in user_couponid.
                params.put("couponid", platformCoupon == null ? "" : platformCoupon.getUser_couponid());
                params.put("user_couponid", sb.toString());
                // Sends the switch state as the string "true" or "false".
                params.put("use_point", isOpen + "");
                params.put("remarks_json", gson.toJson(sbRemarks));
                params.put("user_token", GetUser.getUserToken());
                // On success the response's tradepayno and payamount are handed to PayAty, and
                // this screen finishes, so going back does not return to the submitted order.
                new ApiTool<MilaTecResponse<SubScc>>().postApi(dType.equalsIgnoreCase("cart") ? "Trade/placeOrder" : "Trade/directly", params, new MyApiListener<MilaTecResponse<SubScc>>() {
                    @Override
                    public void onComplete(MilaTecResponse<SubScc> milaTecResponse, Call call, Response response) {
                        Bundle oBundle = new Bundle();
                        oBundle.putString("tradepayno", milaTecResponse.getData().getTradepayno());
                        oBundle.putString("payamount", milaTecResponse.getData().getPayamount());
                        startActivity(PayAty.class, oBundle);
                        finish();
                    }
                });


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code alone: 10 is the address picker, and 201 is either coupon
        // screen, merchant or platform.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    address = (Address.ListBean) data.getSerializableExtra("data");
                    requestData();
                }
                break;
            case 201:
                if (data != null) {
                    // A "clear" type drops the platform coupon and every row coupon, whichever
                    // coupon screen sent it, then redraws the rows and the total.
                    if (data.getStringExtra("type") != null && data.getStringExtra("type").equals("clear")) {
                        Log.e("TAG", "开始情空");
                        platformCoupon = null;
                        for (int i = 0; i < ListUtils.getSize(dSubBean.getList()); i++) {
                            dSubBean.getList().get(i).setCoupon(null);
                        }
                        oSubOrderAdapter.replaceData(dSubBean.getList());
                        price();
                    } else {
                        Coupon.ListBean coupon = (Coupon.ListBean) data.getSerializableExtra("data");
                        if (coupon != null) {
                            String mchid = data.getStringExtra("mchid");
                            // A non-empty mchid other than "0" marks a merchant coupon. The coupon
                            // is attached to every row whose mchid equals the coupon's own mchid,
                            // replacing that row's earlier coupon.
                            if (!StringUtils.isEmpty(mchid) && !mchid.equals("0")) {
                                for (int i = 0; i < ListUtils.getSize(dSubBean.getList()); i++) {
                                    if (dSubBean.getList().get(i).getMchid().equals(coupon.getMchid())) {
                                        dSubBean.getList().get(i).setCoupon(coupon);
                                    }
                                }
                                oSubOrderAdapter.replaceData(dSubBean.getList());
                                price();
                            } else {
                                // Replaces any earlier platform choice and leaves the row coupons
                                // untouched.
                                platformCoupon = coupon;
                                price();
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * 商品计算
     */
    public void price() {
        // Total = payamount, minus each attached merchant coupon's sub, minus the platform
        // coupon's sub, minus point_sub when points are on. Example: payamount "100", merchant
        // subs "10" and "5", platform sub "8", points on with point_sub "2" gives 75. The sums are
        // decimal, so "137.90" minus "15.00" gives 122.90. Each value must parse as a number or
        // this throws.
        allPrice = new BigDecimal(dSubBean.getPayamount());
        // A row coupon counts only when its mchid is non-empty.
        for (int i = 0; i < ListUtils.getSize(dSubBean.getList()); i++) {
            if (dSubBean.getList().get(i).getCoupon() != null && !StringUtils.isEmpty(dSubBean.getList().get(i).getCoupon().getMchid())) {
                allPrice = allPrice.subtract(new BigDecimal(dSubBean.getList().get(i).getCoupon().getSub()));
            }
        }

        // The platform label shows the discount when a coupon is chosen. Otherwise it shows the
        // available-count text, in a lighter grey when none are available and a darker grey when
        // some are.
        if (platformCoupon != null) {
            allPrice = allPrice.subtract(new BigDecimal(platformCoupon.getSub()));
            vTvPlatformCoupon.setText("-￥" + platformCoupon.getSub());
            vTvPlatformCoupon.setTextColor(getResources().getColor(R.color.clr_main));
        } else {
            vTvPlatformCoupon.setText(Integer.parseInt(dSubBean.getCoupon_count()) <= 0 ? "暂无可用优惠券" : "有" + dSubBean.getCoupon_count() + "张优惠券可用");
            vTvPlatformCoupon.setTextColor(Integer.parseInt(dSubBean.getCoupon_count()) <= 0 ? 0xff787878 : 0xff4c4c4c);
        }


        Log.e("TAG", " SSS isOpen=true");
        if (isOpen) {
            Log.e("TAG", " SSS allPrice=" + allPrice + " SSS=" + Float.parseFloat(dSubBean.getPoint_sub()));
            allPrice = allPrice.subtract(new BigDecimal(dSubBean.getPoint_sub()));
        }
        // BigDecimal keeps the scale of its inputs, so a sum of two-decimal values displays as,
        // for example, "122.90".
        vTvPrice.setText("￥" + allPrice);
    }


    /**
     * One element of remarks_json. Gson writes its two public fields under the names remarks and
     * mchid.
     */
    public class SubRamarks {

        public String remarks;
        public String mchid;

        public SubRamarks(){

        }

        public SubRamarks(String remarks, String mchid) {
            this.remarks = remarks;
            this.mchid = mchid;
        }
    }

    /**
     * Data part of the submit response. tradepayno and payamount are passed on to the payment
     * screen; balance is not read on this screen.
     */
    public class SubScc extends BaseModle {
        private String tradepayno;
        private String balance;
        private String payamount;

        public String getTradepayno() {
            return tradepayno;
        }

        public void setTradepayno(String tradepayno) {
            this.tradepayno = tradepayno;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }
    }
}
