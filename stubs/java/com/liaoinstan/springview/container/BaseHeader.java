/*
 * Stand-in for SpringView's BaseHeader: the header a SpringView shows above its content while it
 * is pulled down. Subclasses make the header view and follow the pull through the callbacks.
 * Written for this project from its callers.
 */
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {

    /** Makes the header view inside viewGroup (added to it) and returns it. */
    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /** A pull starts. */
    public abstract void onPreDrag(View rootView);

    /** The content has been pulled to dy pixels. */
    public abstract void onDropAnim(View rootView, int dy);

    /** The pull crossed the refresh limit: upORdown is false going down past it, true going back up. */
    public abstract void onLimitDes(View rootView, boolean upORdown);

    /** A refresh starts. */
    public abstract void onStartAnim();

    /** The refresh is over and the header has gone back. */
    public abstract void onFinishAnim();

    /** The farthest the content can be pulled, in pixels; SpringView here sets no bound, so 0. */
    public int getDragMaxHeight(View rootView) {
        return 0;
    }
}
