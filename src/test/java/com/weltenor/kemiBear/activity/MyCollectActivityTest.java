package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.adapter.CollectAdapter;

import java.util.HashMap;
import java.util.LinkedList;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My collections: what the user collects on a teacher's or business's page shows in its tab. */
public class MyCollectActivityTest extends AppTestCase {

    @Test
    public void collectingOnTeacherAndBusinessPagesFillsTheTabs() throws Exception {
        signIn();
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Tab 0 holds contents, tab 1 teachers and tab 2 businesses.
        final View teachers = openTab(collect, 1);
        waitFor(() -> findText(teachers, "李老师") != null);

        // un-collect the teacher on her page: the tab then shows its empty hint
        TeacherActivity teacher = Robolectric.buildActivity(TeacherActivity.class, openRow(collect, teachers, "李老师")).setup().get();
        // Clicked only once it shows 已收藏, so the click un-collects.
        final TextView teacherButton = (TextView) teacher.findViewById(R.id.teacher_is_collect);
        waitFor(() -> teacherButton.getText().toString().equals("已收藏"));
        teacherButton.performClick();
        waitFor(() -> teacherButton.getText().toString().equals("收藏"));
        // Switching away and back reloads the teacher tab. The test keeps using the teachers page
        // view taken before.
        openTab(collect, 0);
        openTab(collect, 1);
        waitFor(() -> teachers.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertNull(findText(teachers, "李老师"));

        // collect a business on its page: it joins the 机构 tab
        Intent intent = new Intent().putExtra("id", "2").putExtra("name", "森林自然学校");
        // The page is opened directly with the business's id "2" and its name.
        BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        final TextView businessButton = (TextView) business.findViewById(R.id.business_is_collect);
        // This count comes with the business's data, so waiting for it means the page has loaded
        // before the tap.
        waitFor(() -> findText(business.getWindow().getDecorView(), "收藏 22") != null);
        businessButton.performClick();
        waitFor(() -> businessButton.getText().toString().equals("已收藏"));
        final View businesses = openTab(collect, 2);
        waitFor(() -> findText(businesses, "森林自然学校") != null);
        // The business collected earlier stays alongside the new one.
        assertNotNull(findText(businesses, "小树苗儿童成长中心"));
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        signIn();
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final View contents = openTab(collect, 0);
        waitFor(() -> findText(contents, "周末亲子烘焙课") != null);
        Intent page = openRow(collect, contents, "周末亲子烘焙课");
        assertEquals(WebActivityDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The page url ends with the activity's id and the signed-in token.
        assertTrue(page.getStringExtra("url").endsWith("activityInfo/101?token=" + TOKEN));

        final View businesses = openTab(collect, 2);
        waitFor(() -> findText(businesses, "小树苗儿童成长中心") != null);
        page = openRow(collect, businesses, "小树苗儿童成长中心");
        assertEquals(BusinessActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("id"));
    }

    /** Pulling a tab's list down while the server is down stops its refresh once the request has failed. */
    @Test
    public void failedRefreshStopsEachTabsList() throws Exception {
        signIn();
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            final View page = openTab(collect, i);
            answered();
            // Each tab's own load has finished first, so only the pull-down meets the stopped
            // server.
            backend.stop();
            try {
                pullDown(page.findViewById(R.id.xListView_collect));
                // The refresh header shows at once, before the request has failed.
                assertNotNull(findText(page, "正在刷新..."));
                waitFor(() -> findText(page, "正在刷新...") == null);
            } finally {
                backend = Backend.start();
            }
        }
    }

    /** A list mixing content, teacher and business rows scrolls: each row gets a view of its own kind. */
    @Test
    public void mixedRowsScroll() throws Exception {
        // No sign-in: only the adapter is used, fed rows built here.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        LinkedList<HashMap<String, Object>> rows = new LinkedList<>();
        for (int i = 0; i < 9; i++) {
            HashMap<String, Object> row = new HashMap<>();
            // i / 2 % 3 + 1 gives types 1,1,2,2,3,3,1,1,2 for i = 0..8. The text key matches the
            // type: contentName for 1, describe1 for 2, serviceItems for 3.
            row.put("type", String.valueOf(i / 2 % 3 + 1));
            row.put(new String[]{"contentName", "describe1", "serviceItems"}[i / 2 % 3], "收藏" + i);
            rows.add(row);
        }
        ListView list = new ListView(collect);
        list.setAdapter(new CollectAdapter(collect, rows));
        scrollThrough(list);
        // 收藏8 is the last row, a type 2, reached only by scrolling through reused views of mixed
        // kinds.
        assertNotNull(findText(list, "收藏8"));
    }

    /** Taps the tab and returns its page; the three tabs ask with one request id, so only once the last answer has come. */
    private static View openTab(MyCollectActivity collect, int index) throws Exception {
        answered();
        TabLayout tabs = (TabLayout) collect.findViewById(R.id.tab_FindFragment_title);
        // The tab strip is the TabLayout's first child, and its children are the tab views in
        // order.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        return page(collect, index);
    }

    /** Taps the row showing the text and returns the screen it started. */
    private static Intent openRow(MyCollectActivity collect, View page, String text) {
        row(page, text, R.id.ll).performClick();
        return shadowOf(collect).getNextStartedActivity();
    }
}
