/*
 * Exercises the business page, which a helper opens from an activity page with the business JSON,
 * against the test backend's fixture data. The first test checks the details and toggles collect
 * twice, moving the count from 41 to 40 and back. It then inspects the intents for the map, the
 * dialer, the share screen and a teacher's page before switching to the reviews tab. Two tests
 * stop the backend, one to check that taps do nothing before the details arrive and one to check
 * that the all-activities list's spinners reset; each restarts the backend in finally. The last
 * test checks that this list loads a first page and the rest on 加载更多.
 */
package com.weltenor.kemiBear.activity;

import static com.weltenor.kemiBear.activity.TeacherActivityTest.openFromActivityPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.bean.ShareBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A business's page, opened from an activity page: details, activities, collect, map, phone, share and tabs. */
public class BusinessActivityTest extends AppTestCase {

    /**
     * The extra passed to the activity-page helper; id 1 must name a business the backend's
     * fixture data holds.
     */
    private static final String BUSINESS = "{\"type\":\"business\",\"id\":\"1\",\"name\":\"小树苗儿童成长中心\"}";

    @Test
    public void showsBusinessCollectsAndOpensMapPhoneShareAndTabs() throws Exception {
        signIn();
        BusinessActivity business = openFromActivityPage(BusinessActivity.class, BUSINESS);
        final View root = business.getWindow().getDecorView();
        // The page fills in asynchronously, so the static assertions below are reliable only once
        // both of these texts show.
        waitFor(() -> findText(root, "烘焙,科学实验,儿童剧") != null && findText(root, "小小科学家实验室") != null);
        assertNotNull(findText(root, "北京市朝阳区建国路88号"));
        assertNotNull(findText(root, "周末亲子烘焙课"));
        // The page previews only some of the 12 activities, so this title is not on it.
        assertNull(findText(root, "陶艺小课堂第1课"));
        assertNotNull(findText(root, "全部活动 12"));
        final TextView collect = (TextView) business.findViewById(R.id.business_is_collect);
        assertEquals("已收藏", collect.getText().toString());
        assertNotNull(findText(root, "收藏 41"));

        // Un-collecting drops the count from 41 to 40, flips the label and shows a toast; the
        // second click restores all three.
        click(collect);
        waitFor(() -> findText(root, "收藏 40") != null);
        assertEquals("收藏", collect.getText().toString());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        click(collect);
        waitFor(() -> findText(root, "收藏 41") != null);
        assertEquals("已收藏", collect.getText().toString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        click(business.findViewById(R.id.business_address));
        Intent map = shadowOf(business).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map tap is a plain VIEW of a directions URL that carries the business's coordinates
        // as its destination.
        assertTrue(map.getDataString().startsWith("http://api.map.baidu.com/direction?"));
        assertTrue(map.getDataString().contains("destination=latlng:39.9087,116.4605"));

        click(business.findViewById(R.id.business_phone));
        Intent dial = shadowOf(business).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        click(business.findViewById(R.id.img_right));
        // The share tap starts a screen whose data extra is a ShareBean; its URL must end with the
        // business page path and id 1.
        ShareBean bean = shadowOf(business).getNextStartedActivity().getParcelableExtra("data");
        assertEquals("小树苗儿童成长中心", bean.getTitle());
        assertTrue(bean.getUrl().endsWith("#/organizationInfo/1"));

        // Intro tab: the business's teachers; a teacher opens the teacher's page.
        click((View) findText(root, "李老师").getParent());
        Intent teacher = next(business, TeacherActivity.class);
        assertEquals("1", teacher.getStringExtra("id"));
        assertEquals("李老师", teacher.getStringExtra("name"));

        // Clicking the tab label switches to reviews; each line there is a label, two spaces and a
        // count.
        click(findText(root, "评价"));
        waitFor(() -> findText(root, "老师专业  1") != null);
        assertNotNull(findText(root, "环境舒适  1"));
        assertNotNull(findText(root, "孩子喜欢  0"));
    }

    /** With the server down, collect, map and phone wait for the business's details. */
    @Test
    public void tapsWaitForTheDetails() throws Exception {
        signIn();
        // The backend is stopped before the page opens, so every request fails and the details
        // never arrive.
        backend.stop();
        try {
            BusinessActivity business = openFromActivityPage(BusinessActivity.class, BUSINESS);
            waitFor(() -> ShadowToast.showedToast("服务器异常，请稍候重试"));
            answered();
            // The body is empty because each call already pops one intent; draining here means the
            // null check below sees only the three taps.
            while (shadowOf(business).getNextStartedActivity() != null) {
                // the activity page's share guide
            }
            click(business.findViewById(R.id.business_is_collect));
            click(business.findViewById(R.id.business_address));
            click(business.findViewById(R.id.business_phone));
            answered();
            // None of the three taps starts anything while the details are absent.
            assertNull(shadowOf(business).getNextStartedActivity());
        } finally {
            // Restarting in finally leaves a running backend for later tests even when an
            // assertion fails; the field takes whatever start returns.
            backend = Backend.start();
        }
    }

    /** With the server down, the list's refresh and load-more stop spinning. */
    @Test
    public void allActivitiesStopLoadingWhenTheServerIsDown() throws Exception {
        AllBussinessActivityActivity all = Robolectric.buildActivity(AllBussinessActivityActivity.class,
                new Intent().putExtra("businessId", "1")).setup().get();
        final View root = all.getWindow().getDecorView();
        final ListView list = (ListView) all.findViewById(R.id.xListView_allactivity);
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);
        backend.stop();
        try {
            pullDown(list);
            // The header shows the refreshing text at once, before the failed request puts it back
            // to the idle text.
            assertNotNull(findText(root, "正在刷新..."));
            waitFor(() -> findText(root, "下拉刷新") != null);

            // Restarted so the pull and scroll that follow load normally and bring the load-more
            // footer into view.
            backend = Backend.start();
            pullDown(list);
            waitFor(() -> findText(root, "下拉刷新") != null);
            // Selecting the second-to-last position scrolls the footer into view.
            list.setSelection(list.getCount() - 2);
            waitFor(() -> findText(root, "加载更多") != null);
            // Stopped again just before load-more, so only that request fails.
            backend.stop();
            click(findText(root, "加载更多"));
            assertNotNull(findText(root, "正在加载..."));
            waitFor(() -> findText(root, "加载更多") != null);
        } finally {
            backend = Backend.start();
        }
    }

