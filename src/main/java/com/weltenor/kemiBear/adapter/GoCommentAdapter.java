/*
 * Shows comment tags as buttons and caps how many can be turned on. Each tag's on state is kept in
 * its bean's is flag and mirrored in the button's selected state. A single counter shared by all
 * rows gates selection in the click listener. That listener is set again on every bind, so a
 * recycled button always acts on its current bean.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.GoCommentDetailsBean;
import com.weltenor.kemiBear.utils.DBLog;
import com.socks.library.KLog;

import java.util.List;

public class GoCommentAdapter extends BaseAdapter {
	private Context mContext;
	private List<GoCommentDetailsBean> mGoCommentDetailsBeanList;
	/**
	 * Starts at 1 and stays one above the number of tags turned on through this adapter: selecting
	 * moves it 1, 2, 3, 4.
	 */
	private int number = 1;

	public GoCommentAdapter(Context context,
			List<GoCommentDetailsBean> mGoCommentDetailsBeanList) {
		this.mContext = context;
		this.mGoCommentDetailsBeanList = mGoCommentDetailsBeanList;
	}

	@Override
	public int getCount() {
		return mGoCommentDetailsBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoCommentDetailsBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gocomment_item, null);
			holder.tag = (Button) convertView.findViewById(R.id.choose_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoCommentDetailsBean goCommentDetailsBean = mGoCommentDetailsBeanList
				.get(position);
		holder.tag.setText(goCommentDetailsBean.getCommentTag());
		// The selected state is restored from the bean on each bind, because the button may have
		// been showing another tag.
		holder.tag.setSelected(goCommentDetailsBean.is());
		final ViewHolder finalViewHolder = holder;
		holder.tag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KLog.i(number);
				// Example: with three tags on, number is 4. A tap on an unselected tag then falls
				// to the else branch and only shows a toast, while a tap on a selected tag turns
				// it off and drops number back to 3.
				if (number <= 3) {
					if (!goCommentDetailsBean.is()) {
						number++;
						finalViewHolder.tag.setSelected(true);
						goCommentDetailsBean.setIs(true);
					} else {
						number--;
						finalViewHolder.tag.setSelected(false);
						goCommentDetailsBean.setIs(false);
					}
				} else {
					if (goCommentDetailsBean.is()) {
						number--;
						finalViewHolder.tag.setSelected(false);
						goCommentDetailsBean.setIs(false);
					} else {
						DBLog.showToast("最多可以选择三个标签呦!", mContext);
					}

				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		Button tag;

	}
}
