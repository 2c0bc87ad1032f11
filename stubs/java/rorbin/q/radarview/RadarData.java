/*
 * Stand-in for the RadarView library's RadarData: one data set of a radar chart, a value per
 * vertex and the colour of its polygon. Written for this project from its callers.
 */
package rorbin.q.radarview;

import java.util.List;

public class RadarData {
    final List<Float> mValues;
    int mColor = 0xFF3F51B5;

    public RadarData(List<Float> values) {
        mValues = values;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
