/*
 * Shows a full-width bottom popup where the user picks one value per attribute group and a
 * quantity for one product, then either posts it to the cart or requests an order confirmation and
 * opens the order-submission screen. show builds the PopupWindow once, rebinds its views and
 * listeners, and then gets the attribute data. For type "details" with AppConfig.sukBean already
 * set, it reuses that cached bean; otherwise it calls networkGetData, whose response is cached and
 * passed to update for rendering. Each quantity tap also writes AppConfig.sukBeanNumber, which
 * subOrder sends and a "details" show restores. close clears the instance state and dismisses,
 * which fires the dismiss listener and restores the window opacity.
 */
package com.milatec.childrenmalluser.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.childrenmalluser.modle.suk.SukAdapt;
import com.milatec.childrenmalluser.modle.suk.SukBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.BaseShopAty;
import com.milatec.childrenmalluser.ui.custom.ScrollRecycView;
import com.milatec.childrenmalluser.ui.gm.SubOrderAty;
import com.milatec.childrenmalluser.ui.gm.shopdetail.ShopDetailsAty;
import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsSelectPopu {
    /**
     * Created on the first show and reused afterwards; only the view lookups and listeners are
     * redone on each show.
     */
    private PopupWindow oPopu;
    private ImageView vImagvClose;
    private RoundedImageView vSimagevHead;
    private TextView vTvNmae, vTvPrice, vTvAdd, vTvAddcart, vTvaff, vTvMinus, vTvNumber;
    private ScrollRecycView sukList;
    /**
     * Quantity sent as "num" by addCart; starts at 1, the minus button never takes it below 1, and
     * close resets it to 1.
     */
    private Integer number = 1;
    private SukAdapt sukAdapt;
    /**
     * Attribute data on screen, set by update; it is null before the first update and after close,
     * and addCart and subOrder then skip the attribute check.
     */
    private SukBean sukBean;
    /**
     * Must be an Activity for setBackgroundAlpha, and a BaseAty or otherwise a BaseShopAty for the
     * toast and progress casts in addCart and subOrder.
     */
    private Context context;
    /**
     * Only ever compared with "details", ignoring case; any other value gives the single-button
     * layout, where the action button adds to the cart. A null value makes show throw at its first
     * comparison.
     */
    private String type = "";

    /**
     * dismissListener is called on every dismissal; onDismiss calls it without a null check, so it
     * must be non-null.
     */
    public GoodsSelectPopu(OnSendDataChangListent dismissListener, String type) {
        this.dismissListener = dismissListener;
        this.type = type;
    }


    /**
     * type is kept, so a later show on this same instance takes the same path as the first.
     */
    public void close() {
        sukBean = null;
        number = 1;
        sukAdapt = null;
        // Inside ShopDetailsAty the cached bean survives close, so the next "details" show renders
        // it without a request. AppConfig.sukBeanNumber is never reset here, so that show also
        // restores the last quantity.
        if (!(context instanceof ShopDetailsAty)) {
            AppConfig.sukBean = null;
        }
        // Guards against close before the first show, when oPopu is still null, and against
        // dismissing an already hidden popup.
        if (null != oPopu && oPopu.isShowing()) {
            oPopu.dismiss();
        }
    }


    /**
     * v is only the anchor whose window hosts the popup. commodityid and context are captured by
     * the click listeners, so a later show with another product rebinds them.
     */
    public void show(final String commodityid, final Context context, View v) {
        this.context = context;
        if (oPopu == null) {
            oPopu = new PopupWindow(context);
            oPopu.setContentView(LayoutInflater.from(context).inflate(R.layout.popu_get, null));
        }
        vImagvClose = (ImageView) oPopu.getContentView().findViewById(R.id.popu_imgv_close);
        vSimagevHead = (RoundedImageView) oPopu.getContentView().findViewById(R.id.popu_simgv_head);
        vTvNmae = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_name);
        sukList = (ScrollRecycView) oPopu.getContentView().findViewById(R.id.suk_list);
        vTvPrice = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_price);
        vTvAdd = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_add);
        vTvMinus = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_minus);
        vTvNumber = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_number);
        vTvAddcart = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_addcart);
        vTvaff = (TextView) oPopu.getContentView().findViewById(R.id.popu_tv_aff);
        // Only the "details" path restores the saved quantity; for example, after the user set 3
        // and closed, the next "details" show opens at 3.
        if (type.equalsIgnoreCase("details")) number = AppConfig.sukBeanNumber;
        vTvNumber.setText(String.valueOf(number));
        // Other types always fetch with an empty attr_val_id, so they start from whatever
        // selection the server returns.
        if (AppConfig.sukBean != null && type.equalsIgnoreCase("details")) {
            update(commodityid, AppConfig.sukBean);
        } else {
            networkGetData(commodityid, "");
        }

        vTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound; each tap adds one and keeps number and AppConfig.sukBeanNumber
                // equal.
                number += 1;
                AppConfig.sukBeanNumber = number;
                vTvNumber.setText("" + String.valueOf(number));
            }
        });
        vTvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the tap is ignored; at 2 it goes to 1.
                if (number != 1) {
                    number -= 1;
                    AppConfig.sukBeanNumber = number;
                    vTvNumber.setText("" + String.valueOf(number));
                }
            }
        });

        vImagvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        vTvAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(context, commodityid);
            }
        });

        vTvaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On "details" the action button reapplies the two-button layout and goes to
                // subOrder; on any other type it acts as add-to-cart.
                if (type.equalsIgnoreCase("details")) {
                    vTvAddcart.setVisibility(View.VISIBLE);
                    vTvaff.setText("立即购买");
                    subOrder(commodityid);
                } else {
                    addCart(context, commodityid);
                }

            }
        });

        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        // On older Android versions, dismissing on an outside touch only works once a background
        // drawable is set.
        oPopu.setBackgroundDrawable(new ColorDrawable());
        oPopu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs for every dismissal, including outside touches and back presses that bypass close;
        // in those cases sukBean and number keep their values for the next show.
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDataChange();
                setBackgroundAlpha(1f, context);
            }
        });
        // "details" shows both buttons; other types hide the cart button and relabel the action
        // button.
        if (type.equalsIgnoreCase("details")) {
            vTvAddcart.setVisibility(View.VISIBLE);
            vTvaff.setText("立即购买");
        } else {
            vTvAddcart.setVisibility(View.GONE);
            vTvaff.setText("确认");
        }
        // Dims the host window to half opacity; the dismiss listener brings it back to 1.
        setBackgroundAlpha(0.5f, context);
        // A show while the popup is visible acts as a toggle. close dismisses it, and the dismiss
        // listener then undoes the dimming just applied.
        if (oPopu.isShowing()) {
            close();
        } else {
            oPopu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens the login screen and stops when logged out. Otherwise it joins the ids of every
     * checked value, group by group, into attrids; for example, picks with ids 12 and 34 give
     * "12,34". The request is sent only when the number of ids equals the number of groups.
     */
    private void addCart(final Context context, String commodityid) {
        if (!LoginStatus.isLogin()) {
            Intent intent = new Intent(context, LoginAty.class);
            context.startActivity(intent);
        } else {
            StringBuffer attrids = new StringBuffer();
            attrids.setLength(0);
            Log.e("TAG", " SDFASDFDASFs=" + (null == sukBean ? 0 : ListUtils.getSize(sukBean.getAttr())));
            // With no bean, or a bean without groups, the check is skipped and attrids is sent
            // empty.
            if (null != sukBean && !ListUtils.isEmpty(sukBean.getAttr())) {
                for (int i = 0; i < ListUtils.getSize(sukBean.getAttr()); i++) {
                    for (int j = 0; j < ListUtils.getSize(sukBean.getAttr().get(i).getAttr_val()); j++) {
                        if (sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                            if (StringUtils.isEmpty(attrids.toString())) {
                                attrids.append(sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            } else {
                                attrids.append(",");
                                attrids.append(sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            }
                        }
                    }
                }
                Log.e("TAG", " SDFASDFDASF=" + attrids.toString());
                // For example, with two groups and only a colour picked, "12" splits into 1 id,
                // not 2, so a toast is shown and nothing is sent.
                if (StringUtils.isEmpty(attrids.toString()) || (attrids.toString().split(",").length != ListUtils.getSize(sukBean.getAttr()))) {
                    if (context instanceof BaseAty) {
                        ((BaseAty) context).showToast("请选择正确的规格");
                    } else {
                        ((BaseShopAty) context).showToast("请选择正确的规格");
                    }
                    return;
                }
            }

            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", GetUser.getUserId());
            httpParams.put("user_token", GetUser.getUserToken());
            httpParams.put("commodityid", commodityid);
            httpParams.put("attrids", attrids.toString());
            httpParams.put("user_token", GetUser.getUserToken());
            httpParams.put("num", String.valueOf(number));
            if (context instanceof BaseAty) {
                ((BaseAty) context).showProgress();
            } else {
                ((BaseShopAty) context).showProgress();
            }
            // On completion it shows the server's message and closes the popup, which resets the
            // quantity and clears the selection.
            new ApiTool<>().postApi("Cart/push", httpParams, new MyApiListener<MilaTecResponse<Void>>() {

                @Override
                public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                    if (context instanceof BaseAty) {
                        ((BaseAty) context).showToast(response.getMessage());
                    } else {
                        ((BaseShopAty) context).showToast(response.getMessage());
                    }
                    GoodsSelectPopu.this.close();
                }
            });
        }
    }

    /**
     * Same login and selection checks as addCart, but the ids are read from AppConfig.sukBean.
     * update always receives that cached bean or the response just stored in it, so both usually
     * refer to the same object.
     */
    private void subOrder(final String commodityid) {
        Log.e("TAG", "立即购买=1");
        if (!LoginStatus.isLogin()) {
            Intent intent = new Intent(context, LoginAty.class);
            context.startActivity(intent);
        } else {
            Log.e("TAG", "立即购买=3");
            final StringBuffer attrids = new StringBuffer();
            attrids.setLength(0);
            if (null != sukBean && !ListUtils.isEmpty(sukBean.getAttr())) {
                for (int i = 0; i < ListUtils.getSize(AppConfig.sukBean.getAttr()); i++) {
                    for (int j = 0; j < ListUtils.getSize(AppConfig.sukBean.getAttr().get(i).getAttr_val()); j++) {
                        if (AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                            if (StringUtils.isEmpty(attrids.toString())) {
                                attrids.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            } else {
                                attrids.append(",");
                                attrids.append(AppConfig.sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            }
                        }
                    }
                }
                Log.e("TAG", "立即购买=4");
                if (StringUtils.isEmpty(attrids.toString()) || (attrids.toString().split(",").length != ListUtils.getSize(sukBean.getAttr()))) {
                    Log.e("TAG", "立即购买=41");
                    if (context instanceof BaseAty) {
                        ((BaseAty) context).showToast("请选择正确的规格");
                    } else {
                        ((BaseShopAty) context).showToast("请选择正确的规格");
                    }
                    return;
                }
            }
            Log.e("TAG", "立即购买=5");
            if (context instanceof BaseAty) {
                ((BaseAty) context).showProgress();
            } else {
                ((BaseShopAty) context).showProgress();
            }
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", GetUser.getUserId());
            httpParams.put("user_token", GetUser.getUserToken());
            httpParams.put("type", "enter");
            httpParams.put("commodityid", commodityid);
            httpParams.put("attrids", attrids.toString());
            // Sends AppConfig.sukBeanNumber rather than number; the plus and minus taps keep the
            // two equal.
            httpParams.put("num", String.valueOf(AppConfig.sukBeanNumber));
            // the user token is left out of the log
            Log.e("TAG", "立即购买 params=" + "commodityid=" + commodityid + ", attrids=" + attrids.toString()
                    + ", num=" + String.valueOf(AppConfig.sukBeanNumber));
            // On completion it opens SubOrderAty with type "enter", the JSON below and the
            // response data; the popup itself stays open.
            new ApiTool<>().postApi("Trade/confirmOrder", httpParams, new MyApiListener<MilaTecResponse<SubBean>>() {

                @Override
                public void onComplete(MilaTecResponse<SubBean> response, Call call, Response rawResponse) {
                    Log.e("TAG", "立即购买=6");
                    // Every value is written as a JSON string; for example, commodityid "7",
                    // quantity 2 and attrids "12,34" give
                    // {"commodityid":"7","num":"2","attrids":"12,34"}.
                    StringBuffer goodsJsons = new StringBuffer();
                    goodsJsons.append("{");
                    goodsJsons.append("\"commodityid\"");
                    goodsJsons.append(":");
                    goodsJsons.append("\"");
                    goodsJsons.append(commodityid);
                    goodsJsons.append("\"");
                    goodsJsons.append(",");

                    goodsJsons.append("\"num\"");
                    goodsJsons.append(":");
                    goodsJsons.append("\"");
                    goodsJsons.append(String.valueOf(AppConfig.sukBeanNumber));
                    goodsJsons.append("\"");
                    goodsJsons.append(",");
                    goodsJsons.append("\"attrids\"");
                    goodsJsons.append(":");
                    goodsJsons.append("\"");
                    goodsJsons.append(attrids.toString());
                    goodsJsons.append("\"");
                    goodsJsons.append("}");

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "enter");
                    bundle.putString("goodsJsons", goodsJsons.toString());
                    bundle.putSerializable("data", response.getData());

                    Intent intent = new Intent(GoodsSelectPopu.this.context, SubOrderAty.class);
                    intent.putExtras(bundle);
                    GoodsSelectPopu.this.context.startActivity(intent);
                }
            });
        }
    }

    /**
     * attr_val_id is empty on the first load and holds the comma-joined checked ids after a tag
     * tap.
     */
    private void networkGetData(final String commodityid, String attr_val_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("commodityid", commodityid);
        httpParams.put("user_token", GetUser.getUserToken());
        httpParams.put("attr_val_id", attr_val_id);
        new ApiTool<>().postApi("Commodity/sku", httpParams, new MyApiListener<MilaTecResponse<SukBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SukBean> response, Call call, Response rawResponse) {
                // Stored globally before rendering, so subOrder and later "details" shows see the
                // latest bean.
                AppConfig.sukBean = response.getData();
                GoodsSelectPopu.this.update(commodityid, response.getData());
            }
        });
    }

    /**
     * sukBean must be non-null, because its cover is read at once. Each call replaces this.sukBean
     * and builds a new adapter over the bean's groups.
     */
    private void update(final String commodityid, final SukBean sukBean) {
        this.sukBean = sukBean;
        // The cover path is appended to the image base URL taken from DataSet.
        ImageLoader.loadUrl2Image(context, DataSet.getInstance().getUrls().getImgUrl() + sukBean.getCover(), vSimagevHead, AppConfig.defaultPic);
        Glide.with(context)
                .load(DataSet.getInstance().getUrls().getImgUrl() + sukBean.getCover())
                .asBitmap()
                .placeholder(AppConfig.defaultPic)
                .error(AppConfig.defaultPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vSimagevHead);
        vTvNmae.setText(sukBean.getName());


        // pos is the group index and posTag the value index within it. Only the tapped group
        // changes. The tapped value becomes checked and its siblings unchecked. A disabled value
        // leaves the whole group unchecked.
        sukAdapt = new SukAdapt(context, null, new SukAdapt.OnTagSelect() {
            @Override
            public void OnClick(int pos, int posTag) {
                for (int i = 0; i < ListUtils.getSize(sukBean.getAttr()); i++) {
                    if (i == pos) {
                        for (int j = 0; j < ListUtils.getSize(sukBean.getAttr().get(i).getAttr_val()); j++) {
                            // Disabled is compared case-sensitively with "true". Tapping a
                            // disabled value leaves its whole group unchecked, so the later count
                            // check rejects the selection.
                            if (j == posTag && !sukBean.getAttr().get(i).getAttr_val().get(j).getDisabled().equals("true")) {
                                sukBean.getAttr().get(pos).getAttr_val().get(j).setChecked("true");
                            } else {
                                sukBean.getAttr().get(pos).getAttr_val().get(j).setChecked("false");
                            }
                        }
                    }
                }
                //重新调用网络接口更新数据
                StringBuffer attrids = new StringBuffer();
                attrids.setLength(0);
                // The ids are gathered from the locally toggled flags before the request. Until
                // the response arrives, addCart sees these flags; after it, the fetched bean
                // replaces sukBean.
                for (int i = 0; i < ListUtils.getSize(sukBean.getAttr()); i++) {
                    for (int j = 0; j < ListUtils.getSize(sukBean.getAttr().get(i).getAttr_val()); j++) {
                        if (sukBean.getAttr().get(i).getAttr_val().get(j).getChecked().equalsIgnoreCase("true")) {
                            if (StringUtils.isEmpty(attrids.toString())) {
                                attrids.append(sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            } else {
                                attrids.append(",");
                                attrids.append(sukBean.getAttr().get(i).getAttr_val().get(j).getAttr_val_id());
                            }
                        }
                    }
                }
                Log.e("tag", " 拼接=" + attrids.toString());
                GoodsSelectPopu.this.networkGetData(commodityid, attrids.toString());
            }
        });
        // Shows the discount value with the yen sign in front.
        vTvPrice.setText("￥" + sukBean.getDiscount());
        // The layout manager and adapter are set again on every update, so each response redraws
        // the whole list.
        sukList.setLayoutManager(new LinearLayoutManager(context));
        sukList.setAdapter(sukAdapt);
        sukAdapt.replaceData(sukBean.getAttr());
    }

    /**
     * context must be an Activity. The alpha applies to the whole window: 0.5 dims it while the
     * popup is up, 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Returns null before the first update and after close.
     */
    public SukBean getData() {
        return sukBean;
    }

    private OnSendDataChangListent dismissListener;

    public interface OnSendDataChangListent {
        void onDataChange();
    }

}
