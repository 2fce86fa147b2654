/*
 * Shows one merchant's storefront: a header with avatar, name, sales count and a collect toggle, a
 * notice bar, a horizontal coupon strip, a picture banner, and two linked category lists.
 * initialized sets up the adapters and listeners, and requestData posts the "mchid" intent extra
 * to Mch/pageMain and fills every view and adapter from the returned MchMainBean. That bean is
 * kept in mchBean for the call and collect handlers. Claiming a coupon or toggling collection
 * posts to its endpoint and then runs requestData again. The coupon reply also opens PopAdvertAty
 * with request code 120, and an OK result from it refreshes the page once more. The right list's
 * scroll listener and getScollYDistance share itemHeight, lastItemHeight and lastItemPosition, and
 * isScrllo keeps taps on the left list from being echoed back by that listener.
 */
package com.milatec.childrenmalluser.ui.gm.businessdeatils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.classify.ClassifyClassAdap;
import com.milatec.childrenmalluser.adapter.classify.ClassifyShopAdap;
import com.milatec.childrenmalluser.adapter.gm.business.YouHouAdap;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.modle.classify.ClassifyListBean;
import com.milatec.childrenmalluser.modle.goods.MchMainBean;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.custom.RecListView;
import com.milatec.childrenmalluser.ui.gm.shoplists.MchShopSearchListAty;
import com.milatec.childrenmalluser.ui.lar.PopAdvertAty;
import com.milatec.childrenmalluser.util.GetUser;
import com.milatec.childrenmalluser.util.LocalImageHolderView;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The bound fields are filled by ButterKnife.bind in onCreate, which runs only after
 * super.onCreate returns, so any base-class callback that touches them inside super.onCreate would
 * still see null.
 */
public class BusinessDeatilsAty extends BaseAty {


    @BindView(R.id.business_imgv_head)
    RoundedImageView vImgvHead;
    @BindView(R.id.tv_businessName)
    TextView vTvBusinessName;
    @BindView(R.id.tv_businessCollect)
    TextView vTvBusinessCollect;
    @BindView(R.id.tv_businessNubmer)
    TextView vTvBusinessNubmer;
    @BindView(R.id.tv_businessZhiYing)
    TextView vTvBusinessZhiYing;
    @BindView(R.id.business_cBanner_banner)
    ConvenientBanner vCBannerBanner;
    @BindView(R.id.business_recv_youhou)
    RecyclerView vRecvYouhou;
    @BindView(R.id.aty_layout)
    LinearLayout vAtyLayout;
    @BindView(R.id.tv_aty_content)
    TextView vTvAtyContent;
    @BindView(R.id.classify_vtv_tingkaoName)
    TextView vTvTinKaoName;
    @BindView(R.id.classify_vlinear_tingkao)
    LinearLayout vLinearTinKao;
    @BindView(R.id.close)
    ImageView vClose;
    @BindView(R.id.search_edtv_search)
    EditText vEdtvSearch;
    @BindView(R.id.business_swipe_classify)
    SwipeToLoadRecyclerView vSwipeClassify;
    @BindView(R.id.business_swipe_classifyitem)
    RecListView vSwipeClassifyitem;
    /**
     * Adapter for the horizontal coupon strip; its click listener reads coupons back out of
     * getListDatas by row position.
     */
    private YouHouAdap oYouHouAdap;
    /**
     * Left category list. It receives the same cate list as oClassifyShopAdap, so a position in
     * one list names the same category in the other, and the tap and scroll sync below depend on
     * that.
     */
    private ClassifyClassAdap oClassifyClass;
    private ClassifyShopAdap oClassifyShopAdap;

