/*
 * Shows a mixed list of saved items, each a map whose "type" string picks one of three row
 * layouts: "1" for an activity or content item, "2" for a teacher, "3" for a business.
 * getItemViewType maps that string to a view type, so the list view only hands getView a recycled
 * row of the same layout. getView then branches on the same string to inflate or reuse that
 * layout, fill it and set its tap handler. Tapping a type "1" row opens a web detail page with the
 * saved cookie as its token. Types "2" and "3" first store the chosen id in the UserInfo
 * preferences, then open their own screen with the id and name. refreshData swaps in a new list
 * and redraws.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.BusinessActivity;
import com.weltenor.kemiBear.activity.TeacherActivity;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.views.CircleImageView;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.LinkedList;

public class CollectAdapter extends BaseAdapter {
    private Context mContext;

    private LinkedList<HashMap<String, Object>> data = new LinkedList<HashMap<String, Object>>();
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;

    /**
     * As in refreshData, the list is kept by reference, so the caller's later edits appear on the
     * next redraw.
     */
    public CollectAdapter(Context context, LinkedList<HashMap<String, Object>> mdata) {
        this.mContext = context;
        this.data = mdata;
    }

    /**
     * 刷新数据
     *
     * @param updata
     */
    public void refreshData(LinkedList<HashMap<String, Object>> updata) {
        this.data = updata;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three layouts below, since getItemViewType returns 0, 1 or 2 and the list
        // view keeps a separate pool of recycled rows for each type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Types "1", "2" and "3" are view types 0, 1 and 2, so a row reuses only a view of its
        // own type.
        return Integer.parseInt((String) data.get(position).get("type")) - 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // Every row's "type" must be "1", "2" or "3", as getItemViewType reads it.
        if (data.get(position).get("type").equals("1")) {
            final ViewHolder viewHolder;
            // A non-null view here comes from the pool for view type 0, so its tag holds a
            // ViewHolder filled from content_item.
            if (view == null) {
                LayoutInflater factory = LayoutInflater.from(mContext);
                view = factory.inflate(R.layout.content_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.time = (TextView) view.findViewById(R.id.time);
                viewHolder.title = (TextView) view.findViewById(R.id.title);
                viewHolder.lable = (TextView) view.findViewById(R.id.lable);
                viewHolder.ll = (LinearLayout) view.findViewById(R.id.ll);
                viewHolder.details_img = (ImageView) view.findViewById(R.id.details_img);
                viewHolder.img = (CircleImageView) view.findViewById(R.id.img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Each value is cast to String, so a value of another class under one of these keys
            // throws ClassCastException.
            String bitmapurl = (String) data.get(position).get("imageUrl");
            String texttitle = (String) data.get(position).get("contentName");
            String time = (String) data.get(position).get("createTime");
            String defurl = (String) data.get(position).get("parentLogo");
            String name = (String) data.get(position).get("parentName");
            final String id = (String) data.get(position).get("id");
            String type = (String) data.get(position).get("contentType");
            // Images and texts in these branches are set only for non-null values; with a null
            // value the view keeps what it showed before. The image path is appended to a fixed
            // host prefix, and the hint image shows while it loads and if it fails.
            if (bitmapurl != null)
                Glide.with(mContext).load("http://image.media-host.example/" + bitmapurl).placeholder(R.mipmap.activity_hint).error(R.mipmap.activity_hint)
                        .into(viewHolder.details_img);
            // The parent logo goes into the round image, with the head icon background as both
            // placeholder and error image.
            if (defurl != null)
                Glide.with(mContext).load("http://image.media-host.example/" + defurl).placeholder(R.mipmap.my_headiconbg).error(R.mipmap.my_headiconbg).into(viewHolder.img);

            if (texttitle != null) {
                viewHolder.title.setText(texttitle);
            }
            if (name != null) {
                viewHolder.name.setText(name);
            }
            if (time != null) {
                viewHolder.time.setText(time);
            }
            if (type != null) {
                // Only a contentType of exactly "1-1" gets the activity label "活动"; any other
                // non-null value gets the content label "内容".
                if (type.equals("1-1")) {
                    viewHolder.lable.setText("活动");
                } else {
                    viewHolder.lable.setText("内容");
                }
            }
            // Replaced on every bind, so a recycled row opens the item it now shows.
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    //获取保存数据
                    mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
                    // Read at tap time; with no cookie saved the token is empty, so id "5" gives
                    // HTTP_H5 followed by "activityInfo/5?token=".
                    cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");

                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/" + id + "?token=" + cookie);
                    // The cast requires the adapter to have been built with an Activity as its
                    // context.
                    ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, mBundle);
                }
            });
        } else if (data.get(position).get("type").equals("2")) {
            final ViewHolder viewHolder;
            // Pool for view type 1; teacher_item leaves the img, title and lable fields of this
            // holder null.
            if (view == null) {
                LayoutInflater factory = LayoutInflater.from(mContext);
                view = factory.inflate(R.layout.teacher_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.time = (TextView) view.findViewById(R.id.time);
                viewHolder.describe1 = (TextView) view.findViewById(R.id.describe1);
                viewHolder.introduction = (TextView) view.findViewById(R.id.introduction);
                viewHolder.ll = (LinearLayout) view.findViewById(R.id.ll);
                viewHolder.details_img = (ImageView) view.findViewById(R.id.details_img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Final so the click listener captures this row's name and id.
            final String userName = (String) data.get(position).get("userName");
            String defurl = (String) data.get(position).get("headImageUrl");
            String describe1 = (String) data.get(position).get("describe1");
            String time = (String) data.get(position).get("createTime");
            String introduction = (String) data.get(position).get("introduction");
            final String id = (String) data.get(position).get("id");

            if (defurl != null)
                Glide.with(mContext).load("http://image.media-host.example/" + defurl).placeholder(R.mipmap.activity_hint).error(R.mipmap.activity_hint).into(viewHolder.details_img);

            if (describe1 != null) {
                viewHolder.describe1.setText(describe1);
            }
            // The literal string "null" is treated like a missing value. Otherwise the
            // introduction is rendered as rich text into the TextView, with the hint image for
            // embedded images while they load and when they fail.
            if (introduction != null && !introduction.equals("null")) {
                RichText.from(introduction).autoFix(true).placeHolder(R.mipmap.activity_hint)
                        .error(R.mipmap.activity_hint).into(viewHolder.introduction);
            }
            if (userName != null) {
                viewHolder.name.setText(userName);
            }
            if (time != null) {
                viewHolder.time.setText(time);
            }


            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The teacher id is written to the UserInfo preferences under "teacherId"
                    // before the teacher screen starts, and is also passed in the bundle together
                    // with the name.
                    mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
                    mBaseSharedPreferences.openEditor();
                    mBaseSharedPreferences.editor.putString("teacherId", id);
                    mBaseSharedPreferences.closeEditor();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", id);
                    mBundle.putString("name", userName);
                    ActivityUtils.next((Activity) mContext, TeacherActivity.class, mBundle);
                }
            });
        } else if (data.get(position).get("type").equals("3")) {
            final ViewHolder viewHolder;
            if (view == null) {
                LayoutInflater factory = LayoutInflater.from(mContext);
                // Pool for view type 2; these rows put the business's service items into describe1
                // and fill the two count fields.
                view = factory.inflate(R.layout.organization_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.time = (TextView) view.findViewById(R.id.time);
                viewHolder.describe1 = (TextView) view.findViewById(R.id.describe1);
                viewHolder.teacherNumber = (TextView) view.findViewById(R.id.teacherNumber);
                viewHolder.commentNumber = (TextView) view.findViewById(R.id.commentNumber);
                viewHolder.ll = (LinearLayout) view.findViewById(R.id.ll);
                viewHolder.details_img = (ImageView) view.findViewById(R.id.details_img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final String name = (String) data.get(position).get("businessName");
            String defurl = (String) data.get(position).get("logoUrl");
            String describe1 = (String) data.get(position).get("serviceItems");
            String time = (String) data.get(position).get("createTime");
            String teacherNumber = (String) data.get(position).get("teacherNumber");
            String commentNumber = (String) data.get(position).get("commentNumber");
            final String id = (String) data.get(position).get("id");

            if (defurl != null)
                Glide.with(mContext).load("http://image.media-host.example/" + defurl).placeholder(R.mipmap.activity_hint).error(R.mipmap.activity_hint).into(viewHolder.details_img);

            if (describe1 != null) {
                viewHolder.describe1.setText(describe1);
            }
            if (commentNumber != null) {
                // Counts get a unit suffix: a commentNumber of "12" shows "12条评价" (reviews), and a
                // teacherNumber of "3" shows "3名老师" (teachers).
                viewHolder.commentNumber.setText(commentNumber + "条评价");
            }
            if (teacherNumber != null) {
                viewHolder.teacherNumber.setText(teacherNumber + "名老师");
            }
            if (name != null) {
                viewHolder.name.setText(name);
            }
            if (time != null) {
                viewHolder.time.setText(time);
            }


            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Before the business screen opens, two values are saved: "bussinessId" holds
                    // the id, and "isbussinessCollect" holds the id with "1" appended, so an id of
                    // "42" stores "421".
                    mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
                    mBaseSharedPreferences.openEditor();
                    mBaseSharedPreferences.editor.putString("isbussinessCollect", id+"1");
                    mBaseSharedPreferences.editor.putString("bussinessId", id);
                    mBaseSharedPreferences.closeEditor();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", id);
                    mBundle.putString("name", name);
                    ActivityUtils.next((Activity) mContext, BusinessActivity.class, mBundle);
                }
            });
        }
        return view;
    }

    /**
     * One holder class serves all three layouts; each layout fills only the fields it contains,
     * and the rest stay null in that row's holder.
     */
    public static class ViewHolder {
        TextView title;
        TextView name;
        TextView time;
        ImageView details_img;
        CircleImageView img;
        LinearLayout ll;
        TextView lable;//标签

        //老师
        TextView introduction;
        TextView describe1;

        //机构
        TextView teacherNumber;
        TextView commentNumber;
    }
}
