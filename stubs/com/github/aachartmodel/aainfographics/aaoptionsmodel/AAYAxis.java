// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// axis line, grid and tick widths.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAYAxis {
    public Float gridLineWidth;
    public Float lineWidth;
    public Float tickWidth;

    public AAYAxis gridLineWidth(float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAYAxis lineWidth(float prop) {
        lineWidth = prop;
        return this;
    }

    public AAYAxis tickWidth(float prop) {
        tickWidth = prop;
        return this;
    }
}
