/*
 * Stand-in for ConvenientBanner's CBViewHolderCreator: gives a new Holder for each page.
 * Written for this project from its callers.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
