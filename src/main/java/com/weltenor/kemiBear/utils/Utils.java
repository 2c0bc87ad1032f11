/*
 * General helpers: converting dp to pixels, wrapping backend rich text in a page that fits the
 * screen, and turning a location result into readable lines.
 */
package com.weltenor.kemiBear.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * 常用工具
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 给后台的富文本加上页面头，图片按屏幕宽度显示
     */
    public static String getNewContent(String htmltext) {
        // The viewport tag makes the page use the device width; a null input is concatenated as
        // the text "null".
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + htmltext + "</body></html>";
    }

    /**
     * 定位结果转成便于查看的文字
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuilder sb = new StringBuilder();
        // An error code of 0 is treated as success; any other code prints the code and its message
        // instead of the coordinates.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("经    度    : ").append(location.getLongitude()).append("\n");
            sb.append("纬    度    : ").append(location.getLatitude()).append("\n");
            sb.append("城    市    : ").append(location.getCity()).append("\n");
            sb.append("地    址    : ").append(location.getAddress()).append("\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码:").append(location.getErrorCode()).append("\n");
            sb.append("错误信息:").append(location.getErrorInfo()).append("\n");
        }
        return sb.toString();
    }
}
