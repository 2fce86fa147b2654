/*
 * Shows the shopping cart as a refreshable list of merchant groups and passes every user action to
 * CartPresenterImpl, which answers through the CartView methods here. Each resume reloads the cart
 * and asks User/counts for the cart count to update the badge on MainAty. showCartList fills the
 * list, while showData recomputes the select-all icon, checked count and total from a CartBaen.
 * openSubOrder reads the presenter's list field to collect the checked cart ids for order
 * submission.
 */
package com.milatec.childrenmalluser.ui.cart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.cart.CartAdapter;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.modle.cart.CartBaen;
import com.milatec.childrenmalluser.modle.cart.CartMchBean;
import com.milatec.childrenmalluser.modle.cart.GoodsBean;
import com.milatec.childrenmalluser.modle.order.SubBean;
import com.milatec.childrenmalluser.modle.order.SubDataBean;
import com.milatec.childrenmalluser.ui.BaseFgt;
import com.milatec.childrenmalluser.ui.MainAty;
import com.milatec.childrenmalluser.ui.gm.SubOrderAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.recyclerview.SpaceItemDecoration;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CartFgt extends BaseFgt<CartView, CartPresenterImpl> implements CartView, OnRefreshListener {


    @BindView(R.id.cart_state)
    TextView tvState;
    @BindView(R.id.cart_all)
    TextView tvAll;
    @BindView(R.id.linlay_total)
    LinearLayout linlayTotal;
    @BindView(R.id.cart_total)
    TextView tvTotal;
    @BindView(R.id.cart_settle)
    FButton fbtnSettle;
    @BindView(R.id.cart_empty)
    LinearLayout empty;
    @BindView(R.id.cart_list)
    SwipeToLoadRecyclerView swipeToLoadRecyclerView;
    @BindView(R.id.cart_titlebar)
    RelativeLayout titleBar;

    private CartAdapter adapter;

    //购物车子项监听监听
    private final CartItemListener listener = new CartItemListener() {

        @Override
        public void onSelectedChange(Object cart, boolean isSelected) {
            presenter.changeSelected(cart, isSelected);
        }

        @Override
        public void onEditNumber(Object cart, boolean isPlus) {
            presenter.editNumber(cart, isPlus);
        }

    };


    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {

        // Registering a listener makes the title bar clickable, so touches on it are taken by the
        // bar even though nothing happens.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        swipeToLoadRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToLoadRecyclerView.setOnRefreshListener(this);
        swipeToLoadRecyclerView.getRecyclerView().addItemDecoration(new SpaceItemDecoration(10, false));
        swipeToLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Clicks inside list rows go to the presenter with the view's id, the same path the bound
        // bottom buttons take through onClick.
        adapter = new CartAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "  点机了");
                presenter.onClick(v, v.getId());
            }
        });
        swipeToLoadRecyclerView.setAdapter(adapter);
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onStateChange(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, passing true where a pull-to-refresh passes
        // false, then refreshes the cart badge.
        presenter.loadCartList(true);
        getCounts();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_cart;
    }

    @Override
    protected int getTitlebarResId() {
        return R.id.cart_titlebar;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected CartPresenterImpl getPresenter() {
        return new CartPresenterImpl();
    }

    @Override
    @OnClick({R.id.cart_all, R.id.cart_settle, R.id.cart_fbtn_tiaoxuan})
    public void onClick(View view) {
        presenter.onClick(view, view.getId());
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        presenter.loadCartList(false);
    }


    /**
     * Row callbacks that take a cart entry as a plain Object; the listener field passes selection
     * and plus/minus changes straight to the presenter.
     */
    interface CartItemListener {

        //item selected change listener methods
        void onSelectedChange(Object cart, boolean isSelected);

        //item edit text listener methods
        void onEditNumber(Object cart, boolean isPlus);

    }

    @Override
    public void showCartList(List<CartMchBean> data) {
        // Rows are replaced, not appended, and both the refresh and load-more spinners are stopped
        // whichever one started the load; the empty view shows for null or empty data.
        adapter.replaceData(data);
        swipeToLoadRecyclerView.stopRefreshing();
        swipeToLoadRecyclerView.stopLoadMore();
        empty.setVisibility(ListUtils.isEmpty(data) ? View.VISIBLE : View.GONE);

        // Moves focus onto the status text so no row keeps it after the list is rebuilt.
        tvState.setFocusable(true);
        tvState.setFocusableInTouchMode(true);
        tvState.requestFocus();
        tvState.requestFocusFromTouch();
    }

    @Override
    public void showData(CartBaen baen) {
        // allNumber counts valid goods (invalid is "false") and CheckedNumber the valid ones that
        // are also checked; invalid goods never count, checked or not.
        int allNumber = 0, CheckedNumber = 0;
        for (int i = 0; i < ListUtils.getSize(baen.getList()); i++) {
            for (int n = 0; n < ListUtils.getSize(baen.getList().get(i).getList()); n++) {
                if (baen.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false")) {
                    allNumber = allNumber + 1;
                }
                if (baen.getList().get(i).getList().get(n).getChecked().equalsIgnoreCase("true")
                        && baen.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false")) {
                    CheckedNumber = CheckedNumber + 1;
                }
            }
        }
        Log.e("TAG", "");
        // Select-all shows as checked only when every valid item is checked: 3 valid with 2
        // checked shows the normal icon, and an empty cart (0 == 0) shows the checked one.
        if (CheckedNumber == allNumber) {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_select_01);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAll.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_select_normal_01);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAll.setCompoundDrawables(drawable, null, null, null);
        }
        // In edit state the button deletes; otherwise it shows the checked count, e.g. 去结算(2).
        fbtnSettle.setText(AppConfig.isEditState ? "删除" : "去结算(" + CheckedNumber + ")");
        // The amount is shown as the server sent it, only prefixed with the yuan sign.
        tvTotal.setText("￥" + baen.getAmount());
    }

    @Override
    public void showStatus(String status) {
        tvState.setText(status);
    }

    @Override
    public void showSettle(String settle) {
        fbtnSettle.setText(settle);
    }


    @Override
    public void openSubOrder(SubBean bean) {

        // Only goods that are valid and checked go into the order; each becomes a SubDataBean
        // carrying just its cartid. The list goes as a JSON string under goodsJsons, with type
        // cart and the SubBean under data; two checked items with cart ids a and b give a
        // two-element array.
        Bundle bundle = new Bundle();
        bundle.putString("type", "cart");
        List<SubDataBean> jsonData = new ArrayList<>();
        for (int i = 0; i < ListUtils.getSize(presenter.list.getList()); i++) {
            for (int n = 0; n < ListUtils.getSize(presenter.list.getList().get(i).getList()); n++) {
                if (presenter.list.getList().get(i).getList().get(n).getInvalid().equalsIgnoreCase("false") &&
                        presenter.list.getList().get(i).getList().get(n).getChecked().equalsIgnoreCase("true")) {
                    SubDataBean sub = new SubDataBean();
                    sub.setCartid(presenter.list.getList().get(i).getList().get(n).getCartid());
                    jsonData.add(sub);
                }
            }

        }
        bundle.putString("goodsJsons", new Gson().toJson(jsonData));
        bundle.putSerializable("data", bean);

        startActivity(SubOrderAty.class, bundle);
    }

    @Override
    public void showIsAllSelected(int selected) {
        // selected is a drawable resource id; this setter uses the drawable's intrinsic size, so
        // no setBounds is needed here, unlike in showData.
        tvAll.setCompoundDrawablesWithIntrinsicBounds(selected, 0, 0, 0);
    }

    @Override
    public void setIsShowEmptyView(boolean isShowEmptyView) {
        tvState.setVisibility(isShowEmptyView ? View.INVISIBLE : View.VISIBLE);
        empty.setVisibility(isShowEmptyView ? View.VISIBLE : View.INVISIBLE);
        // Shown when the cart failed to load; a pull-to-refresh that asked for it stops here.
        swipeToLoadRecyclerView.stopRefreshing();
    }

    @Override
    public void openConfirmOrder(String list, double total) {
        Bundle bundle = new Bundle();
        bundle.putString("list", list);
        bundle.putDouble("total", total);

    }

    @Override
    public void jumpCart() {
        // Leaves tab index 1 for MainAty and calls its onResume directly, which clicks tabs[1],
        // resets JUMP and hides the badge; the cast needs this fragment to be attached to a
        // MainAty.
        AppConfig.JUMP = 1;
        ((MainAty) getActivity()).onResume();
    }

    @Override
    public void getCounts() {
        // Logged out, no request is made and the badge stays as it is.
        if (LoginStatus.isLogin()) {
            final HttpParams params = new HttpParams();
            params.put("userid", GetUser.getUserId());
            params.put("user_token", GetUser.getUserToken());
            new ApiTool<>().postApi("User/counts", params, new ApiListener<MilaTecResponse<MainAty.Conuts>>() {
                @Override
                public void onComplete(MilaTecResponse<MainAty.Conuts> data, Call call, Response response) {
                    // cart_num must be a decimal integer string, since Integer.parseInt throws
                    // otherwise; a count of 0 hides the badge.
                    MainAty.setBadgeNum(Integer.parseInt(data.getData().getCart_num()));

                }
            });
        }
    }
}
