// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// a linear gradient as the map of direction and colour stops the chart options take.
package com.github.aachartmodel.aainfographics.aatools;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AAGradientColor {
    public static final AAGradientColor INSTANCE = new AAGradientColor();

    private AAGradientColor() {
    }

    public Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        Map<String, Object> gradient = new LinkedHashMap<>();
        gradient.put("direction", direction);
        gradient.put("stops", Arrays.asList(startColor, endColor));
        return gradient;
    }
}
