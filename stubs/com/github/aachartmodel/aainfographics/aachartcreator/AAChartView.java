// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics, not served by any registry):
// the chart view. The library draws Highcharts in a WebView; this view draws the options itself on a
// Canvas: one horizontal bar per category (chart type Bar), labelled with its category, the value
// axis from 0 to the largest value, and the value at each bar end when data labels are enabled.
package com.github.aachartmodel.aainfographics.aachartcreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AAChartView extends View {

    private static final int DEFAULT_COLOR = 0xFF888888;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    private AAOptions options;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void aa_drawChartWithChartOptions(AAOptions chartOptions) {
        options = chartOptions;
        invalidate();
    }

    /** The options last drawn, or null before the first draw call. */
    public AAOptions getOptions() {
        return options;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AAOptions opts = options;
        if (opts == null || opts.series == null || opts.series.length == 0) {
            return;
        }
        // Only the first series is drawn, always as horizontal bars whatever chartType says, while
        // Highcharts in the library draws every series. The axis grid and line widths and the
        // legend are never drawn here.
        Object first = opts.series[0];
        if (!(first instanceof AASeriesElement) || ((AASeriesElement) first).data == null) {
            return;
        }
        AASeriesElement element = (AASeriesElement) first;
        Object[] data = element.data;
        int count = data.length;
        if (count == 0) {
            return;
        }

        int background = colorOf(opts.backgroundColor, Color.TRANSPARENT);
        if (background != Color.TRANSPARENT) {
            canvas.drawColor(background);
        }

        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(colorOf(opts.axesTextColor, DEFAULT_COLOR));
        // Text size comes from the tooltip style here; in the library that style sizes only the
        // tooltip text.
        textPaint.setTextSize(textSize(opts));

        double max = 0;
        for (Object value : data) {
            max = Math.max(max, valueOf(value));
        }

        float left = getPaddingLeft();
        if (opts.xAxisLabelsEnabled && opts.categories != null) {
            float labelWidth = 0;
            for (String category : opts.categories) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(category));
            }
            left += labelWidth + 6 * density;
        }
        float right = getWidth() - getPaddingRight() - (opts.dataLabelsEnabled ? textPaint.getTextSize() * 3 : 4 * density);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - (opts.yAxisLabelsEnabled ? textPaint.getTextSize() * 1.5f : 0);
        float row = (bottom - top) / count;
        float thickness = row * 0.6f;
        float radius = opts.borderRadius != null ? opts.borderRadius : 0f;

        for (int i = 0; i < count; i++) {
            double value = valueOf(data[i]);
            float centerY = top + row * i + row / 2f;
            float end = max > 0 ? left + (float) (value / max) * (right - left) : left;
            bar.set(left, centerY - thickness / 2f, Math.max(end, left + 1), centerY + thickness / 2f);
            applyBarColor(element.color, opts.colors, bar);
            canvas.drawRoundRect(bar, radius, radius, barPaint);

            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
            if (opts.xAxisLabelsEnabled && opts.categories != null && i < opts.categories.length) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(opts.categories[i], left - 6 * density, textY, textPaint);
            }
            if (opts.dataLabelsEnabled) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(value), bar.right + 4 * density, textY, textPaint);
            }
        }

        if (opts.yAxisLabelsEnabled) {
            float y = getHeight() - getPaddingBottom() - textPaint.descent();
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("0", left, y, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(max), right, y, textPaint);
        }
    }

    private float textSize(AAOptions opts) {
        AAStyle style = opts.tooltip != null ? opts.tooltip.style : null;
        float sp = style != null && style.fontSize != null ? style.fontSize : 12f;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private void applyBarColor(Object color, Object[] theme, RectF rect) {
        barPaint.setShader(null);
        if (color instanceof Map) {
            Object stops = ((Map<?, ?>) color).get("stops");
            if (stops instanceof List && ((List<?>) stops).size() >= 2) {
                List<?> list = (List<?>) stops;
                int start = colorOf(list.get(0), DEFAULT_COLOR);
                int end = colorOf(list.get(list.size() - 1), DEFAULT_COLOR);
                // The gradient always runs left to right across the bar from the first stop to the
                // last, ignoring the direction the map names, which the library follows.
                barPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, start, end, Shader.TileMode.CLAMP));
                return;
            }
        }
        Object fallback = theme != null && theme.length > 0 ? theme[0] : null;
        barPaint.setColor(colorOf(color != null ? color : fallback, DEFAULT_COLOR));
    }

    private static int colorOf(Object value, int fallback) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Color.parseColor((String) value);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private static double valueOf(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.getDefault(), "%.2f", value);
    }
}
