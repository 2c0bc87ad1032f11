/*
 * Tests TeacherActivity opened through an activity page's openDetail JavaScript call. The helper
 * for that call is static so ShareActivityTest reuses it for the business page. The tests cover
 * collecting and uncollecting, with the count and state kept by the backend, and the share intent
 * and articles tab. They also cover load-more paging and the online/offline switch, and answers
 * that arrive after a failed load or from a superseded tab tap. The adapter's mixed row kinds are
 * scrolled in a bare Activity, and a logged-out collect and an unknown teacher are checked as
 * well.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.TeacherActivityAdapter;
import com.weltenor.kemiBear.bean.ShareBean;

import backend.Backend;

import java.util.HashMap;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A teacher's page, opened from an activity page: details, collect, share and the tabs. */
public class TeacherActivityTest extends AppTestCase {

    /** Opens the page an activity page's openDetail call (the page's tap on a teacher or business) leads to. */
    static <T extends Activity> T openFromActivityPage(Class<T> screen, String detail) throws Exception {
        // The activity page is built from its URL; js() runs openDetail with the JSON of type, id
        // and name, and next() takes the intent the page started for the requested screen.
        WebActivityDetailsActivity page = Robolectric.buildActivity(WebActivityDetailsActivity.class,
                new Intent().putExtra("url", "http://h5.eduservice.example/src/weex.html#/activityInfo/101")).setup().get();
        js(page, "openDetail", detail);
        return Robolectric.buildActivity(screen, next(page, screen)).setup().get();
    }

    @Test
    public void showsTeacherCollectsSharesAndShowsArticles() throws Exception {
        signIn();
        TeacherActivity teacher = openFromActivityPage(TeacherActivity.class, "{\"type\":\"teacher\",\"id\":\"1\",\"name\":\"李老师\"}");
        final View root = teacher.getWindow().getDecorView();
        waitFor(() -> findText(root, "十年儿童教育经验") != null);
        final TextView collect = (TextView) teacher.findViewById(R.id.teacher_is_collect);
        // Teacher 1 starts collected with a count of 26.
        assertEquals("已收藏", collect.getText().toString());
        assertNotNull(findText(root, "收藏 26"));

        click(collect);
        // Uncollecting lowers the count by one, from 26 to 25.
        waitFor(() -> findText(root, "收藏 25") != null);
        assertEquals("收藏", collect.getText().toString());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // The backend keeps it: the page opened again shows the teacher not collected, and collects.
        TeacherActivity again = Robolectric.buildActivity(TeacherActivity.class, teacher.getIntent()).setup().get();
        final View root2 = again.getWindow().getDecorView();
        waitFor(() -> findText(root2, "收藏 25") != null);
        final TextView collect2 = (TextView) again.findViewById(R.id.teacher_is_collect);
        assertEquals("收藏", collect2.getText().toString());
        click(collect2);
        waitFor(() -> "已收藏".equals(collect2.getText().toString()));
        assertNotNull(findText(root2, "收藏 26"));

        click(again.findViewById(R.id.img_right));
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // "data" carries the ShareBean that ShareActivity is built from.
        ShareBean bean = share.getParcelableExtra("data");
        assertEquals("李老师", bean.getTitle());
        assertTrue(bean.getUrl().endsWith("#/teacherDetails/1"));

        click(findText(root2, "文章"));
        // Tab 1 is articles, and this teacher has none, so the empty text shows.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem());
        assertNotNull(findText(root2, "暂无文章信息~"));
    }

    @Test
    public void activityTabLoadsMoreAndSwitchesOnlineOffline() throws Exception {
        TeacherActivity teacher = openFromActivityPage(TeacherActivity.class, "{\"type\":\"teacher\",\"id\":\"1\",\"name\":\"李老师\"}");
        final View root = teacher.getWindow().getDecorView();
        // The first page ends at lesson 8; lesson 9 appears only after loading more.
        waitFor(() -> findText(root, "陶艺小课堂第8课") != null);
        assertNull(findText(root, "陶艺小课堂第9课"));

        click(findText(root, "加载更多"));
        waitFor(() -> findText(root, "陶艺小课堂第9课") != null);
        assertNotNull(findText(root, "周末亲子烘焙课"));
        // The load-more footer goes away once no rows are left to fetch.
        assertNull(findText(root, "加载更多"));

        click(teacher.findViewById(R.id.offline_activity));
        // The offline list replaces the online rows rather than adding to them.
        waitFor(() -> findText(root, "儿童剧场：三只小猪") != null);
        assertNotNull(findText(root, "评价 1"));
        assertNull(findText(root, "周末亲子烘焙课"));

        click(teacher.findViewById(R.id.online_activity));
        waitFor(() -> findText(root, "周末亲子烘焙课") != null);
        assertNull(findText(root, "儿童剧场：三只小猪"));
    }

