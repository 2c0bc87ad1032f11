/*
 * Lists contacts from an ArrayList of ContactsDetailsBean, showing each one's full name, relation
 * and ID number, and lets a row's delete icon remove that contact. The adapter holds the caller's
 * list itself, so a removal also changes the list the caller sees.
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
import com.weltenor.kemiBear.bean.ContactsDetailsBean;

import java.util.ArrayList;

public class ChooseContactAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContactsDetailsBean> mContactsDetailsBeans;
    private String type;

    public ChooseContactAdapter(Context context, ArrayList<ContactsDetailsBean> contactsDetailsBeans) {
        this.mContext = context;
        this.mContactsDetailsBeans = contactsDetailsBeans;
    }

    @Override
    public int getCount() {
        return mContactsDetailsBeans.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mContactsDetailsBeans.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is simply the row's position.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_contacts_item, null);
            viewHolder.id_number = (TextView) convertView.findViewById(R.id.id_number);
            viewHolder.delet = (ImageView) convertView.findViewById(R.id.delet_contacts);
            viewHolder.go_editor = (RelativeLayout) convertView.findViewById(R.id.go_editor);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.relation = (TextView) convertView.findViewById(R.id.relation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContactsDetailsBean mContactsDetailsBean = mContactsDetailsBeans.get(position);
        viewHolder.name.setText(mContactsDetailsBean.getFullName());
        viewHolder.relation.setText(mContactsDetailsBean.getRelation());
        // The ID number follows a fixed label meaning "ID card number:".
        viewHolder.id_number.setText("身份证号：" + mContactsDetailsBean.getCertificateNumber());
        // The listener is set again on every bind with the position the row has now. After a
        // removal, notifyDataSetChanged rebinds the visible rows, so each delete icon keeps
        // pointing at its own contact.
        viewHolder.delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Removing shifts later contacts down one place; deleting position 1 of three
                // moves the third contact to position 1.
                mContactsDetailsBeans.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView name;
        TextView relation;
        TextView id_number;
        ImageView delet;
        RelativeLayout go_editor;
    }

}
