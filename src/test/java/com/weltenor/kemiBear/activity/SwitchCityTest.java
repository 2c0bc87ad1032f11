package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's city label opens the city list; the chosen city comes back to the label. */
public class SwitchCityTest extends AppTestCase {

    /** Taps the label, then the given view of the city list, and hands its answer back. */
    private static SwitchCityActivity pick(MainActivity main, int choice) {
        // The chosen view must finish the city list; the assertion below checks this.
        main.findViewById(R.id.city).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SwitchCityActivity cities = Robolectric.buildActivity(SwitchCityActivity.class, request.intent).setup().get();
        cities.findViewById(choice).performClick();
        assertTrue(cities.isFinishing());
        // Robolectric does not deliver results itself. Back leaves a result with no city, and the
        // label keeps its text.
        shadowOf(main).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        return cities;
    }

    @Test
    public void choosesTheCity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = main.findViewById(R.id.city);
        // The label before any city is known.
        assertEquals("定位中", city.getText().toString());

        // back without a choice keeps the label
        pick(main, R.id.iv_back);
        assertEquals("定位中", city.getText().toString());

        pick(main, R.id.chengdu);
        assertEquals("成都", city.getText().toString());
        // the list marks the city on the label
        SwitchCityActivity cities = pick(main, R.id.beijing);
        // The list is built when it opens, so this one, opened while the label said 成都, marks 成都
        // and not the city just picked.
        assertEquals(main.getResources().getColor(R.color.theme_color), ((TextView) cities.findViewById(R.id.chengdu)).getCurrentTextColor());
        assertEquals("北京", city.getText().toString());
        // Opened again with 北京 on the label, the list now marks 北京.
        cities = pick(main, R.id.beijing);
        assertEquals(main.getResources().getColor(R.color.theme_color), ((TextView) cities.findViewById(R.id.beijing)).getCurrentTextColor());
    }
}
