/*
 * Supplies the pull-to-refresh header for a SpringView and animates three images. iv_back1 slides
 * while the drag reaches its limit, iv_bar plays a frame animation during the refresh, and
 * iv_back2 slides away once those frames have played. getView must run first, because it binds the
 * image fields that the other callbacks use. The width passed in decides how far iv_back1 travels.
 */
package com.weltenor.kemiBear.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltenor.kemiBear.R;
import com.liaoinstan.springview.container.BaseHeader;

public class AppRefreshHeader extends BaseHeader {
    private ImageView iv_back1, iv_back2;
    private ImageView iv_bar;
    private Context context;
    /**
     * Width of the area iv_back1 is centered across, in the same units as View.getWidth.
     */
    private Float width;

    public AppRefreshHeader(Context context, Float width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot set to true, inflate returns viewGroup itself, so the lookups below
        // search the whole container.
        View view = inflater.inflate(R.layout.spring_headview, viewGroup, true);
        iv_back1 = (ImageView) view.findViewById(R.id.iv_back1);
        iv_back2 = (ImageView) view.findViewById(R.id.iv_back2);
        iv_bar = (ImageView) view.findViewById(R.id.iv_bar);
        getDragMaxHeight(view);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        iv_bar.setVisibility(View.GONE);
        iv_back2.setVisibility(View.GONE);
        // When upORdown is false, iv_back1 appears and slides right to the center over 800 ms. For
        // example, a width of 1080 and an image width of 200 give a translation of (1080 - 200) /
        // 2 = 440.
        if (!upORdown) {
            iv_back1.setVisibility(View.VISIBLE);
            ObjectAnimator moveLeftToRight = ObjectAnimator.ofFloat(iv_back1, "translationX", 0F, (width - iv_back1.getWidth())/2);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(moveLeftToRight);
            animSet.setDuration(800);
            animSet.start();

        } else {
            iv_back1.clearAnimation();
            iv_back1.clearFocus();
            float curTranslationX = iv_back1.getTranslationX();
            // Otherwise it swings from its current offset out to -500 and back to 0 over two
            // seconds, ending at its layout position.
            ObjectAnimator leftInAnim = ObjectAnimator.ofFloat(iv_back1, "translationX", curTranslationX, -500, 0);
            leftInAnim.setDuration(2000);
            leftInAnim.start();
        }
    }

    @Override
    public void onStartAnim() {
        iv_back1.setVisibility(View.GONE);
        iv_bar.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_bar.getBackground();
        animationDrawable.start();
        // Sums every frame's duration so the delayed step runs after one pass of the frames. For
        // example, 10 frames of 100 ms give 1000 ms.
        int totalTime = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            totalTime += animationDrawable.getDuration(i);
        }
        // A Handler created without a looper is bound to the calling thread's looper, so the
        // Runnable runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                iv_bar.setVisibility(View.GONE);
                iv_back2.setVisibility(View.VISIBLE);
                float curTranslationX = iv_back2.getTranslationX();
                // iv_back2 then slides from its current offset to 1000 over one second.
                ObjectAnimator leftInAnim = ObjectAnimator.ofFloat(iv_back2, "translationX", curTranslationX, 1000);
                leftInAnim.setDuration(1000);
                leftInAnim.start();
            }
        }, totalTime);
    }

    @Override
    public void onFinishAnim() {
        iv_bar.setVisibility(View.GONE);
        iv_back2.setVisibility(View.GONE);
        // Resetting the offset lets the next refresh start iv_back2 from its layout position.
        iv_back2.setTranslationX(0);

    }

}
