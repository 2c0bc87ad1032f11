/*
 * Screen that binds its test TextView with ButterKnife and fills a radar chart with seven labelled
 * scores. setContent inflates the layout and binds the views, and initUI then finds the chart and
 * feeds it labels and one data set.
 */
package com.weltenor.kemiBear.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.bean.TestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rorbin.q.radarview.RadarData;
import rorbin.q.radarview.RadarView;

public class TestActivity extends BaseActivity {

    @BindView(R.id.test)
    TextView mTest;

    TestBean mTestBean;
    RadarView mRadarView;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        mRadarView=(RadarView) getId(R.id.radarView);
        List<String> texts = new ArrayList<>();
        // The score in each label's brackets is ten times the value at the same index in data7.
        // For example, the first label shows 30 and data7 starts with 3f.
        Collections.addAll(texts, "耐力(30分)", "智力(60分)", "体力(70分)", "智商(70分)", "情绪(50分)" ,"肢体(40分)","语言(90分)");
        mRadarView.setVertexText(texts);

        List<Float> data7 = new ArrayList<>();
        // Both lists hold seven entries, so every vertex label has exactly one value.
        Collections.addAll(data7, 3f, 6f, 7f, 7f, 5f,4f,9f);
        RadarData radarData7 = new RadarData(data7);
        radarData7.setColor(getResources().getColor(R.color.theme_color));
        mRadarView.addData(radarData7);

    }

    @Override
    public void initEvent() {

    }
}
