/*
 * Builds both screens under Robolectric and checks what each renders. The radar view of
 * TestActivity must be visible and laid out with a nonzero size. EmptyActivity must copy its
 * "title" extra into its title view and show its empty-state text.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** TestActivity shows its radar chart; EmptyActivity shows the title it is given. */
public class TestAndEmptyActivityTest extends AppTestCase {

    @Test
    public void showsRadarChartAndEmptyPageTitle() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        View radar = test.findViewById(R.id.radarView);
        assertNotNull(findText(test.getWindow().getDecorView(), "能力雷达图"));
        assertEquals(View.VISIBLE, radar.getVisibility());
        // A visible view with a zero width or height would draw nothing, so both sizes must be
        // above zero.
        assertTrue(radar.getWidth() > 0 && radar.getHeight() > 0);

        // The title comes only from the intent extra, so the same string is expected back in
        // tv_title.
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, new Intent().putExtra("title", "我的任务")).setup().get();
        assertEquals("我的任务", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(findText(empty.getWindow().getDecorView(), "暂无内容~"));
    }
}
