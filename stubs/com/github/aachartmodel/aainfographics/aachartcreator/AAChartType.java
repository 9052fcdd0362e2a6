// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// the chart types the app uses.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartType {
    Bar
}
