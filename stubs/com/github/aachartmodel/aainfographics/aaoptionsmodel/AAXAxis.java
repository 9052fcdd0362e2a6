// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// axis line, grid and tick widths.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAXAxis {
    public Float gridLineWidth;
    public Float lineWidth;
    public Float tickWidth;

    public AAXAxis gridLineWidth(float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAXAxis lineWidth(float prop) {
        lineWidth = prop;
        return this;
    }

    public AAXAxis tickWidth(float prop) {
        tickWidth = prop;
        return this;
    }
}
