// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// text style (size in sp, colour).
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAStyle {
    public Float fontSize;
    public String color;

    public AAStyle fontSize(float prop) {
        fontSize = prop;
        return this;
    }

    public AAStyle color(String prop) {
        color = prop;
        return this;
    }
}
