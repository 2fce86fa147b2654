/*
 * Runs the search screen: it shows hot-search tags and the recent-search history, and turns a
 * keyboard search, a tapped tag or a tapped history row into a search. requestData asks the
 * presenter for both lists. The SearchView callbacks showHotSearch and showRecentlySearch fill the
 * tag layout and the history adapter, and each hides its section when its list is empty. A tapped
 * tag goes straight to openSearch, which starts the shop list screen with the term under the key
 * "name". Typed terms and tapped history rows are handed to the presenter instead.
 */
package com.milatec.childrenmalluser.ui.gm.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.modle.BaseModle;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.ui.gm.shoplists.ShopSearchListAty;
import com.milatec.childrenmalluser.util.RecentlySearch;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 *  搜索界面逻辑实现
 */
public class SearchAty extends BaseAty<SearchView, SearchPresenterImpl> implements SearchView{

    @BindView(R.id.search_imgv_close)
    ImageView vImgvClose;
    @BindView(R.id.search_edtv_search)
    EditText vEdtvSearch;
    @BindView(R.id.linear_hot_recentlylayout)
    LinearLayout vRecentlylayout;
    @BindView(R.id.taglayout_search_hot)
    TagFlowLayout vSearchHot;
    @BindView(R.id.linear_serch_recentlylayout)
    LinearLayout vSerchRecentlylayout;
    @BindView(R.id.swipe_search_lstadata)
    SwipeToLoadRecyclerView vSearchLstadata;

    // 搜索返回数据
    private SearchAdap oSearchAdap;
    // 热门搜索
    private TagAdapter<DataList> oHotSearchAdap;
    // 清空界面
    private LinearLayout vClearViewLayout;


    @Override
    protected void initialized() {

    }

    @Override
    protected SearchPresenterImpl getPresenter() {
        return new SearchPresenterImpl();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the window, so it follows super.onCreate; any required
        // view not yet in the window makes it throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The stock action bar is hidden; the layout's own title bar, named by getTitlebarResId,
        // is used instead.
        mActionBar.hide();
        // 简单列表（应用于搜索界面）初始化
        vSearchLstadata.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // The clear-history row is inflated without a parent and added as the list footer, so it
        // sits right after the last history entry.
        View inflate = LayoutInflater.from(this).inflate(R.layout.include_clearhistory, null);
        vClearViewLayout = (LinearLayout) inflate.findViewById(R.id.clearhistory_layout);

        vSearchLstadata.addFooterView(inflate);
        // Starts with no data; getItemCount treats null as zero until showRecentlySearch supplies
        // a list.
        oSearchAdap = new SearchAdap(this, null);
        vSearchLstadata.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The footer follows the items, so its position equals the item count: with three
                // history rows, the rows are 0 to 2 and a tap at 3 is the clear row.
                if (oSearchAdap.getItemCount() == position) {// 点击清空
                    RecentlySearch.clear(SearchAty.this);
                    // History is cleared at once, but the reload through the presenter is posted
                    // to run 500 ms later on this thread's looper rather than immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadRecentlySearch(SearchAty.this);
                        }
                    }, 500);


                } else { // 点击搜索
                    // Any other position is a history row; the presenter receives the row index,
                    // not the text.
                    presenter.search(SearchAty.this, position);
                }
            }
        });
        vSearchLstadata.setAdapter(oSearchAdap);

        vEdtvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.e(TAG," 点击了搜索12" + " I="+actionId+" EditorInfo.IME_ACTION_SEARCH="+EditorInfo.IME_ACTION_SEARCH);
                // IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL, so a hardware Enter key
                // triggers the search as well as the keyboard's search button.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG," 点击了搜索121");
                    // The typed text is trimmed first, so surrounding spaces never reach the
                    // presenter; an empty box still sends an empty string.
                    presenter.search(SearchAty.this, vEdtvSearch.getText().toString().trim());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadRecentlySearch(SearchAty.this);
                        }
                    }, 500);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected int getTitlebarResId() {
        return R.id.title_bar;
    }

    @OnClick({R.id.search_imgv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_imgv_close:
                finish();
                break;
        }
    }



    @Override
    protected void requestData() {
        // 展示界面
        presenter.loadHotSearch();
        presenter.loadRecentlySearch(this);
    }

    /**
     * 显示热门搜索
     */
    @Override
    public void showHotSearch(final List<DataList> data) {
        // The hot section is hidden whenever ListUtils reports the list empty.
        vRecentlylayout.setVisibility(ListUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        vSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's position indexes the same list given to the adapter, so the tapped
                // tag's name is searched directly, without the presenter.
                openSearch(data.get(position).getName());
                return false;
            }
        });
        vSearchHot.setMaxSelectCount(0);
        oHotSearchAdap = new TagAdapter<DataList>(data) {
            @Override
            public View getView(FlowLayout parent, int position, DataList hotWord) {
                TextView textView = (TextView) LayoutInflater.from(SearchAty.this).inflate(R.layout.listitem_tagflows_search, vSearchHot, false);
                AutoUtils.auto(textView);
                textView.setTextColor(getResources().getColor(R.color.c18));
                textView.setText(hotWord.getName());
                return textView;
            }
        };
        vSearchHot.setAdapter(oHotSearchAdap);
    }

    /**
     * 显示历史搜索
     *
     * @param list
     */
    @Override
    public void showRecentlySearch(List<HistoryBean> list) {
        // Hides the history section when the list is empty, then hands the same list to the
        // adapter, where a null list shows as zero rows.
        vSerchRecentlylayout.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        oSearchAdap.replaceData(list);
    }

    /**
     * 搜索返回数据
     *
     * @param list
     */
    @Override
    public void openSearchResqust(List<HistoryBean> list) {
    }

    /**
     * 打开搜索结果
     *
     * @param name
     */
    @Override
    public void openSearch(String name ) {
        Log.e(TAG,name);
        Log.e("TAG"," SS3");
        Bundle bundle = new Bundle();
        // The term travels under the key "name", which the receiving screen must read with the
        // same key.
        bundle.putString("name", name);
        startActivity(ShopSearchListAty.class, bundle);
    }

    /**
     * One hot-search entry; its name is both the tag's label and the search term.
     */
    public class DataList {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Shape of a hot-search response: a BaseModle carrying the list of entries.
     */
    public class Data extends BaseModle{

        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public void setList(List<DataList> list) {
            this.list = list;
        }

    }
}
