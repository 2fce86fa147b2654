/*
 * Collects the baby's nickname, birthday and sex as the first registration step. The birthday text
 * is filled only through the date picker. The next button checks the three inputs in order and
 * shows one toast for the first missing one; when all are present, it bundles them and opens
 * RegisterForgetFirstAty.
 */
package com.milatec.childrenmalluser.ui.lar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.frame.ui.BasePresenter;

/**
 * 注册第一步：宝宝昵称、生日、性别，下一步进入手机验证
 */
public class RegisterBabyAty extends BaseAty {
    private EditText etxtNickname;
    private TextView tvBirth;
    private RadioGroup radioGroup;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("注册");
        etxtNickname = (EditText) findViewById(R.id.etxt_nickname);
        tvBirth = (TextView) findViewById(R.id.tv_birth);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tvBirth.setOnClickListener(v -> startYearMonthDayPicker());
        findViewById(R.id.fbtn_next).setOnClickListener(v -> next());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_baby;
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

    }

    private void next() {
        String b_name = etxtNickname.getText().toString().trim();
        String b_birth = tvBirth.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when no button in the group is selected, which the
        // third check relies on.
        int checked = radioGroup.getCheckedRadioButtonId();
        if (StringUtils.isEmpty(b_name)) {
            showToast("请输入宝宝昵称");
        } else if (StringUtils.isEmpty(b_birth)) {
            showToast("请选择宝宝生日");
        } else if (checked == -1) {
            showToast("请选择宝宝性别");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("area_id", "");
            bundle.putString("b_name", b_name);
            bundle.putString("b_birth", b_birth);
            // Any checked id other than radioButton1 becomes "girl".
            bundle.putString("b_sex", checked == R.id.radioButton1 ? "boy" : "girl");
            startActivity(RegisterForgetFirstAty.class, bundle);
        }
    }

    /** 与 BabyBirthdayAty 相同的日期选择，结果 "yyyy-MM-dd" */
    private void startYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        Time t = new Time();
        t.setToNow();
        // Time.month is 0-based, hence the +1: with today's month index 2 the picker receives
        // month 3, and the earliest choice is that month and day fifty years earlier.
        picker.setRangeStart(t.year - 50, t.month + 1, t.monthDay);
        // Allows dates up to the end of the year ten years ahead.
        picker.setRangeEnd(t.year + 10, 12, 31);
        // Opens on today's date, so the user scrolls back from the present.
        picker.setSelectedItem(t.year, t.month + 1, t.monthDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined unchanged with hyphens; next only checks that
                // this text is non-empty.
                tvBirth.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }
}
