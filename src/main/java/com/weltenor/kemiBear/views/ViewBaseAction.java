/*
 * Contract for views that can be shown with an animation and hidden or closed.
 */
package com.weltenor.kemiBear.views;

public interface ViewBaseAction {
    /**
     * 显示动画
     */
    void show();

    /**
     * 隐藏或关闭
     */
    void hide();

}
