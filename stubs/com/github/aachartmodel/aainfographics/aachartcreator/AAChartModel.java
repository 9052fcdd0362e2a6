// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// the chart model with its builder setters; aa_toAAOptions (AAChartModelKt) turns it into AAOptions.
package com.github.aachartmodel.aainfographics.aachartcreator;

/**
 * Setters store values as given. aa_toAAOptions ignores tooltipEnabled, legendEnabled,
 * gradientColorEnable, yAxisTitle, markerRadius and markerSymbol, so they change nothing on
 * screen, unlike the library, which applies them to the chart.
 */
public class AAChartModel {
    /**
     * Defaults to Bar here, while the library's model defaults to Column.
     */
    public AAChartType chartType = AAChartType.Bar;
    public String[] categories;
    public Object[] series;
    public boolean tooltipEnabled = true;
    public boolean gradientColorEnable;
    public Object backgroundColor;
    public Object[] colorsTheme;
    public boolean legendEnabled = true;
    public boolean dataLabelsEnabled;
    public float xAxisGridLineWidth;
    public boolean xAxisVisible = true;
    public boolean xAxisLabelsEnabled = true;
    public boolean yAxisLabelsEnabled = true;
    public String yAxisTitle;
    public float yAxisGridLineWidth = 1f;
    public float yAxisLineWidth;
    public String axesTextColor;
    public Float markerRadius;
    public AAChartSymbolType markerSymbol;
    public Float borderRadius;

    public AAChartModel chartType(AAChartType prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel series(Object[] prop) {
        series = prop;
        return this;
    }

    public AAChartModel tooltipEnabled(boolean prop) {
        tooltipEnabled = prop;
        return this;
    }

    public AAChartModel gradientColorEnable(boolean prop) {
        gradientColorEnable = prop;
        return this;
    }

    public AAChartModel backgroundColor(Object prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel legendEnabled(boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel xAxisVisible(boolean prop) {
        xAxisVisible = prop;
        return this;
    }

    public AAChartModel xAxisLabelsEnabled(boolean prop) {
        xAxisLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean prop) {
        yAxisLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisLineWidth(float prop) {
        yAxisLineWidth = prop;
        return this;
    }

    public AAChartModel axesTextColor(String prop) {
        axesTextColor = prop;
        return this;
    }

    public AAChartModel markerRadius(float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel markerSymbol(AAChartSymbolType prop) {
        markerSymbol = prop;
        return this;
    }

    public AAChartModel borderRadius(float prop) {
        borderRadius = prop;
        return this;
    }
}
