// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// the chart options that AAChartView draws.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis;

public class AAOptions {
    public AAChartType chartType;
    public String[] categories;
    public Object[] series;
    public Object backgroundColor;
    public Object[] colors;
    public String axesTextColor;
    /**
     * A flat flag in this stub; the library's options keep axis label settings under the axis
     * objects.
     */
    public boolean xAxisLabelsEnabled = true;
    public boolean yAxisLabelsEnabled = true;
    public boolean dataLabelsEnabled;
    public Float borderRadius;
    public AATooltip tooltip;
    private AAXAxis xAxis;
    private AAYAxis yAxis;

    public AAOptions tooltip(AATooltip prop) {
        tooltip = prop;
        return this;
    }

    public AAOptions colors(Object[] prop) {
        colors = prop;
        return this;
    }

    public AAXAxis getXAxis() {
        return xAxis;
    }

    public AAOptions xAxis(AAXAxis prop) {
        xAxis = prop;
        return this;
    }

    public AAYAxis getYAxis() {
        return yAxis;
    }

    public AAOptions yAxis(AAYAxis prop) {
        yAxis = prop;
        return this;
    }
}
