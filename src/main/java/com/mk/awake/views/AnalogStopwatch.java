/*
 * Draws a round stopwatch dial: a filled face, a progress ring whose arc and end dot advance
 * clockwise from twelve o'clock, and an optional marker band filled as a wedge, with a tick at
 * twelve and another at the marker's angle. progress and markerProgress are fractions of one turn.
 * Their setters wrap values above 1 and set a complete flag, and onDraw turns the fractions into
 * angles. Ring sizes come from the view size on the first draw after each size change and stay
 * cached in fields until the next change.
 */
package com.mk.awake.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mk.awake.R;

import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import app.theme.ColorExtensionsKt;

public final class AnalogStopwatch
extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * Inset of the innermost radius, markerOuterRadius, from the ring. The three offsets are pixel
     * values converted from dp once, when the class loads.
     */
    private static final int tickOffsetOuter = ViewExtensions.dpToPx(32);
    private static final int tickOffsetMid = ViewExtensions.dpToPx(26);
    private static final int tickOffsetInner = ViewExtensions.dpToPx(18);
    /**
     * A zero-dp inset, so the ring radius equals half the smaller side of the view.
     */
    private static final int baseOffset = ViewExtensions.dpToPx(0);
    /**
     * End point of the progress arc, recomputed on every draw.
     */
    private float dotX;
    private float dotY;
    /**
     * Cleared by onSizeChanged so that the next onDraw recomputes the cached radii and bounds.
     */
    private boolean boundsInitialized;
    private float ringRadius;
    private float handRadius;
    private float markerInnerRadius;
    private float markerOuterRadius;
    private float centerX;
    private float centerY;
    private boolean progressEnabled;
    private boolean markerEnabled;
    /**
     * True when the last marker value was above 1 (other than exactly 1); onDraw then fills the
     * marker disc first.
     */
    private boolean markerComplete;
    private final RectF outerBounds = new RectF();
    private final RectF midBounds = new RectF();
    private final RectF innerBounds = new RectF();
    private final RectF tickBounds = new RectF();
    private final Paint strokeBackgroundPaint;
    private final Paint fillBackgroundPaint;
    private final Paint sweepPaint;
    private final Paint markerStrokePaint;
    private final Paint progressStrokePaint;
    private final Paint centerFillPaint;
    private final Paint dotPaint;
    /**
     * Not used as rectangles: left/top and right/bottom hold the two ends of a radial tick line.
     */
    private RectF progressTick = new RectF();
    private RectF markerTick = new RectF();
    /**
     * In pixels, not dp.
     */
    private float dotRadius = 12.0f;
    /**
     * When true, the progress arc is drawn as a full circle and the background ring is skipped.
     */
    private boolean progressComplete;
    /**
     * A value of 0.3 turn is shown until setProgress or reset changes it.
     */
    private float progress = 0.3f;
    private float markerProgress;

    public AnalogStopwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the later setAntiAlias(true) calls repeat it.
        this.strokeBackgroundPaint = new Paint(1);
        Context viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.strokeBackgroundPaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorBackground1));
        this.strokeBackgroundPaint.setStyle(Paint.Style.STROKE);
        this.strokeBackgroundPaint.setStrokeWidth(6.0f);
        this.strokeBackgroundPaint.setAntiAlias(true);
        this.fillBackgroundPaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.fillBackgroundPaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorBackground1));
        this.fillBackgroundPaint.setStyle(Paint.Style.FILL);
        this.fillBackgroundPaint.setAntiAlias(true);
        this.sweepPaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        // The primary color is made translucent, with alpha 145 in night mode and 25 otherwise.
        this.sweepPaint.setColor(ColorExtensionsKt.withAlpha(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorPrimary), ThemeHelperKt.isNightMode$default(false, 1, null) ? 145 : 25));
        this.sweepPaint.setStyle(Paint.Style.FILL);
        this.sweepPaint.setAntiAlias(true);
        this.markerStrokePaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.markerStrokePaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorPrimary));
        this.markerStrokePaint.setStyle(Paint.Style.STROKE);
        this.markerStrokePaint.setStrokeWidth(6.0f);
        this.markerStrokePaint.setAntiAlias(true);
        this.progressStrokePaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.progressStrokePaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorPrimary));
        this.progressStrokePaint.setStyle(Paint.Style.STROKE);
        this.progressStrokePaint.setStrokeWidth(6.0f);
        this.progressStrokePaint.setAntiAlias(true);
        this.centerFillPaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.centerFillPaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorBackground1));
        this.centerFillPaint.setStyle(Paint.Style.FILL);
        this.centerFillPaint.setAntiAlias(true);
        this.dotPaint = new Paint(1);
        viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.dotPaint.setColor(ThemeHelperKt.resolveThemeColor(viewContext, R.attr.colorPrimary));
        this.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.dotPaint.setStrokeWidth(3.0f);
        this.dotPaint.setAntiAlias(true);
    }

    private final float getMarkerRotation() {
        // Converts a fraction of a turn to degrees: 0.25 gives 90.
        return (float)360 * this.markerProgress;
    }

    private final float getProgressRotation() {
        return (float)360 * this.progress;
    }

    /**
     * setMarkerProgress(0) calls setMarkerEnabled(true) after the earlier false, so the marker
     * flag ends up set; with a rotation of 0, no ticks are drawn.
     */
    public final void reset() {
        this.setProgressEnabled(false);
        this.setMarkerEnabled(false);
        this.setProgress(0.0f);
        this.setMarkerProgress(0.0f);
        this.invalidate();
    }

    public final float getMarkerProgress() {
        return this.markerProgress;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boundsInitialized = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Bounds are computed on the first draw and again after each size change.
        if (!this.boundsInitialized) {
            this.centerX = this.getWidth() / 2.0f;
            this.centerY = this.getHeight() / 2.0f;
            // For a 300 x 300 px view at density 1: centre 150, ring 150, hand 132 (minus 18),
            // markerInnerRadius 124 (minus 26), markerOuterRadius 118 (minus 32). The marker band
            // is therefore 6 px wide.
            this.ringRadius = radius = RangesKt.coerceAtMost(this.centerX, this.centerY) - (float)baseOffset;
            this.handRadius = radius - (float)tickOffsetInner;
            this.markerInnerRadius = radius - (float)tickOffsetMid;
            this.markerOuterRadius = radius - (float)tickOffsetOuter;
            this.outerBounds.set(this.centerX - this.ringRadius, this.centerY - this.ringRadius, this.centerX + this.ringRadius, this.centerY + this.ringRadius);
            this.midBounds.set(this.centerX - this.handRadius, this.centerY - this.handRadius, this.centerX + this.handRadius, this.centerY + this.handRadius);
            this.innerBounds.set(this.centerX - this.markerInnerRadius, this.centerY - this.markerInnerRadius, this.centerX + this.markerInnerRadius, this.centerY + this.markerInnerRadius);
            this.tickBounds.set(this.centerX - this.markerOuterRadius, this.centerY - this.markerOuterRadius, this.centerX + this.markerOuterRadius, this.centerY + this.markerOuterRadius);
            this.boundsInitialized = true;
        }
        // Canvas angles run clockwise from three o'clock, so adding 270 puts progress 0 at twelve
        // o'clock. Progress 0.25 gives 360 degrees and places the dot at (centerX + handRadius,
        // centerY).
        double progressAngle = (Math.PI / 180) * (double)(270 + this.getProgressRotation());
        this.dotX = (float)((double)this.centerX + (double)this.handRadius * Math.cos(progressAngle));
        this.dotY = (float)((double)this.centerY + (double)this.handRadius * Math.sin(progressAngle));
        // The start tick is fixed at twelve o'clock and runs from markerOuterRadius out to
        // markerInnerRadius.
        double angle = (Math.PI / 180) * 270.0;
        this.progressTick.left = (float)((double)this.centerX + (double)this.markerOuterRadius * Math.cos(angle));
        this.progressTick.top = (float)((double)this.centerY + (double)this.markerOuterRadius * Math.sin(angle));
        this.progressTick.right = (float)((double)this.centerX + (double)this.markerInnerRadius * Math.cos(angle));
        this.progressTick.bottom = (float)((double)this.centerY + (double)this.markerInnerRadius * Math.sin(angle));
        // The marker tick uses the same two radii at the marker's angle.
        angle = (Math.PI / 180) * (double)(270 + this.getMarkerRotation());
        this.markerTick.left = (float)((double)this.centerX + (double)this.markerOuterRadius * Math.cos(angle));
        this.markerTick.top = (float)((double)this.centerY + (double)this.markerOuterRadius * Math.sin(angle));
        this.markerTick.right = (float)((double)this.centerX + (double)this.markerInnerRadius * Math.cos(angle));
        this.markerTick.bottom = (float)((double)this.centerY + (double)this.markerInnerRadius * Math.sin(angle));
        // The face is filled first so that the later arcs draw over it.
        canvas.drawCircle(this.outerBounds.centerX(), this.outerBounds.centerY(), this.outerBounds.width() / 2, this.centerFillPaint);
        // Skipped once progress is complete, since the progress arc then covers the whole ring.
        if (!this.progressComplete) {
            canvas.drawArc(this.midBounds, 270.0f, -360 - this.getProgressRotation(), false, this.strokeBackgroundPaint);
        }
        if (this.markerEnabled) {
            if (this.markerComplete) {
                // A filled 360-degree arc without the centre covers the whole marker disc before
                // the wedge is drawn.
                canvas.drawArc(this.innerBounds, 270.0f, 360.0f, false, this.fillBackgroundPaint);
            }
            // The wedge includes the centre; the smaller disc drawn next hides its middle, leaving
            // only the band between the two marker radii.
            canvas.drawArc(this.innerBounds, 270.0f, this.getMarkerRotation(), true, this.sweepPaint);
            canvas.drawArc(this.tickBounds, 270.0f, 360.0f, false, this.fillBackgroundPaint);
            // No ticks at zero rotation; for example, a marker value of exactly 2 wraps to 0.
            if (this.getMarkerRotation() > 0.0f) {
                canvas.drawLine(this.progressTick.left, this.progressTick.top, this.progressTick.right, this.progressTick.bottom, this.markerStrokePaint);
                canvas.drawLine(this.markerTick.left, this.markerTick.top, this.markerTick.right, this.markerTick.bottom, this.markerStrokePaint);
            }
        }
        if (this.progressEnabled) {
            // A complete value draws the full ring, while the dot still sits at the wrapped
            // fraction.
            canvas.drawArc(this.midBounds, 270.0f, this.progressComplete ? 360.0f : this.getProgressRotation(), false, this.progressStrokePaint);
            canvas.drawCircle(this.dotX, this.dotY, this.dotRadius, this.dotPaint);
        }
    }

    public final void setMarkerEnabled(boolean enabled) {
        this.markerEnabled = enabled;
        this.invalidate();
    }

    /**
     * Example: 1.0 keeps 1 with complete false (a full wedge); 1.25 stores 0.25 with complete
     * true; 0.4 stores 0.4. There is no invalidate here: the redraw requested by setMarkerEnabled
     * runs later and sees the new value.
     */
    public final void setMarkerProgress(float value) {
        this.setMarkerEnabled(true);
        this.markerProgress = value;
        if (value == 1.0f) {
            this.markerComplete = false;
            this.markerProgress = 1.0f;
        } else {
            this.markerComplete = value >= 1.0f;
            this.markerProgress = value % 1.0f;
        }
    }

    public final void setProgress(float value) {
        // The comparison uses the stored, already wrapped value. It only returns early while
        // progress is not complete, so a wrapped value can still clear progressComplete.
        if (value == this.progress && !this.progressComplete) {
            return;
        }
        // Exactly 1 keeps a full turn without the complete flag. 1.5 sets complete and stores 0.5,
        // so the ring is full and the dot sits at six o'clock. Java % keeps the sign, so -0.25
        // puts the dot at nine o'clock.
        if (value == 1.0f) {
            this.progressComplete = false;
            this.progress = 1.0f;
        } else {
            this.progressComplete = value >= 1.0f;
            this.progress = value % 1.0f;
        }
        this.invalidate();
    }

    public final void setProgressEnabled(boolean enabled) {
        this.progressEnabled = enabled;
        this.invalidate();
    }

    /**
     * Has no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
