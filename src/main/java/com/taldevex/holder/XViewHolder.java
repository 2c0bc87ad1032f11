/*
 * Holds one inflated row and looks up its child views by id on every call, with no caching, so a
 * bind callback can set text or reach a TextView or ImageView without keeping view fields.
 */
package com.taldevex.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of an XRecyclerViewAdapter; gives the row's views by id.
 */
public class XViewHolder extends RecyclerView.ViewHolder {

    public XViewHolder(View itemView) {
        super(itemView);
    }

    public void setTextView(int id, CharSequence text) {
        getTextView(id).setText(text);
    }

    public TextView getTextView(int id) {
        return (TextView) itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) itemView.findViewById(id);
    }
}
