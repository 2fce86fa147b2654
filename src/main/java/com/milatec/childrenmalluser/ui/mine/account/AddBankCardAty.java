/*
 * Form for adding a bank card, with holder name, card number and phone. As the number is typed,
 * every change that leaves it 16 to 21 characters long posts the number to App/bankReference. When
 * the reply still matches the field's current text, the card's bank name is shown and bankIsOk is
 * set; a failure resets both. Submitting checks each field and bankIsOk, then posts the card to
 * User/bankPush and closes the screen. Closing returns to the card list, which reloads on resume.
 */
package com.milatec.childrenmalluser.ui.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.modle.mine.Bank;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class AddBankCardAty extends BaseAty
{
    @BindView( R.id.etxtBankUser )
    EditText etxtBankUser;
    @BindView( R.id.etxtBankNum )
    EditText etxtBankNum;
    @BindView( R.id.etxtPhone )
    EditText etxtPhone;
    @BindView( R.id.tvBankType )
    TextView tvBankType;

    /**
     * Read from the "isEdit" extra. Here it changes only the title.
     */
    private boolean isEdit;

    private String card_holder;
    private String card_no;
    private String card_mobile;

    /**
     * Set true by a successful lookup and false by a failed one. Submit is refused while it is
     * false.
     */
    private boolean bankIsOk;

    private Bank bank;


    @Override
    protected void onCreateActivity( @Nullable Bundle savedInstanceState ) {
        ButterKnife.bind( this );
        // isEdit comes from initialized(), which has to run before this.
        if (isEdit) {
            setTitle( "编辑银行卡" );
        } else {
            setTitle( "添加银行卡" );
        }
        etxtBankNum.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }


            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }


            @Override
            public void afterTextChanged( Editable s ) {
                // The lookup range is 16 to 21 characters. For example, a 16th digit triggers a
                // lookup and 15 digits do not. Each keystroke inside the range sends a new
                // request.
                if (s.toString().length() >= 16 && s.toString().length() <= 21) {
                    bankReference( s.toString() );
                }
            }
        } );
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_bank_card;
    }


    @Override
    protected void initialized() {
        isEdit = getIntent().getBooleanExtra( "isEdit", false );
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void requestData() {

    }


    @OnClick( R.id.fbtnSure )
    public void onViewClicked() {
        card_holder = etxtBankUser.getText().toString().trim();
        card_no = etxtBankNum.getText().toString().trim();
        card_mobile = etxtPhone.getText().toString().trim();
        if (StringUtils.isEmpty( card_holder )) {
            showToast( "请输入持卡人姓名" );
            return;
        }
        // The number passes only after a successful lookup, so a well-formed number alone is not
        // enough.
        if (!bankIsOk || StringUtils.isEmpty( card_no ) || card_no.length() < 16) {
            showToast( "请输入正确的银行卡号" );
            return;
        }
        // Only the minimum of 11 characters is checked.
        if (StringUtils.isEmpty( card_mobile ) || card_mobile.length() < 11) {
            showToast( "请输入11位手机号" );
            return;
        }
        bankPush();
    }


    /** 验证并获取银行卡信息 */
    private void bankReference( final String card_no ) {
        HttpParams params = new HttpParams();
        params.put( "userid", DataSet.getInstance().getUser().getUserid() );
        params.put( "card_no", card_no );
        params.put( "user_token", DataSet.getInstance().getUser().getUser_token() );

        new ApiTool<MilaTecResponse<Bank>>().postApi( "App/bankReference", params, new ApiListener<MilaTecResponse<Bank>>() {
            @Override
            public void onComplete( MilaTecResponse<Bank> data, Call call, Response response ) {
                // Only the lookup of the number now typed counts; older ones may answer later.
                if (!card_no.equals( etxtBankNum.getText().toString() )) return;
                bank = data.getData();
                tvBankType.setText( bank.getBank_name() );
                bankIsOk = true;
            }


            @Override
            public void onError( String error, Call call, Response response ) {
                if (!card_no.equals( etxtBankNum.getText().toString() )) return;
                // Resets the label text and the ok flag so a failed number cannot be submitted.
                tvBankType.setText( "卡类型" );
                bankIsOk = false;
            }


            @Override
            public void onError( String data ) {
                tvBankType.setText( "卡类型" );
                bankIsOk = false;
            }
        } );
    }


    /** 添加银行卡 */
    private void bankPush() {
        // The success handler removes this progress indicator just before closing.
        showProgress();

        HttpParams params = new HttpParams();
        params.put( "userid", DataSet.getInstance().getUser().getUserid() );
        params.put( "card_holder", card_holder );
        params.put( "card_no", card_no );
        params.put( "card_mobile", card_mobile );
        params.put( "user_token", DataSet.getInstance().getUser().getUser_token() );

        new ApiTool<MilaTecResponse<Bank>>().postApi( "User/bankPush", params, new MyApiListener<MilaTecResponse<Bank>>() {
            @Override
            public void onComplete( MilaTecResponse<Bank> data, Call call, Response response ) {
                removeProgress();
                showToast( data.getMessage() );
                // Finishing goes back to the list screen, whose onResume fetches the cards again.
                finish();
            }
        } );
    }
}
