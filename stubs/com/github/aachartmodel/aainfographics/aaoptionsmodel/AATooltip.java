// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// tooltip settings; the stand-in view uses the decimals and suffix for its value labels.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AATooltip {
    public Integer valueDecimals;
    public String valueSuffix;
    public Boolean enabled;
    public Object backgroundColor;
    public String borderColor;
    public AAStyle style;

    public AATooltip valueDecimals(int prop) {
        valueDecimals = prop;
        return this;
    }

    public AATooltip valueSuffix(String prop) {
        valueSuffix = prop;
        return this;
    }

    public AATooltip enabled(boolean prop) {
        enabled = prop;
        return this;
    }

    public AATooltip backgroundColor(Object prop) {
        backgroundColor = prop;
        return this;
    }

    public AATooltip borderColor(String prop) {
        borderColor = prop;
        return this;
    }

    public AATooltip style(AAStyle prop) {
        style = prop;
        return this;
    }
}
