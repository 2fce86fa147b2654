/*
 * Shows the user's bank cards from User/bankList and fetches them again in every onResume, so a
 * card added in AddBankCardAty appears on return. Swiping a row reveals one unbind item. After a
 * confirmation dialog it posts User/bankRemove with that card's id and reloads the list. The
 * menu's add item opens AddBankCardAty. When the "isMyBankCard" extra is false, the screen acts as
 * a picker, and tapping a row returns that card to the caller and finishes. The adapter, the swipe
 * handler and the tap handler all index into the shared cardList.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.swipemenulistview.SwipeMenu;
import cn.zero.android.common.swipemenulistview.SwipeMenuCreator;
import cn.zero.android.common.swipemenulistview.SwipeMenuItem;
import cn.zero.android.common.swipemenulistview.SwipeMenuListView;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.AppConfig;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.mine.BankList;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.DialogUtil;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyBankCardAty extends BaseAty implements
        SwipeMenuCreator,
        SwipeMenuListView.OnMenuItemClickListener,
        AdapterView.OnItemClickListener
{
    @BindView( R.id.empty )
    DrawableTopCenterTextView empty;
    @BindView( R.id.can_content_view )
    SwipeMenuListView swipeMenuListView;

    private DialogUtil dialogUtil;

    /**
     * Defaults to true (list mode). A false "isMyBankCard" extra switches the screen to picker
     * mode.
     */
    private boolean isMyBankCard = true;
    private BankCardAdt bankCardAdt;
    /**
     * Backing list for the adapter. Each load replaces its contents in place, so the adapter keeps
     * the same reference.
     */
    private List<BankList.ListBean> cardList = new ArrayList<>();
    private String message;


    @Override
    protected void onCreateActivity( @Nullable Bundle savedInstanceState ) {
        ButterKnife.bind( this );
        // isMyBankCard is set in initialized(), which must already have run for the title to match
        // the mode.
        if (isMyBankCard) {
            setTitle( "银行卡" );
        } else {
            setTitle( "选择银行卡" );
        }

        bankCardAdt = new BankCardAdt();
        swipeMenuListView.setAdapter( bankCardAdt );
        swipeMenuListView.setMenuCreator( this );
        swipeMenuListView.setOnMenuItemClickListener( this );
        swipeMenuListView.setOnItemClickListener( this );
        // The empty view is shown whenever the adapter reports zero rows.
        swipeMenuListView.setEmptyView( empty );

        dialogUtil = new DialogUtil();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from the add screen.
        bankList();
    }


    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.menu_add, menu );
        return super.onCreateOptionsMenu( menu );
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                startActivity( AddBankCardAty.class, null );
                break;
        }
        return super.onOptionsItemSelected( item );
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_bank_card;
    }


    @Override
    protected void initialized() {
        isMyBankCard = getIntent().getBooleanExtra( "isMyBankCard", true );
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void requestData() {

    }


    /** 银行卡列表 */
    private void bankList() {
        showProgress();

        HttpParams params = new HttpParams();
        params.put( "userid", DataSet.getInstance().getUser().getUserid() );
        params.put( "user_token", DataSet.getInstance().getUser().getUser_token() );

        new ApiTool<MilaTecResponse<BankList>>().postApi( "User/bankList", params, new ApiListener<MilaTecResponse<BankList>>() {
            @Override
            public void onComplete( MilaTecResponse<BankList> data, Call call, Response response ) {
                // Old entries are cleared before the new ones are added, so repeated loads do not
                // duplicate rows.
                cardList.clear();
                cardList.addAll( data.getData().getList() );
                bankCardAdt.notifyDataSetChanged();

                removeProgress();
            }
        } );
    }


    /** 解绑银行卡 */
    private void bankRemove( String card_id ) {
        showProgress();

        HttpParams params = new HttpParams();
        params.put( "userid", DataSet.getInstance().getUser().getUserid() );
        params.put( "card_id", card_id );
        params.put( "user_token", DataSet.getInstance().getUser().getUser_token() );

        new ApiTool<MilaTecResponse<Void>>().postApi( "User/bankRemove", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete( MilaTecResponse<Void> data, Call call, Response response ) {
                removeProgress();

                // The confirm dialog stays open until the server answers the removal.
                dialogUtil.closeDialog();
                showToast( data.getMessage() );
                showProgress();
                // The list is reloaded so the removed card disappears from it.
                bankList();
            }
        } );
    }


    /**
     * Adapter over cardList that reuses recycled row views through a tagged ViewHolder.
     */
    class BankCardAdt extends BaseAdapter
    {

        @Override
        public int getCount() {
            return ListUtils.getSize( cardList );
        }


        @Override
        public BankList.ListBean getItem( int position ) {
            return cardList.get( position );
        }


        @Override
        public long getItemId( int position ) {
            // Every row has id 0, so the tap handler relies on position instead.
            return 0;
        }


        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            ViewHolder holder;
            // A row is inflated and bound only when no recycled view is given. The holder is then
            // stored in the view's tag for later reuse.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate( R.layout.listitem_bank_card, parent, false );
                AutoUtils.autoSize( convertView );
                ButterKnife.bind( holder, convertView );

                convertView.setTag( holder );
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BankList.ListBean data = getItem( position );

            ImageLoader.loadUrl2CircleImage( glide, data.getIcon(), holder.icIcon, AppConfig.defaultPic );
            holder.tvBankName.setText( data.getCard_name() );

            // The row text joins "*", the card number field and the card type. For example, "1234"
            // and "X" give "*1234X".
            holder.tvCardTypeNumber.setText( "*" + data.getCard_no() + data.getCard_type() );

            return convertView;
        }


        @Override
        public int getItemViewType( int position ) {
            return position;
        }


        /**
         * Holds a row's views, which MyBankCardAty$BankCardAdt$ViewHolder_ViewBinding fills from
         * the row layout.
         */
        class ViewHolder
        {
            @BindView( R.id.icIcon )
            ImageView icIcon;
            @BindView( R.id.tvBankName )
            TextView tvBankName;
            @BindView( R.id.tvCardTypeNumber )
            TextView tvCardTypeNumber;

        }
    }

    /* Swipe */
    @Override
    public void create( SwipeMenu swipeMenu ) {
        // Each row gets a single menu item at index 0, which onMenuItemClick matches.
        SwipeMenuItem deleteItem = new SwipeMenuItem( getApplicationContext() );
        deleteItem.setBackground( new ColorDrawable( getResources().getColor( R.color.clr_main ) ) );
        // The width is 170 design units, scaled to the screen by AutoUtils.
        deleteItem.setWidth( AutoUtils.getPercentWidthSize( 170 ) );
        deleteItem.setTitle( "解绑" );
        deleteItem.setTitleSize( 14 );
        deleteItem.setTitleColor( getResources().getColor( R.color.white ) );
        swipeMenu.addMenuItem( deleteItem );
    }


    @Override
    public void onMenuItemClick( final int position, SwipeMenu swipeMenu, int index ) {
        switch (index) {
            case 0:
                dialogUtil.showDialog( this, "提示", "解除银行卡绑定就不能使用该卡提现了，确定解除？", "解除绑定", "", new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // position is captured at swipe time, and the card is looked up in
                        // cardList only when the dialog is confirmed.
                        bankRemove( cardList.get( position ).getCard_id() );
                    }
                } );
                break;
        }
    }


    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // In list mode a tap does nothing. Only picker mode returns a card.
        if (!isMyBankCard) {
            Intent data = new Intent();
            // The card goes back as the "bankCard" extra. This putExtra call compiles only if
            // ListBean is Serializable or Parcelable.
            data.putExtra( "bankCard", cardList.get( position ) );
            setResult( RESULT_OK, data );
            finish();
        }
    }
}
