/*
 * Stand-in for ConvenientBanner's OnItemClickListener: told the position of a tapped page.
 * Written for this project from its callers.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
