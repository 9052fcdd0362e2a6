// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// aa_toAAOptions, the conversion of a chart model into chart options.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis;

public final class AAChartModelKt {
    private AAChartModelKt() {
    }

    public static AAOptions aa_toAAOptions(AAChartModel model) {
        AAOptions options = new AAOptions();
        options.chartType = model.chartType;
        options.categories = model.categories;
        options.series = model.series;
        options.backgroundColor = model.backgroundColor;
        options.colors = model.colorsTheme;
        options.axesTextColor = model.axesTextColor;
        // Turning xAxisVisible off only drops the category labels here; the library hides the
        // whole axis.
        options.xAxisLabelsEnabled = model.xAxisVisible && model.xAxisLabelsEnabled;
        options.yAxisLabelsEnabled = model.yAxisLabelsEnabled;
        options.dataLabelsEnabled = model.dataLabelsEnabled;
        options.borderRadius = model.borderRadius;
        options.xAxis(new AAXAxis().gridLineWidth(model.xAxisGridLineWidth));
        options.yAxis(new AAYAxis().gridLineWidth(model.yAxisGridLineWidth).lineWidth(model.yAxisLineWidth));
        return options;
    }
}