    /**
     * Null until the first Mch/pageMain reply arrives, which is why the call and collect handlers
     * check it before use.
     */
    private MchMainBean mchBean;
    private String mchid;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the right list's first visible row the last time the scroll listener ran; a change
     * in it triggers the left-list sync.
     */
    private int lastItemPosition = 0;
    /**
     * True while a scroll started by tapping a left category is animating; the scroll listener
     * skips all syncing until SCROLL_STATE_IDLE clears it.
     */
    private boolean isScrllo=false;
    /**
     * Running offset that grows or shrinks by itemHeight each time the first visible row changes,
     * so that s in onScrolled follows the bottom edge of that row.
     */
    private int lastItemHeight = 0;
    /**
     * Height of the first visible right-list row, rewritten as a side effect of every
     * getScollYDistance call.
     */
    private int itemHeight = 0;

    /**
     * Wraps the category list for BusinessClassifyAty; it stays null until data has loaded.
     */
    private ClassifyListBean classifyBean;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_business_deatils;
    }

    @Override
    protected int getTitlebarResId() {
        return R.id.title_bar;
    }

    @Override
    protected void initialized() {

        // Read once for requestData, the categories and collecting; other handlers read the same
        // extra from the intent again.
        mchid = getIntent().getStringExtra("mchid");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter tags each coupon view with its row position under R.id.tag_id, and claiming
        // needs a logged-in user.
        oYouHouAdap = new YouHouAdap(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginStatus.isLogin()) {
                    showToast("请登陆");
                } else {
                    showProgress();
                    int pos = (int) v.getTag(R.id.tag_id);
                    HttpParams params = new HttpParams();
                    params.put("userid", GetUser.getUserId());
                    params.put("user_token", GetUser.getUserToken());
                    params.put("mchid", getIntent().getStringExtra("mchid"));
                    // The coupon id comes from the adapter's current list, so pos must still be
                    // valid in that list when the tap is handled.
                    params.put("couponid", oYouHouAdap.getListDatas().get(pos).getCouponid());
                    new ApiTool().postApi("Mch/getCoupon", params, new MyApiListener<MilaTecResponse<Coupon>>() {

                        @Override
                        public void onComplete(MilaTecResponse<Coupon> data, Call call, Response response) {
                            // A claim reloads the page so the coupon strip reflects the new state,
                            // then shows the returned Coupon in PopAdvertAty. The returned Coupon
                            // can go into the Bundle because Coupon is Serializable, and code 120
                            // is matched in onActivityResult.
                            requestData();
                            showToast(data.getMessage());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",data.getData());
                            Intent intent = new Intent(BusinessDeatilsAty.this, PopAdvertAty.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 120);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);

                        }
                    });

                }
            }
        });
        vRecvYouhou.setLayoutManager(lm);
        vRecvYouhou.setAdapter(oYouHouAdap);
        // The left category list scrolls vertically, unlike the coupon strip above.
        vSwipeClassify.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // A tap highlights the category, sets isScrllo so the animated scroll it starts does not
        // move the highlight again, and updates the pinned title before scrolling the right list.
        vSwipeClassify.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                oClassifyClass.setSelectPos(position);
                isScrllo = true;
                oClassifyClass.setSelectPos(position);
                // Uses the left-list position directly on the right adapter, relying on both lists
                // holding the same cate data.
                vTvTinKaoName.setText(oClassifyShopAdap.getList(position).getTitle());
                smoothMoveToPosition(position);
            }
        });
        oClassifyClass = new ClassifyClassAdap(this, null);

        vSwipeClassify.setAdapter(oClassifyClass);
        oClassifyShopAdap = new ClassifyShopAdap(this, "mch", null, mchid);

        linearLayoutManager= new LinearLayoutManager(this);
        vSwipeClassifyitem.setLayoutManager(linearLayoutManager);

        // Keeps the pinned category title (vLinearTinKao) in step with the right list and pushes
        // it up as the next section's header arrives.
        vSwipeClassifyitem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 点击左侧分类引起的滚动不处理
                if (!isScrllo) {

                    //获取第一个可见view的位置
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取已滚动的距离
                    int scolly = getScollYDistance();
                    // s is the distance from the list top to the first visible row's bottom edge.
                    // Example: row 2, height 300, top -250 gives scolly 850, and with
                    // lastItemHeight 600, s = 300 - 850 + 600 = 50, which equals top plus height.
                    int s = itemHeight - scolly +lastItemHeight;
                    // This test reduces to s <= 0, where the row has fully passed and the title
                    // snaps back to Y 0. Otherwise, with a title 80 high and s = 50, the second
                    // branch sets Y to -30, sliding it up by the overlap.
                    if(s - vLinearTinKao.getHeight() <=-vLinearTinKao.getHeight()){
                        vTvTinKaoName.setText(oClassifyShopAdap.getList(firstVisibleItemPosition).getTitle());
                        vLinearTinKao.setY(0);
                    } else if(s <= vLinearTinKao.getHeight()){
                        vTvTinKaoName.setText(oClassifyShopAdap.getList(firstVisibleItemPosition).getTitle());
                        vLinearTinKao.setY(s - vLinearTinKao.getHeight());
                    }
                    vTvTinKaoName.setText(oClassifyShopAdap.getList(firstVisibleItemPosition).getTitle());
                    Log.e("tag","ssss"+" dx="+dx+" dy="+scolly
                            +" ss="+(s-vLinearTinKao.getHeight())+" s ="+s
                            +" lastItemHeight="+lastItemHeight);
                    // Runs only when the first visible row changes: the offset steps by one
                    // itemHeight, and the left list is scrolled and highlighted to the same
                    // position.
                    if (lastItemPosition != firstVisibleItemPosition) {
                        if (lastItemPosition > firstVisibleItemPosition) {
                            //当前第一个可见项小于最后一个可见项说明是模向上滑动，
                            lastItemHeight = lastItemHeight - itemHeight;
                        } else {
                            //模向下滑动
                            lastItemHeight = lastItemHeight + itemHeight;
                        }
                        //如果一开始就向上滑动了，因为向上滑动时第一个可见项Top总是0，所以这里lastItemHeight总是为0
                        if (firstVisibleItemPosition == 0) {
                            // At the top the offset is forced to 0, so any drift built up while
                            // scrolling is dropped there.
                            lastItemHeight = 0;
                        }
                        vSwipeClassify.getRecyclerView().scrollToPosition(firstVisibleItemPosition);
                        oClassifyClass.setSelectPos(firstVisibleItemPosition);
                        lastItemPosition = firstVisibleItemPosition;
                    }
                }
            }

            // Reaching SCROLL_STATE_IDLE ends any tap-driven scroll, so syncing from the right
            // list resumes.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        isScrllo = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        vSwipeClassifyitem.setAdapter(oClassifyShopAdap);
        // Search runs for the unspecified or search IME actions. Empty text only shows a toast,
        // and otherwise the text and merchant id are passed to MchShopSearchListAty as "name" and
        // "mchid".
        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = Commonly.getViewText(vEdtvSearch);
                    if (StringUtils.isEmpty(searchContent)) {
                        showToast("请输入搜索内容");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", searchContent);
                        bundle.putString("mchid", getIntent().getStringExtra("mchid"));
                        startActivity(MchShopSearchListAty.class, bundle);
                    }

                }
                // Returning true consumes every editor action, including ones that started no
                // search.
                return true;
            }
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: all requests are made directly through ApiTool in this class.
        return null;
    }

    @Override
    protected void requestData() {
        // Also called after claiming, collecting and returning with code 120, so every view set
        // below must be safe to set again with fresh data.
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mchid", mchid);
        params.put("userid", GetUser.getUserId());
        params.put("user_token", GetUser.getUserToken());

        Log.e("TAG", " 商家列表 mchid=" + mchid);
        new ApiTool().postApi("Mch/pageMain", params, new MyApiListener<MilaTecResponse<MchMainBean>>() {

            @Override
            public void onComplete(MilaTecResponse<MchMainBean> data, Call call, Response response) {
                // Stored so later taps can read the phone number and the current collect state.
                mchBean = data.getData();
                // The image URL is the configured image base URL plus the icon path, with
                // AppConfig.defaultPic shown while loading and on error.
                Glide.with(BusinessDeatilsAty.this).load(DataSet.getInstance().getUrls().getImgUrl() + data.getData().getIcon_medium()).asBitmap().error(AppConfig.defaultPic).placeholder(AppConfig.defaultPic).into(vImgvHead);
                vTvBusinessName.setText(data.getData().getName());
                vTvBusinessNubmer.setText("销量" + data.getData().getStat_volume());
                // is_pro is compared case-sensitively with "true", while the notice and collect
                // flags below ignore case.
                vTvBusinessZhiYing.setVisibility(data.getData().getIs_pro().equals("true") ? View.VISIBLE : View.GONE);

                if (data.getData().getIs_notice().equalsIgnoreCase("true")) {
                    vTvAtyContent.setText(data.getData().getNotice());
                    vTvAtyContent.setVisibility(View.VISIBLE);
                    vAtyLayout.setVisibility(View.VISIBLE);
                } else {
                    vTvAtyContent.setVisibility(View.GONE);
                    vAtyLayout.setVisibility(View.GONE);
                }

                // When logged out the label always offers to collect, whatever is_collect says.
                if (LoginStatus.isLogin()) {
                    vTvBusinessCollect.setText(data.getData().getIs_collect().equalsIgnoreCase("true") ? "取消收藏" : "收藏店铺");
                } else {
                    vTvBusinessCollect.setText("收藏店铺");
                }

                // An empty coupon list only hides the strip and leaves the adapter's earlier rows
                // in place.
                if (ListUtils.isEmpty(data.getData().getCoupon())) {
                    vRecvYouhou.setVisibility(View.GONE);
                } else {
                    vRecvYouhou.setVisibility(View.VISIBLE);
                    oYouHouAdap.replaceData(data.getData().getCoupon());
                }

                // The same cate list feeds classifyBean and both category adapters, which keeps
                // their positions aligned.
                initBanner(data.getData().getHomepre());
                classifyBean = new ClassifyListBean(data.getData().getCate());
                oClassifyClass.replaceData(data.getData().getCate());
                oClassifyShopAdap.replaceData(data.getData().getCate());

                // With no categories the pinned title is hidden; otherwise it starts on the first
                // category, matching the list's top.
                if (ListUtils.isEmpty(oClassifyShopAdap.getLists())) {
                    vTvTinKaoName.setVisibility(View.GONE);
                } else {
                    vTvTinKaoName.setVisibility(View.VISIBLE);
                    vTvTinKaoName.setText(oClassifyShopAdap.getList(0).getTitle());
                }
            }

        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the layout exists when ButterKnife looks up the views.
        ButterKnife.bind(this);
    }

    /**
     * Fills the banner with the merchant's picture list, centres the page dots and turns pages
     * automatically every 5000 ms.
     */
    private void initBanner(List<String> list) {
        vCBannerBanner.setPages(null, null);

        vCBannerBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView(BusinessDeatilsAty.this);
            }
        }, list);
        //设置指示器
        vCBannerBanner.setPageIndicator(new int[]{R.drawable.dot_no_w, R.drawable.dot_xuanzhong_w});
        vCBannerBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        vCBannerBanner.setOnItemClickListener(new cn.zero.android.common.view.banner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        vCBannerBanner.startTurning(5000);
        vCBannerBanner.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only an OK result for request code 120, the coupon popup, reloads the page; other codes and
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", " 刷新数据中1");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 120:
                    Log.e("TAG", " 刷新数据中2");
                    requestData();
                    break;
            }
        }
    }

    /**
     * Estimates how far the right list has scrolled as position times the first visible row's
     * height minus that row's top, and stores the height in itemHeight. Example: row 2, height
     * 300, top -250 gives 850. With no view found for that position, itemHeight becomes 0 and the
     * result is 0.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        } else {
            itemHeight = 0;
            return (position) * itemHeight + 0;
        }
    }

    /**
     * Handles the title-bar, header, collect and notice-close taps; title_right has no case of its
     * own below and falls to default.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.data_deftalis, R.id.business_imgv_head, R.id.tv_businessName, R.id.tv_businessCollect, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.data_deftalis:
            case R.id.business_imgv_head:            //查看店铺详情

                Bundle bundle = new Bundle();
                // The id is stored with putSerializable but is still a plain String under the key
                // "mchid".
                bundle.putSerializable("mchid", getIntent().getStringExtra("mchid"));
                startActivity(BusinessDataAty.class, bundle);
                break;
            case R.id.title_right:
                Bundle bundles = new Bundle();
                // classifyBean is null if this is tapped before the first reply arrives.
                bundles.putSerializable("data", classifyBean);

                bundles.putString("mchid", mchid);
                startActivity(BusinessClassifyAty.class, bundles);
                break;
            case R.id.tv_businessName:          //拨打商家电话
                // the number comes with the shop's data
                if (mchBean == null) break;
                showDialog("提示"
                        , "确认拨打商家电话？"
                        , "取消", "确定"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mchBean.getMobile()));

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });

                break;
            case R.id.tv_businessCollect:          //收藏
                if (!LoginStatus.isLogin()) {
                    showToast("请先登陆");
                } else if (mchBean != null) { // the collect state comes with the shop's data
                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("userid", GetUser.getUserId());
                    params.put("user_token", GetUser.getUserToken());
                    params.put("mchid", mchid);

                    // The endpoint follows the last loaded is_collect value, and the reload
                    // afterwards updates both the flag and the label, so a second tap toggles
                    // back.
                    new ApiTool().postApi(mchBean.getIs_collect().equalsIgnoreCase("true")?"Mch/cancelCollect":"Mch/collect", params, new MyApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            requestData();
                        }
                    });
                }
                break;
            case R.id.close:
                // Hides the notice bar only until the next requestData, which shows it again while
                // is_notice is "true".
                vAtyLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Payload returned by Mch/getCoupon and passed to PopAdvertAty under "data". Every field is a
     * String, including amount and the two times.
     */
    public class Coupon extends BaseModle implements Serializable {
        private String amount;
        private String couponid;

        private String end_time;
        private String start_time;
        private String sub;
        private String user_couponid;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCouponid() {
            return couponid;
        }

        public void setCouponid(String couponid) {
            this.couponid = couponid;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public String getUser_couponid() {
            return user_couponid;
        }

        public void setUser_couponid(String user_couponid) {
            this.user_couponid = user_couponid;
        }

        /**
         * Lists all six fields for logging.
         */
        @Override
        public String toString() {
            return "Coupon{" +
                    "amount='" + amount + '\'' +
                    ", couponid='" + couponid + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", sub='" + sub + '\'' +
                    ", user_couponid='" + user_couponid + '\'' +
                    '}';
        }
    }

    /**
     * Scrolls the right list so the chosen category comes into view, picking between a direct
     * pixel scroll and a position scroll by comparing the target with the visible rows. Targets
     * above or below the visible range use smoothScrollToPosition, which only scrolls until the
     * row is visible, so one below may stop at the bottom edge. Example: rows 3 to 7 visible and
     * target 5 gives movePosition 2, and scrolling by that child's top brings row 5 to the top.
     */
    private void smoothMoveToPosition(int position) {
        // 第一个可见位置
        int firstItem = vSwipeClassifyitem.getChildLayoutPosition(vSwipeClassifyitem.getChildAt(0));
        // 最后一个可见位置
        int lastItem = vSwipeClassifyitem.getChildLayoutPosition(vSwipeClassifyitem.getChildAt(vSwipeClassifyitem.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            vSwipeClassifyitem.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            // Guards the child index so getChildAt cannot return null when the visible range and
            // the child count disagree.
            if (movePosition >= 0 && movePosition < vSwipeClassifyitem.getChildCount()) {
                int top = vSwipeClassifyitem.getChildAt(movePosition).getTop();
                vSwipeClassifyitem.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            vSwipeClassifyitem.smoothScrollToPosition(position);
        }
    }

}
