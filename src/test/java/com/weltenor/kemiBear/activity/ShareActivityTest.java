/*
 * Tests ShareActivity as opened from a business page's share button. The four buttons of the
 * not-installed apps each show a notice in place of the choices, and cancel closes the panel.
 * Weibo is tried with an icon loaded and with a ShareBean that has no icon, and both end in the
 * error toast. Most taps finish the panel, so each case builds a new ShareActivity from the same
 * intent.
 */
package com.weltenor.kemiBear.activity;

import static com.weltenor.kemiBear.activity.TeacherActivityTest.openFromActivityPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.ShareBean;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The share panel from a business page: WeChat and QQ are not installed, Weibo fails, and the panel closes. */
public class ShareActivityTest extends AppTestCase {

    @Test
    public void saysAppsAreMissingReportsWeiboAndCloses() throws Exception {
        BusinessActivity business = openFromActivityPage(BusinessActivity.class,
                "{\"type\":\"business\",\"id\":\"1\",\"name\":\"小树苗儿童成长中心\"}");
        // The share button is pressed only after the business details are on screen.
        waitFor(() -> findText(business.getWindow().getDecorView(), "烘焙,科学实验,儿童剧") != null);
        click(business.findViewById(R.id.img_right));
        Intent intent = shadowOf(business).getNextStartedActivity();

        // The ids cover WeChat friend and moments, QQ and QZone, each checked on a fresh panel.
        for (int target : new int[]{R.id.share_weixin, R.id.share_friend, R.id.share_qq, R.id.share_qzone}) {
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
            View root = share.getWindow().getDecorView();
            assertNull(findText(root, "您还没有安装该应用"));
            click(share.findViewById(target));
            assertNotNull(findText(root, "您还没有安装该应用，无法分享"));
            // The choice label is gone, so the notice replaces the choices rather than showing
            // above them.
            assertNull(findText(root, "微信好友"));
            assertFalse(share.isFinishing());
            click(share.findViewById(R.id.cancel));
            assertTrue(share.isFinishing());
        }

        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The private bmp field is read by reflection; waiting for it to be set means the icon is
        // loaded before Weibo is tried.
        final Field icon = ShareActivity.class.getDeclaredField("bmp");
        icon.setAccessible(true);
        waitFor(() -> icon.get(share) != null);
        click(share.findViewById(R.id.share_sina));
        assertEquals("分享出错", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        // an item with no icon has no picture to wait for
        ShareBean bare = new ShareBean();
        bare.setTitle("李老师");
        bare.setDetail("十年儿童教育经验");
        bare.setUrl("http://h5.eduservice.example/src/weex.html#/teacherDetails/1");
        bare.setId("1");
        ShareActivity noIcon = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("data", bare)).setup().get();
        click(noIcon.findViewById(R.id.share_sina));
        assertEquals("分享出错", ShadowToast.getTextOfLatestToast());
        assertTrue(noIcon.isFinishing());

        ShareActivity outside = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // A tap on the root layout outside the panel closes it.
        click(outside.findViewById(R.id.activity_share));
        assertTrue(outside.isFinishing());
    }
}
