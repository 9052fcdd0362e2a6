// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// point marker settings.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAMarker {
    public String fillColor;
    public String lineColor;
    public Float radius;

    public AAMarker fillColor(String prop) {
        fillColor = prop;
        return this;
    }

    public AAMarker lineColor(String prop) {
        lineColor = prop;
        return this;
    }

    public AAMarker radius(float prop) {
        radius = prop;
        return this;
    }
}
