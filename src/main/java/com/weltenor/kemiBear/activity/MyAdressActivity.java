/*
 * Collects an address in two parts: a region picked in ChangeAddressPopwindow is written into
 * mMyHome, and a detail line is typed into a ClearEditText. Submitting joins the two and returns
 * them to the caller under the "address" extra with result code 400, then closes. An empty part
 * only shows a toast, and the screen stays open. ButterKnife binds the annotated fields to the
 * layout's views, and clicks on the region field and the submit button both arrive in onClick.
 */
package com.weltenor.kemiBear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.views.ChangeAddressPopwindow;
import com.weltenor.kemiBear.views.ClearEditText;

public class MyAdressActivity extends BaseActivity {


    /**
     * Filled only from the region popup. Its text must be non-empty before submitting.
     */
    @BindView(R.id.my_home)
    TextView mMyHome;
    @BindView(R.id.my_details_home)
    ClearEditText mMyDetailsHome;
    @BindView(R.id.go_submint)
    Button mGoSubmint;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_my_adress);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("我的地址");
        setRightTitle("", false);
    }

    @Override
    public void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.my_home, R.id.go_submint})
    public void onClick(View view) {
        switch (view.getId()) {
            // The keyboard is hidden before the popup opens at the bottom of the window.
            case R.id.my_home:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                        .getWindowToken(), 0);
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(MyAdressActivity.this);
                mChangeAddressPopwindow.showAtLocation(mMyHome, Gravity.BOTTOM, 0, 0);
                // 监听确定选择按钮
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city, String area) {
                        // The parts are joined with no separator, so "A", "B" and "C" become
                        // "ABC".
                        mMyHome.setText(province + city + area);
                    }
                });
                break;
            case R.id.go_submint:
                // Both parts must be non-empty. For example, a region with a blank detail line
                // gives the toast and no result.
                if (!mMyHome.getText().toString().isEmpty() && !mMyDetailsHome.getText().toString().isEmpty()) {
                    Intent intent = new Intent();
                    // The region comes first, then the detail, again with no separator. The caller
                    // must match result code 400 to read it.
                    intent.putExtra("address", mMyHome.getText().toString() + mMyDetailsHome.getText().toString());
                    setResult(400, intent);
                    finish();
                } else {
                    DBLog.showToast("请输入完整的地址信息", this);
                }
                break;
        }

    }
}
