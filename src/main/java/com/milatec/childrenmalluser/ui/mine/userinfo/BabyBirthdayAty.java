/*
 * Screen for viewing and editing the stored baby nickname, birth date and sex. It starts read-only
 * (type 0): the menu item reads "修改", the inputs are disabled and the sex shows as text. The first
 * tap sets type 1 and enables editing, and later taps validate the input and send it. The menu
 * item must exist before setData runs, so stored values are loaded from onCreateOptionsMenu. A
 * wheel picker fills three date text views, which are joined into b_birth on save; a successful
 * save copies name, birth and sex into the cached user and closes the screen.
 */
package com.milatec.childrenmalluser.ui.mine.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.autolayout.AutoRadioGroup;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.config.DataSet;
import com.milatec.childrenmalluser.ui.BaseAty;
import com.milatec.childrenmalluser.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class BabyBirthdayAty extends BaseAty {
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioGroup)
    AutoRadioGroup radioGroup;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.etxt_nickname)
    EditText etxtNickname;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;

    private MenuItem menuItem;
    /**
     * Holds the current time; it is only used inside startYearMonthDayPicker.
     */
    private Time t;

    /**
     * Mode flag: 0 is read-only and 1 is editing. On this screen it only moves from 0 to 1.
     */
    private int type = 0;

    /**
     * b_name, b_birth and b_sex are the values sent to User/setBinfo; b_birth also sets the
     * picker's preselected date.
     */
    private String b_name;
    private String b_birth;
    private String b_sex;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitle("宝宝生日");

        // This listener is the only place b_sex is assigned. It also fires when setData checks a
        // button in code, so b_sex is filled from the stored sex on load.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioButton1:
                        tvSex.setText("男");
                        b_sex = "boy";
                        break;
                    case R.id.radioButton2:
                        tvSex.setText("女");
                        b_sex = "girl";
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The first item of menu_save, whose title setData switches between the two modes.
        menuItem = menu.getItem(0);
        // setData is called here, not in onCreateActivity, because menuItem is null until the menu
        // is inflated.
        setData(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:

                // The first tap only switches to editing; nothing is sent until a later tap.
                if (type == 0) {
                    type = 1;
                    setData(false);
                } else {

                    b_name = etxtNickname.getText().toString().trim();
                    String year = tvYear.getText().toString().trim();
                    String month = tvMonth.getText().toString().trim();
                    String day = tvDay.getText().toString().trim();

                    // Checks run in order: name, then year, then sex. Only the year is checked
                    // because the picker fills month and day together with it. Each failing check
                    // shows a toast and returns without a request.
                    if (StringUtils.isEmpty(b_name)) {
                        showToast("请输入宝宝昵称");
                        return super.onOptionsItemSelected(item);
                    }
                    if (StringUtils.isEmpty(year)) {
                        showToast("请选择宝宝生日");
                        return super.onOptionsItemSelected(item);
                    }
                    if (StringUtils.isEmpty(b_sex)) {
                        showToast("请选择宝宝性别");
                        return super.onOptionsItemSelected(item);
                    }

                    // Joins the three picker strings with "-" into the three-part form that
                    // setData and startYearMonthDayPicker split again.
                    b_birth = year + "-" + month + "-" + day;

                    setBinfo();
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_baby_birthday;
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


    @OnClick({R.id.tv_year, R.id.tv_month, R.id.tv_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                startYearMonthDayPicker();
                break;
            case R.id.tv_month:
                startYearMonthDayPicker();
                break;
            case R.id.tv_day:
                startYearMonthDayPicker();
                break;
        }
    }

    /**
     * Posts userid, b_name, b_birth, b_sex and user_token. On completion it shows the server
     * message and writes the three values into the cached user, so it matches what was sent.
     */
    private void setBinfo() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("userid", DataSet.getInstance().getUser().getUserid());
        params.put("b_name", b_name);
        params.put("b_birth", b_birth);
        params.put("b_sex", b_sex);
        params.put("user_token", DataSet.getInstance().getUser().getUser_token());
        new ApiTool<MilaTecResponse<Void>>().postApi("User/setBinfo", params, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                DataSet.getInstance().getUser().setB_name(b_name);
                DataSet.getInstance().getUser().setB_birth(b_birth);
                DataSet.getInstance().getUser().setB_sex(b_sex);

                // Finishing is delayed 2000 ms when the app config reports snack bar use, and 0 ms
                // otherwise.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
            }
        });
    }

    /**
     * isFirst loads the stored values. A stored birth has three "-" separated parts; with none
     * stored yet the date fields stay empty.
     */
    private void setData(boolean isFirst) {
        if (isFirst) {
            // A stored birth is split on "-": index 0 fills the year, 1 the month and 2 the day.
            etxtNickname.setText(DataSet.getInstance().getUser().getB_name());
            b_birth = DataSet.getInstance().getUser().getB_birth();
            if (!StringUtils.isEmpty(b_birth)) {
                String[] birth = b_birth.split("-");
                tvYear.setText(birth[0]);
                tvMonth.setText(birth[1]);
                tvDay.setText(birth[2]);
            }

            // Any stored sex other than "boy", including none, checks the second button, which the
            // listener turns into b_sex "girl".
            if ("boy".equals(DataSet.getInstance().getUser().getB_sex())) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
            }
        }

        // Read-only mode disables every input and swaps the radio group for the sex text; editing
        // mode reverses both.
        if (type == 0) {
            menuItem.setTitle("修改");
            etxtNickname.setEnabled(false);
            tvYear.setEnabled(false);
            tvMonth.setEnabled(false);
            tvDay.setEnabled(false);

            radioGroup.setVisibility(View.GONE);
            tvSex.setVisibility(View.VISIBLE);
        } else {
            menuItem.setTitle("保存");
            etxtNickname.setEnabled(true);
            tvYear.setEnabled(true);
            tvMonth.setEnabled(true);
            tvDay.setEnabled(true);

            radioGroup.setVisibility(View.VISIBLE);
            tvSex.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a bottom date picker whose choices go only to the three text views; b_birth changes
     * only on save.
     */
    public void startYearMonthDayPicker() {
        final DatePicker picker = new DatePicker(this);
        picker.setTopPadding(2);
        picker.setGravity(Gravity.BOTTOM);
        picker.setLineVisible(false);

        t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        // Time.month is zero-based, so 1 is added to get a calendar month.
        int month = t.month + 1;
        int day = t.monthDay;

        // The earliest selectable date is 50 years before today.
        picker.setRangeStart(year - 50, month, day);

        // With a stored birth, the preselected date and the upper bound follow it instead of
        // today. For a stored year Y, the range ends at Y + 10, December 31. Each part is parsed
        // with Integer.parseInt.
        if (!StringUtils.isEmpty(b_birth)) {
            year = Integer.parseInt(b_birth.split("-")[0]);
            month = Integer.parseInt(b_birth.split("-")[1]);
            day = Integer.parseInt(b_birth.split("-")[2]);
        }

        picker.setRangeEnd(year + 10, 12, 31);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvYear.setText(year);
                tvMonth.setText(month);
                tvDay.setText(day);

            }
        });
        // While scrolling, the title shows the current wheel positions as year-month-day,
        // combining the wheel just moved with the other two selected values.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
}
