// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// the gradient directions the app uses.
package com.github.aachartmodel.aainfographics.aatools;

public enum AALinearGradientDirection {
    ToTop
}
