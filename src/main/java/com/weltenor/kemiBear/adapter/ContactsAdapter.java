/*
 * Binds contact beans to rows that show the name, the relation and a "type:number" certificate
 * line. When type is "1", each row also gets a checkbox whose state lives in the bean's is flag.
 * The caller's position list presets rows as checked on each bind and is shrunk in place when a
 * row is unchecked, so the caller sees those removals. Rows are recycled through a ViewHolder
 * stored as the view's tag.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.ContactsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {
	private Context mContext;
	private List<ContactsDetailsBean> mContactsDetailsBeans;
	private String type;
	/**
	 * This is the same list object the caller passed in: getView reads it and the checkbox
	 * listener removes from it, so it must stay mutable.
	 */
	private ArrayList<Integer> postionData;

	public ContactsAdapter(Context context, List<ContactsDetailsBean> mContactsDetailsBeans,String type,ArrayList<Integer> postionData) {
		this.mContext = context;
		this.mContactsDetailsBeans = mContactsDetailsBeans;
		this.type = type;
		this.postionData = postionData;
	}

	@Override
	public int getCount() {
		return mContactsDetailsBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mContactsDetailsBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once. A recycled row reuses the holder
		// from its tag, so every field set below must be set again on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_item, null);
			holder.id_number = (TextView)convertView.findViewById(R.id.id_number);
			holder.choose = (CheckBox)convertView.findViewById(R.id.choose_contacts);
			holder.go_editor = (RelativeLayout)convertView.findViewById(R.id.go_editor);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.relation = (TextView)convertView.findViewById(R.id.relation);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The checkbox is made non-focusable so it does not take focus away from the row itself.
		holder.choose.setFocusable(false);
		final ContactsDetailsBean contacts = mContactsDetailsBeans.get(position);
		holder.name.setText(contacts.getFullName());
		holder.relation.setText(contacts.getRelation());
		// Example: certificate type "ID" and number "123" show as "ID:123".
		holder.id_number.setText(contacts.getCertificateType() + ":" + contacts.getCertificateNumber());
		if (type.equals("1")) {
			// Positions in postionData only ever set the flag to true; unchecking a row removes its
			// position.
			if (postionData.size()!=0) {
				for (int i = 0; i < postionData.size(); i++) {
					 // The Integer is unboxed before ==, so positions compare by value even beyond
					 // the small-integer cache.
					 if (postionData.get(i) == position) {
						 contacts.setIs(true);	
					}
				}
			}
			holder.choose.setVisibility(View.VISIBLE);
			// The previous row's listener is removed first, so setChecked on a recycled row does
			// not write this state into that row's bean.
			holder.choose.setOnCheckedChangeListener(null);
			holder.choose.setChecked(contacts.is());
			holder.choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					contacts.setIs(isChecked);
					if (!isChecked) {
						// An unchecked row stops being preset, so a rebind leaves it unchecked.
						postionData.remove(Integer.valueOf(position));
					}
				}
			});
		}else {
			// Any other type only hides the checkbox and leaves the beans' is flags as they were.
			holder.choose.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView id_number;
		TextView name;
		TextView relation;
		RelativeLayout go_editor;
		CheckBox choose;
	}
}