    @Test
    public void allActivitiesPageTenAtATime() throws Exception {
        BusinessActivity business = openFromActivityPage(BusinessActivity.class, BUSINESS);
        final View root = business.getWindow().getDecorView();
        waitFor(() -> findText(root, "全部活动 12") != null);
        click(business.findViewById(R.id.business_all_activity));
        Intent next = shadowOf(business).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("businessId"));

        AllBussinessActivityActivity all = Robolectric.buildActivity(AllBussinessActivityActivity.class, next).setup().get();
        final View allRoot = all.getWindow().getDecorView();
        final ListView list = (ListView) all.findViewById(R.id.xListView_allactivity);
        waitFor(() -> findText(allRoot, "周末亲子烘焙课") != null);
        // Scrolls near the end so the footer becomes visible.
        list.setSelection(list.getCount() - 2);
        waitFor(() -> findText(allRoot, "陶艺小课堂第8课") != null && findText(allRoot, "加载更多") != null);
        // The first load stops at lesson 8; lesson 9 arrives only with the next load.
        assertNull(findText(allRoot, "陶艺小课堂第9课"));

        click(findText(allRoot, "加载更多"));
        // A count of 13 signals that the second load has been appended to the list.
        waitFor(() -> list.getCount() == 13);
        list.setSelection(list.getCount() - 2);
        waitFor(() -> findText(allRoot, "陶艺小课堂第9课") != null);
        // With every activity loaded, the footer no longer shows.
        assertNull(findText(allRoot, "加载更多"));
    }
}
