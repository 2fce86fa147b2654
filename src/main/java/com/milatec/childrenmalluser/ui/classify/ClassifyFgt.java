/*
 * Shows a two-pane category screen: a left list of category names and a right list of per-category
 * sections. Both lists are filled from the same "Commodity/cate" response, so a position names the
 * same category in each. Tapping a category scrolls the right list to that section through
 * smoothMoveToPosition, and sets isScrllo so the scroll listener ignores the animation until the
 * list goes idle. Scrolling by hand runs the listener instead. It highlights the matching
 * category, scrolls the left list to it, retitles the pinned header and pushes the header up as
 * the next section's row arrives.
 */
package com.milatec.childrenmalluser.ui.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.adapter.classify.ClassifyClassAdap;
import com.milatec.childrenmalluser.adapter.classify.ClassifyShopAdap;
import com.milatec.childrenmalluser.modle.classify.ClassifyListBean;
import com.milatec.childrenmalluser.ui.BaseFgt;
import com.milatec.childrenmalluser.ui.custom.RecListView;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分类
 */
public class ClassifyFgt extends BaseFgt {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.classify_swipe_classifyList)
    SwipeToLoadRecyclerView vSwipeClassifyList;
    @BindView(R.id.classify_vlinear_tingkao)
    LinearLayout vLinearTinKao;
    @BindView(R.id.classify_vtv_tingkaoName)
    TextView vTvTinKaoName;
    @BindView(R.id.classify_swipe_shopList)
    RecListView vSwipeShopList;
    /**
     * Layout manager of the shop list, kept so the scroll listener and getScollYDistance can query
     * the first visible row.
     */
    private LinearLayoutManager linearLayoutManager;
    private ClassifyClassAdap oClassifyClass;
    private ClassifyShopAdap oClassifyShopAdap;
    /**
     * Position of the first visible shop row at the last sync, so the listener only re-selects the
     * category when that row changes.
     */
    private int lastItemPosition = 0;
    /**
     * True while a tap-driven scroll runs; it makes onScrolled skip all syncing, and the IDLE
     * scroll state clears it.
     */
    private boolean isScrllo = false;
    /**
     * Running total of row heights above the first visible row, added or subtracted one itemHeight
     * per change of top row and zeroed at row 0.
     */
    private int lastItemHeight = 0;
    private int bufferHeight = 0;
    /**
     * Height of the first visible row, refreshed as a side effect of each getScollYDistance call.
     */
    private int itemHeight = 0;
    /**
     * Running sum of dy from onScrolled, used only in the log output.
     */
    private int scrollY = 0;
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_classify;
    }

    @Override
    protected int getTitlebarResId() {
        return R.id.title_bar;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        //禁用标题栏
        titleBar.setOnClickListener(new View.OnClickListener() {
            // Setting a listener makes the title bar clickable, so touches on it are consumed and
            // do not fall through to views behind it.
            @Override
            public void onClick(View view) {

            }
        });
        // Both adapters start with no data; requestData fills them once the response arrives.
        oClassifyClass = new ClassifyClassAdap(getContext(), null);
        vSwipeClassifyList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        vSwipeClassifyList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Suppresses the scroll listener's syncing so the tapped selection is not
                // overwritten while the shop list animates.
                isScrllo = true;
                oClassifyClass.setSelectPos(position);
                // Indexes the shop adapter with the left-list position, which works because both
                // adapters receive the same list.
                vTvTinKaoName.setText(oClassifyShopAdap.getList(position).getTitle());
                smoothMoveToPosition(position);
            }
        });
        vSwipeClassifyList.setAdapter(oClassifyClass);

        oClassifyShopAdap = new ClassifyShopAdap(getContext(), "shop", null, null);
        linearLayoutManager = new LinearLayoutManager(getContext());
        vSwipeShopList.setLayoutManager(linearLayoutManager);
        vSwipeShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only hand scrolling reaches here; tap-driven scrolls are skipped until the list
                // goes idle.
                if (!isScrllo) {
                    //获取可见条目
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    scrollY += dy;
                    Log.e("TAG", "title移动01------- dy=" + dy+"  SS=" + scrollY);
                    //获取该条目移动距离
                    int scolly = getScollYDistance();
                    //吸顶标题移动距离
                    int s = itemHeight - scolly + lastItemHeight;
                    Log.e("TAG", "title移动0------- lastItemHeight=" + lastItemHeight + " itemHeight=" + itemHeight + " scolly=" + scolly);
                    //标题已被完全推出时复位
                    if (s - vLinearTinKao.getHeight() <= -vLinearTinKao.getHeight()) {
                        vLinearTinKao.setY(0);
                        Log.e("TAG", "title移动2------- " + (s - vLinearTinKao.getHeight()));
                    }
                    //当item距离小于标题栏高度
                    else if (s <= vLinearTinKao.getHeight()) {
                        vLinearTinKao.setY(s - vLinearTinKao.getHeight());
                        Log.e("TAG", "title移动1------- " + (s - vLinearTinKao.getHeight()));
                    }
                    // The header always shows the title of the section whose row is currently at
                    // the top.
                    vTvTinKaoName.setText(oClassifyShopAdap.getList(firstVisibleItemPosition).getTitle());
                    //最上层可见视图
                    if (lastItemPosition != firstVisibleItemPosition) {
                        Log.e("TAG", "lastItemPosition=" + lastItemPosition + " firstVisibleItemPosition=" + firstVisibleItemPosition);
                        Log.e("TAG", "改变前------- lastItemHeight=" + lastItemHeight + " itemHeight=" + itemHeight + " --------");

                        //当最上层可见条目改变时，定位rv
                        if (lastItemPosition > firstVisibleItemPosition) {
                            lastItemHeight = lastItemHeight - itemHeight;
                        } else {
                            lastItemHeight = lastItemHeight + itemHeight;
                        }
                        // Row 0 has nothing above it, so the total is reset there rather than
                        // trusting the running sum.
                        if (firstVisibleItemPosition == 0) {
                            lastItemHeight = 0;
                        }
                        Log.e("TAG", "改变后 lastItemHeight=" + lastItemHeight + " itemHeight=" + itemHeight);

                        // Keeps the highlighted category visible in the left list.
                        vSwipeClassifyList.getRecyclerView().scrollToPosition(firstVisibleItemPosition);
                        oClassifyClass.setSelectPos(firstVisibleItemPosition);
                        lastItemPosition = firstVisibleItemPosition;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //0
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        // Re-enables the onScrolled syncing once any scroll, tap-driven or manual,
                        // has settled.
                        isScrllo = false;
                        break;
                    default:
                        break;
                }
            }
        });
        vSwipeShopList.setAdapter(oClassifyShopAdap);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        showProgress();
        // No request parameters are sent; the one response feeds both lists.
        new ApiTool<ClassifyListBean>().postApi("Commodity/cate",null,new MyApiListener<MilaTecResponse<ClassifyListBean>>() {

            @Override
            public void onComplete(MilaTecResponse<ClassifyListBean> classify, Call call, Response response) {
                oClassifyClass.replaceData(classify.getData().getList());
                oClassifyShopAdap.replaceData(classify.getData().getList());
                // Starts the pinned header on the first section, matching the list's initial top
                // row.
                vTvTinKaoName.setText(oClassifyShopAdap.getList(0).getTitle());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated root; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, so no view field may be used after the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * 获取列表滚动距离
     */
    public int getScollYDistance() {
        // Estimates how far the list has scrolled as rows above times the first row's height,
        // minus how far that row sits above the top. Example: position 2, height 300, top -50
        // gives 650.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        // Stores the height in itemHeight, which the scroll listener reads right after this call.
        itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Scrolls the shop list so that the row at position becomes the top row. A row that is already
     * visible is moved by its own top offset. A row above is handed to smoothScrollToPosition, a row
     * below to a smooth scroller that stops with it at the top.
     */
    private void smoothMoveToPosition(int position) {
        // Layout positions of the first and last attached children give the range of rows
        // currently on screen.
        int firstItem = vSwipeShopList.getChildLayoutPosition(vSwipeShopList.getChildAt(0));
        int lastItem = vSwipeShopList.getChildLayoutPosition(vSwipeShopList.getChildAt(vSwipeShopList.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            vSwipeShopList.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < vSwipeShopList.getChildCount()) {
                int top = vSwipeShopList.getChildAt(movePosition).getTop();
                // A row already at the top edge scrolls nothing, so no idle state comes to let the
                // scroll callbacks in again.
                if (top == 0) isScrllo = false;
                vSwipeShopList.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            // The row is brought to the top edge, not just into view at the bottom.
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            // The custom scroller's snap preference stops with the target row's top aligned to the
            // list's top.
            scroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(scroller);
        }
    }
}
