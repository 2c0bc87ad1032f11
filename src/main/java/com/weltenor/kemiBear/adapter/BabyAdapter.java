/*
 * Lists children's profiles from a list of BabyDetailsBean, one row each showing the name, the age
 * in years, a gender icon and a round face image loaded through the application's showImage. Rows
 * reuse their child views through a ViewHolder kept in the view's tag.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.bean.BabyDetailsBean;
import com.weltenor.kemiBear.views.CircleImageView;

import java.util.Calendar;
import java.util.List;

//宝宝信息列表
public class BabyAdapter extends BaseAdapter {

    private Context mContext;
    private List<BabyDetailsBean> mBabyDetailsBeans;

    public BabyAdapter(Context context, List<BabyDetailsBean> detailsBeans) {
        this.mContext = context;
        this.mBabyDetailsBeans = detailsBeans;
    }

    @Override
    public int getCount() {
        return mBabyDetailsBeans.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mBabyDetailsBeans.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is simply the row's position.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.baby_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.age = (TextView) convertView.findViewById(R.id.age);
            viewHolder.img = (CircleImageView) convertView.findViewById(R.id.img);
            viewHolder.go_editor = (RelativeLayout) convertView.findViewById(R.id.go_editor);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.sex = (ImageView) convertView.findViewById(R.id.sex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BabyDetailsBean mBabyDetailsBean = mBabyDetailsBeans.get(position);
        viewHolder.name.setText(mBabyDetailsBean.getBabyName());
        // Age counts calendar years only: the first four characters of the birthday are read as a
        // year and subtracted from the current year, so a birth year six below the current one
        // shows "6岁" whatever the month and day. The birthday must start with four digits, or
        // substring or parseInt throws.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        viewHolder.age.setText((currentYear - Integer.parseInt(mBabyDetailsBean.getBirthDay().substring(0, 4))) + "岁");
        // Only the exact value "男" shows the boy icon; any other gender shows the girl icon, and a
        // null gender throws.
        if (mBabyDetailsBean.getGender().equals("男")) {
            viewHolder.sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.boy));
        } else {
            viewHolder.sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.girl));
        }
        // The face image path is appended to a fixed host prefix.
        MyApplication.getInstance().showImage("http://image.media-host.example/" + mBabyDetailsBean.getFaceImageUrl(), viewHolder.img);
        return convertView;
    }

    public class ViewHolder {
        CircleImageView img;
        TextView age;
        ImageView sex;
        TextView name;
        RelativeLayout go_editor;
    }

}
