/*
 * Drives a horizontal Epoxy carousel that steps one item at a time and bounces between the first
 * and last item. startAutoScroll waits 8 seconds on startHandler, then scheduleScroll posts
 * scrollRunnable on mainHandler. That runnable advances the position, smooth-scrolls there with
 * CenterSmoothScroller and posts itself again 6 seconds later, so the first step lands 14 seconds
 * after the start. Attaching to a window restarts this chain, and detaching clears both handlers,
 * so no step runs while the view is off screen. Items snap to the center through
 * GravitySnapHelperFactory.
 */
package com.mk.base.pay.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.airbnb.epoxy.Carousel;
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * Carousel that scrolls back and forth through its items every 6 seconds,
 * starting 8 seconds after it is created.
 */
public final class AutoScrollCarousel extends Carousel {

    /**
     * Carries only the repeating scroll ticks, so stopAutoScroll can clear them without touching a
     * pending start.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the delayed start, which is cleared separately on restart and on detach.
     */
    private Handler startHandler = new Handler(Looper.getMainLooper());
    private CustomStaggeredGridLayoutManager manager;
    /**
     * One scroller is reused for every tick, and its target is reset just before each start.
     */
    private final RecyclerView.SmoothScroller smoothScroller;

    /**
     * Index of the item last scrolled to; it starts at the first item.
     */
    private int currentPosition = 0;
    /**
     * Direction of the next step, flipped at either end by scrollToNextPosition.
     */
    private boolean movingBackward = false;
    private boolean autoScrollEnabled = true;
    private static final long AUTO_SCROLL_DELAY = 6000;
    private static final long AUTO_SCROLL_START_DELAY = 8000;


    /* ------------------------------------------------------------------ */
    /*  Construction                                                      */
    /* ------------------------------------------------------------------ */

    public AutoScrollCarousel(Context ctx) {
        super(ctx);

        // Replaces the default snap helper factory with one that snaps to item centers.
        setDefaultGlobalSnapHelperFactory(new GravitySnapHelperFactory());


        // Nothing runs until the 8-second delay has passed, and by then smoothScroller has been
        // assigned below.
        if (autoScrollEnabled) {
            startAutoScroll();
        }

        smoothScroller = new CenterSmoothScroller(getContext());

    }



    /**
     * Smooth scroller that brings the target item's center to the list's center and takes three
     * times the default time per pixel.
     */
    public static final class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // snap to start
            return -1;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // snap to any
            return 0;
        }

        /**
         * Ignores snapPreference and returns the shift that lines the two centers up. For a box of
         * 0..1000 (center 500) and a view at 700..900 (center 800) it returns -300, which moves
         * the view 300 pixels toward the start.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            final int boxCenter = boxStart + (boxEnd - boxStart) / 2;
            final int viewCenter = viewStart + (viewEnd - viewStart) / 2;
            return (boxCenter - viewCenter);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Tripling the time makes each automatic step slower than a default smooth scroll over
            // the same distance.
            return super.calculateTimeForScrolling(dx) * 3;
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Layout Manager                                                    */
    /* ------------------------------------------------------------------ */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
         // Kept in a field because scrollToNextPosition starts the smooth scroll on it directly.
         manager = new CustomStaggeredGridLayoutManager(1, 0, true);
        return manager;
    }

    /* ------------------------------------------------------------------ */
    /*  Auto scroll logic                                                 */
    /* ------------------------------------------------------------------ */

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNextPosition();
            // Posts itself again after each step, so a single post from scheduleScroll starts a
            // 6-second cycle that lasts until mainHandler is cleared.
            mainHandler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };


    /**
     * Moves currentPosition one step and smooth-scrolls to it. With 3 items, starting at 0, the
     * targets run 1, 2, 1, 0, 1 and so on. With 1 item the position clamps back to 0 on every
     * tick, matches the previous position and nothing scrolls.
     */
    private void scrollToNextPosition() {


        RecyclerView.LayoutManager lm = getLayoutManager();
        int itemCount = lm != null ? lm.getItemCount() : 0;

        // With no items, or no layout manager, neither the position nor the direction changes.
        if (itemCount <= 0) return;

        int previousPosition = currentPosition;

        // Moves one step per tick. The direction flips when the position reaches the last item
        // going forward or 0 going backward.
        if (movingBackward) {
            currentPosition--;
            if (currentPosition <= 0) {
                currentPosition = 0;
                movingBackward = false;
            }
        } else {
            currentPosition++;
            // If the list has shrunk below currentPosition, this also pulls the position back to
            // the new last item; for example, position 5 with 3 items becomes 2.
            if (currentPosition >= itemCount - 1) {
                currentPosition = itemCount - 1;
                movingBackward = true;
            }
        }

        // Don't scroll if we're already at the target position
        if (currentPosition == previousPosition) {
            // Reached only when clamping puts the position back where it was, as with a single
            // item.
            return;
        }

        RecyclerView.LayoutManager lm2 = getLayoutManager();
         itemCount = lm2 != null ? lm2.getItemCount() : 0;
        if (itemCount > 0) {
            // The target must be set before every start because the same scroller instance is
            // reused.
            smoothScroller.setTargetPosition(currentPosition);
            manager.startSmoothScroll(smoothScroller);
        }

    }

    private void scheduleScroll() {

        // Clears any earlier tick so that only one runnable chain is queued.
        stopAutoScroll();
        mainHandler.postDelayed(scrollRunnable, AUTO_SCROLL_DELAY);
    }

    private void startAutoScroll() {
        stopAutoScroll();
        // Drops a pending start, so repeated calls such as construction followed by attach restart
        // the 8-second wait instead of stacking starts.
        startHandler.removeCallbacksAndMessages(null);
        startHandler.postDelayed(()-> startDelayedScroll(), AUTO_SCROLL_START_DELAY);
    }

    private void startDelayedScroll() {
        scheduleScroll();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the 8-second wait. currentPosition and the direction are kept, so
        // stepping resumes where it stopped.
        if (autoScrollEnabled) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Both handlers are cleared so that neither a pending start nor a tick runs after detach.
        startHandler.removeCallbacksAndMessages(null);
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private void stopAutoScroll()  {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /* ------------------------------------------------------------------ */
    /*  SnapHelper factory                                                */
    /* ------------------------------------------------------------------ */
    public static final class GravitySnapHelperFactory extends Carousel.SnapHelperFactory {
        GravitySnapHelperFactory() {
        }

        /**
         * Builds a new GravitySnapHelper for each carousel, and each one snaps items to the
         * center.
         */
        @Override public SnapHelper buildSnapHelper(Context context) {
            return new GravitySnapHelper(Gravity.CENTER);
        }
    }


    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }


    }

}
