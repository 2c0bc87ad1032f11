/*
 * Edits a name and returns it to the calling screen. initUI fills the field from the "name" extra
 * and puts the cursor at its end. Save returns the text with result code 300, unless the field is
 * empty.
 */
package com.weltenor.kemiBear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.views.ClearEditText;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.name)
    ClearEditText mName;
    @BindView(R.id.save)
    Button mSave;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setCenterTitle("名字");
        setRightTitle("", false);
        mName.setText(getIntent().getStringExtra("name"));
        // Placing the selection at the text length puts the cursor after the existing name, ready
        // for appending or deleting.
        mName.setSelection(mName.getText().length());
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.save)
    public void onClick() {
        // Only a zero-length field is rejected: it shows a toast and the screen stays open. Spaces
        // alone count as a name.
        if (mName.getText().toString().isEmpty()) {
            DBLog.showToast("请输入您要修改的名字", EditNameActivity.this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", mName.getText().toString());
            // Callers identify this result by code 300 and read the new value from the "name"
            // extra.
            setResult(300, intent);
            EditNameActivity.this.finish();
        }
    }
}
