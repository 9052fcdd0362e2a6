/*
 * Shows one alarm challenge at a time, taken from the head of a list of Challenge objects, and
 * builds the matching child view for its type. A caller passes a setup function to configure,
 * which runs it on this view so it can supply the challenges, the listeners and the lifecycle
 * owner, and then shows the first challenge. Every child view reports progress to one shared
 * AlarmChallengeListener built around this view. Package-level static bridges let that listener
 * remove the finished challenge, read the list, reach the progress listener and show the new head.
 * Removing a challenge clears the child views and then calls the finished callback.
 */
package com.mk.awake.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.mk.awake.data.models.Challenge;
import com.mk.awake.views.challenges.BarcodeDetectionView;
import com.mk.awake.views.challenges.BrightEnvironmentView;
import com.mk.awake.views.challenges.DetectionChallengeView;
import com.mk.awake.views.challenges.ChallengeType;
import com.mk.awake.views.challenges.MathChallengeView;
import com.mk.awake.views.challenges.MatchChallengeView;
import com.mk.awake.views.challenges.OrderChallengeView;
import com.mk.awake.views.challenges.PasswordChallengeView;
import com.mk.awake.views.challenges.PatternChallengeView;
import com.mk.awake.views.challenges.ShakeChallengeView;
import com.mk.awake.views.challenges.TileMemoryView;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class AlarmChallengeView extends LinearLayout {
    /**
     * Set through setChallengeFinishedListener; removeCompletedChallenge throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private Function0<Unit> challengeFinished;
    /**
     * Starts empty, so setChallenges must supply at least one entry before addCurrentChallenge
     * runs, since first() on an empty list throws NoSuchElementException.
     */
    private List<Challenge> challenges = new ArrayList();
    /**
     * One listener instance is handed to every child challenge view, so progress from any
     * challenge reaches the same object, which holds a reference to this view.
     */
    private final AlarmChallengeListener challengeCallback = new AlarmChallengeListener(this);
    /**
     * Read only through getChallengesFinished, which throws if it was never set.
     */
    private Function1<? super Boolean, Unit> progressListener;
    /**
     * The barcode challenge needs this when its view is built, and the three detection challenges
     * need it when their setup callback runs; if it is unset, both paths throw
     * UninitializedPropertyAccessException.
     */
    private LifecycleOwner lifecycleOwner;

    public AlarmChallengeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configureVertical();
    }

    /**
     * Shows the challenge at the head of the list without removing it, so the head stays current
     * until removeCompletedChallenge drops it.
     */
    private final void addCurrentChallenge() {
        Challenge challenge = CollectionsKt.first(challenges);
        AlarmChallengeListener challengeCallback = this.challengeCallback;
        LinearLayout linearLayout = createChallengeView(challenge, challengeCallback);
        // The child is set to vertical here, after it has been built.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the child fills this view in both directions.
        addView(
                linearLayout,
                new LayoutParams(-1, -1)
        );
    }

    /**
     * Most branches follow the same order: create the view, pass the challenge, attach the shared
     * listener, then call that type's start or reset method. The returned view is not yet attached
     * to this layout.
     */
    private LinearLayout createChallengeView(Challenge challenge, AlarmChallengeListener challengeCallbacks) {
        switch (challenge.getType()) {
            case TILES -> {
                TileMemoryView tileMemoryView = new TileMemoryView(getContext());
                tileMemoryView.setChallenge(challenge);
                tileMemoryView.setProgressListener(challengeCallbacks);
                tileMemoryView.restart();
                return tileMemoryView;
            }
            case ORDER -> {
                OrderChallengeView orderChallengeView = new OrderChallengeView(getContext());
                orderChallengeView.setChallenge(challenge);
                orderChallengeView.setProgressListener(challengeCallbacks);
                orderChallengeView.restart();
                return orderChallengeView;
            }
            case MATCH -> {
                MatchChallengeView matchChallengeView = new MatchChallengeView(getContext());
                matchChallengeView.setChallenge(challenge);
                matchChallengeView.setProgressListener(challengeCallbacks);
                matchChallengeView.restartRound();
                return matchChallengeView;
            }
            case MATH -> {
                MathChallengeView mathChallengeView = new MathChallengeView(getContext());
                mathChallengeView.setChallenge(challenge);
                mathChallengeView.setProgressListener(challengeCallbacks);
                mathChallengeView.restart();
                return mathChallengeView;
            }
            case PATTERN -> {
                PatternChallengeView patternChallengeView = new PatternChallengeView(getContext());
                patternChallengeView.loadChallenge(challenge);
                patternChallengeView.setProgressListener(challengeCallbacks);
                patternChallengeView.clearPattern();
                return patternChallengeView;
            }
            case PASSWORD -> {
                PasswordChallengeView passwordChallengeView = new PasswordChallengeView(getContext());
                // The password view takes the challenge together with a false flag and gets no
                // separate start call.
                passwordChallengeView.challenge(challenge, false);
                passwordChallengeView.setProgressListener(challengeCallbacks);
                return passwordChallengeView;
            }
            // This type gets the challenge's threshold and no start call.
            case BRIGHT_ENVIRONMENT -> {
                BrightEnvironmentView brightEnvironmentView = new BrightEnvironmentView(getContext());
                brightEnvironmentView.setChallenge(challenge);
                brightEnvironmentView.setProgressListener(challengeCallbacks);
                return brightEnvironmentView;
            }
            case SHAKE -> {
                ShakeChallengeView shakeChallengeView = new ShakeChallengeView(getContext());
                // Shake takes the same false flag as the password view, and reset() runs only
                // after the listener is attached.
                shakeChallengeView.setChallenge(challenge, false);
                shakeChallengeView.setProgressListener(challengeCallbacks);
                shakeChallengeView.reset();
                return shakeChallengeView;
            }
            case BARCODE -> {
                BarcodeDetectionView barcodeDetectionView = new BarcodeDetectionView(getContext());
                // The barcode view needs the lifecycle owner now, while it is being built.
                // bindChallenge supplies the returned view, and ProgressBinder attaches the shared
                // listener when it is invoked with the barcode view.
                LifecycleOwner lifecycleOwner = this.lifecycleOwner;
                if (lifecycleOwner == null) {
                    // Throws, so the null assignment below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                    lifecycleOwner = null;
                }
                return barcodeDetectionView.bindChallenge(challenge, lifecycleOwner, new ProgressBinder(challengeCallbacks));
            }
            case FACE_DETECTION -> {
                // The three detection cases differ only in the setup callback. Detection with the
                // matching type starts only when the callback passed to setOnSuccessfulSetup is
                // invoked with the view.
                DetectionChallengeView view = new DetectionChallengeView(getContext());
                view.setOnSuccessfulSetup(new FaceSetup());
                view.setProgressListener(challengeCallbacks);
                // Called last, once the setup callback and the listener are in place.
                view.refreshPermissionState();
                return view;
            }
            case SMILE_DETECTION -> {
                DetectionChallengeView view = new DetectionChallengeView(getContext());
                view.setOnSuccessfulSetup(new SmileSetup());
                view.setProgressListener(challengeCallbacks);
                view.refreshPermissionState();
                return view;
            }
            case EYES_DETECTION -> {
                DetectionChallengeView view = new DetectionChallengeView(getContext());
                view.setOnSuccessfulSetup(new EyesSetup());
                view.setProgressListener(challengeCallbacks);
                view.refreshPermissionState();
                return view;
            }
            // Any type without a branch here throws NoWhenBranchMatchedException rather than
            // showing nothing.
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    private void configureVertical() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Drops the head challenge and clears every child view but does not show the next one; that
     * happens only through addCurrentChallenge, reachable from outside through
     * addCurrentChallengeOf. Example: with [MATH, SHAKE] the list becomes [SHAKE], the layout is
     * empty, and challengeFinished runs.
     */
    private void removeCompletedChallenge() {
        challenges.remove(0);

        removeAllViews();

        // Checked after the list and the views have changed, so a missing listener throws only
        // once that state is already updated.
        Function0<Unit> challengeFinished = this.challengeFinished;
        if (challengeFinished == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeFinished");
            challengeFinished = null;
        }
        challengeFinished.invoke();
    }

    /**
     * Returns this so that calls can be chained inside the configure function.
     */
    public final AlarmChallengeView setChallengeFinishedListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.challengeFinished = listener;
        return this;
    }

    public final void setChallenges(List<Challenge> challenges) {
        Intrinsics.checkNotNullParameter(challenges, "challenges");
        // The list is kept by reference, so removeCompletedChallenge removes entries from the
        // caller's own list object.
        this.challenges = challenges;
    }

    public final AlarmChallengeView setProgressListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.progressListener = listener;
        return this;
    }

    /**
     * func runs before the first challenge view is built, so every setter it calls, above all
     * setChallenges and setLifecycleOwner, already applies to that first view.
     */
    public final void configure(Function1<? super AlarmChallengeView, Unit> func) {
        Intrinsics.checkNotNullParameter(func, "func");
        func.invoke(this);

        addCurrentChallenge();
    }

    /**
     * Bridges that let AlarmChallengeListener reach this view's private members.
     */
    static void onChallengeCompleted(AlarmChallengeView view) {
        view.removeCompletedChallenge();
    }

    static List<Challenge> getChallenges(AlarmChallengeView view) {
        return view.challenges;
    }

    /**
     * Returns the progress listener, throwing UninitializedPropertyAccessException when none was
     * set.
     */
    static Function1<? super Boolean, Unit> getChallengesFinished(AlarmChallengeView view) {
        Function1<? super Boolean, Unit> listener = view.progressListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressListener");
        }
        return listener;
    }

    static void addCurrentChallengeOf(AlarmChallengeView view) {
        view.addCurrentChallenge();
    }

    public final void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        lifecycleOwner = viewLifecycleOwner;
    }

    // Starts face detection once the detection view has been set up.
    private final class FaceSetup extends Lambda implements Function1 {
        FaceSetup() {
            // Arity 1: the callback receives the DetectionChallengeView.
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            DetectionChallengeView view = (DetectionChallengeView) obj;
            // Read when the callback runs, not when the case was built, so a lifecycle owner set
            // after the view was created is still used.
            LifecycleOwner lifecycleOwner = AlarmChallengeView.this.lifecycleOwner;
            if (lifecycleOwner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                lifecycleOwner = null;
            }
            view.start(ChallengeType.FACE, lifecycleOwner);
            return Unit.INSTANCE;
        }
    }

    // Starts smile detection once the detection view has been set up.
    private final class SmileSetup extends Lambda implements Function1 {
        SmileSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            DetectionChallengeView view = (DetectionChallengeView) obj;
            LifecycleOwner lifecycleOwner = AlarmChallengeView.this.lifecycleOwner;
            if (lifecycleOwner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                lifecycleOwner = null;
            }
            view.start(ChallengeType.SMILE, lifecycleOwner);
            return Unit.INSTANCE;
        }
    }

    // Starts eyes detection once the detection view has been set up.
    private final class EyesSetup extends Lambda implements Function1 {
        EyesSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            DetectionChallengeView view = (DetectionChallengeView) obj;
            LifecycleOwner lifecycleOwner = AlarmChallengeView.this.lifecycleOwner;
            if (lifecycleOwner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
                lifecycleOwner = null;
            }
            view.start(ChallengeType.EYES, lifecycleOwner);
            return Unit.INSTANCE;
        }
    }

}