    /** A failed load-more stops its footer; answers of a tab tapped away from, or tapped twice, add no rows. */
    @Test
    public void failedLoadMoreStopsAndLateAnswersAddNoRows() throws Exception {
        TeacherActivity teacher = openFromActivityPage(TeacherActivity.class, "{\"type\":\"teacher\",\"id\":\"1\",\"name\":\"李老师\"}");
        final View root = teacher.getWindow().getDecorView();
        final ListView list = (ListView) teacher.findViewById(R.id.activity_listview);
        waitFor(() -> findText(root, "陶艺小课堂第8课") != null);
        // Pending answers are handled before counting, so no request can add rows after the count
        // is taken.
        answered();
        int rows = list.getAdapter().getCount();
        backend.stop();
        try {
            click(findText(root, "加载更多"));
            // The loading footer leaving the screen shows the failed load-more was handled rather
            // than left spinning.
            waitFor(() -> findText(root, "正在加载...") == null);
        } finally {
            backend = Backend.start();
        }

        // three taps before any answer is handled
        teacher.findViewById(R.id.offline_activity).performClick();
        teacher.findViewById(R.id.online_activity).performClick();
        teacher.findViewById(R.id.online_activity).performClick();
        answered();
        assertNull(findText(root, "儿童剧场：三只小猪"));
        assertEquals(rows, list.getAdapter().getCount());
    }

    /** A list holding both online and offline activities scrolls: each row gets a view of its own kind. */
    @Test
    public void onlineAndOfflineRowsScroll() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedList<HashMap<String, Object>> rows = new LinkedList<>();
        // i/2%2 alternates in pairs: rows 0-1 online, 2-3 offline, 4-5 online, 6-7 offline, 8
        // online. Online rows get nowPrice and offline rows get count, so both view kinds are
        // recycled while scrolling.
        for (int i = 0; i < 9; i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("type", i / 2 % 2 == 0 ? "online" : "offline");
            row.put(i / 2 % 2 == 0 ? "nowPrice" : "count", "5");
            row.put("activtyName", "活动" + i);
            rows.add(row);
        }
        ListView list = new ListView(screen);
        list.setAdapter(new TeacherActivityAdapter(rows, screen));
        scrollThrough(list);
        // Row 8 is the last, so finding it shows scrolling bound every row without failing on a
        // view of the other kind.
        assertNotNull(findText(list, "活动8"));
    }

    @Test
    public void loggedOutCollectOpensLoginAndUnknownTeacherIsToasted() throws Exception {
        TeacherActivity teacher = openFromActivityPage(TeacherActivity.class, "{\"type\":\"teacher\",\"id\":\"1\",\"name\":\"李老师\"}");
        final View root = teacher.getWindow().getDecorView();
        waitFor(() -> findText(root, "十年儿童教育经验") != null);
        click(teacher.findViewById(R.id.teacher_is_collect));
        // Logged out, collect opens login and leaves the count at 26.
        assertEquals(LoginActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(findText(root, "收藏 26"));

        // signed in, collect waits for the teacher's info, which an unknown teacher never has
        signIn();
        TeacherActivity unknown = openFromActivityPage(TeacherActivity.class, "{\"type\":\"teacher\",\"id\":\"99\",\"name\":\"王老师\"}");
        waitFor(() -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The empty loop drains every queued intent, so the assertNull below sees only what the
        // collect tap started.
        while (shadowOf(unknown).getNextStartedActivity() != null) {
            // the activity page's share guide
        }
        click(unknown.findViewById(R.id.teacher_is_collect));
        answered();
        // With no teacher info, collect starts nothing and the earlier toast stays the latest.
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("老师不存在", ShadowToast.getTextOfLatestToast());
    }
}
