/*
 * Stand-in for AndroidPicker's WheelView, of which the app uses only LineConfig: how the lines
 * between the options of a picker look. Written for this project from its callers.
 */
package cn.qqtheme.framework.widget;

public class WheelView {

    public static class LineConfig {
        private int mColor = 0xFF83CDE6;
        private boolean mVisible = true;
        private int mAlpha = 255;

        public void setColor(int color) {
            mColor = color;
        }

        public void setVisible(boolean visible) {
            mVisible = visible;
        }

        /** 0 (clear) to 255 (opaque). */
        public void setAlpha(int alpha) {
            mAlpha = alpha;
        }

        public int getColor() {
            return mColor;
        }

        public boolean isVisible() {
            return mVisible;
        }

        public int getAlpha() {
            return mAlpha;
        }
    }
}
