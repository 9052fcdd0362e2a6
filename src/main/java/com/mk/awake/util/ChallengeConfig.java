/*
 * Holds app-wide challenge settings as static state. Timeouts in milliseconds, the default
 * difficulty, the MusicSource value and the icon list are fixed at class load. Two challenge lists
 * are returned as the same mutable instances to every caller. The keyword list is replaced
 * asynchronously by loadKeywords, so getKeywords returns the earlier list (initially empty) until
 * that background load finishes. Two helpers turn a VibrationPattern into per-step durations and
 * amplitudes, treating break and zero-length steps alike so that both arrays line up index for
 * index.
 */
package com.mk.awake.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.RingtoneManager;

import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import app.theme.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import model.MusicSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChallengeConfig {
    /**
     * 3 minutes gives 180000 ms. This is set in the declaration, before the static block runs.
     */
    private static final long bannerTimeoutMillis = TimeUnit.MINUTES.toMillis(3L);
    /**
     * getChallenges hands out this same instance, so changes made by any caller are seen by all.
     */
    private static final ArrayList<Challenge> challenges;
    private static final List<Integer> challengeIconRes;
    private static final long challengeTimeoutMillis;
    private static final ArrayList<Challenge> customChallenges;
    private static final Difficulty defaultDifficulty;
    /**
     * Not final: setKeywords swaps the whole reference, including from the IO thread started by
     * loadKeywords.
     */
    private static List<String> keywords;
    private static final long longTimeoutMillis;
    private static final long shortTimeoutMillis;
    private static final MusicSource themeMode;

    static {
        challenges = new ArrayList();
        TimeUnit minutes = TimeUnit.MINUTES;
        // 2 minutes gives 120000 ms, 3 minutes gives 180000 ms, and 30 seconds below gives 30000
        // ms.
        shortTimeoutMillis = minutes.toMillis(2L);
        longTimeoutMillis = minutes.toMillis(3L);
        themeMode = MusicSource.SYSTEM;
        challengeTimeoutMillis = TimeUnit.SECONDS.toMillis(30L);
        defaultDifficulty = Difficulty.NORMAL;
        keywords = new ArrayList();
        customChallenges = new ArrayList();
        // Fifteen drawable ids, kept in this fixed order.
        challengeIconRes = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.ic_challenge_bee), Integer.valueOf(R.drawable.ic_challenge_bee_flower), Integer.valueOf(R.drawable.ic_challenge_clouds), Integer.valueOf(R.drawable.ic_challenge_clouds_variant), Integer.valueOf(R.drawable.ic_challenge_flower_tulip), Integer.valueOf(R.drawable.ic_challenge_forest), Integer.valueOf(R.drawable.ic_challenge_grass), Integer.valueOf(R.drawable.ic_challenge_weed), Integer.valueOf(R.drawable.ic_challenge_landscape), Integer.valueOf(R.drawable.ic_challenge_flower_poppy), Integer.valueOf(R.drawable.ic_challenge_leaf_mapple), Integer.valueOf(R.drawable.ic_challenge_mushroom), Integer.valueOf(R.drawable.ic_challenge_spider), Integer.valueOf(R.drawable.ic_challenge_music_note), Integer.valueOf(R.drawable.ic_challenge_music_note_variant)});
    }

    // Scales every vibration step except breaks and zero-length steps
    public static final long[] scalePattern(final VibrationPattern vibrationPattern, final float factor) {
        Intrinsics.checkNotNullParameter(vibrationPattern, "<this>");
        final long[] pattern = vibrationPattern.getPattern();
        final Collection collection = new ArrayList();
        final int length = pattern.length;
        for (int i = 0; i < length; ++i) {
            long duration = pattern[i];
            // A step equal to getBreakDuration() is left unchanged, so a real vibration step that
            // happens to have the break length also stays unscaled. Example: the pattern {0, 500,
            // 200, 500} with break 200 and factor 1.5 gives {0, 750, 200, 750}.
            if (duration != vibrationPattern.getBreakDuration() && duration != 0L) {
                // The cast truncates toward zero: 333 * 0.5 = 166.5 becomes 166.
                duration = (long) (duration * factor);
            }
            collection.add(duration);
        }
        return CollectionsKt.toLongArray(collection);
    }

    public static final List<Integer> getChallengeIconRes() {
        return ChallengeConfig.challengeIconRes;
    }

    public static final long getBannerTimeoutMillis() {
        return ChallengeConfig.bannerTimeoutMillis;
    }

    public static final ArrayList<Challenge> getCustomChallenges() {
        return ChallengeConfig.customChallenges;
    }

    public static final long getLongTimeoutMillis() {
        return ChallengeConfig.longTimeoutMillis;
    }

    public static final ArrayList<Challenge> getChallenges() {
        return ChallengeConfig.challenges;
    }

    public static final long getShortTimeoutMillis() {
        return ChallengeConfig.shortTimeoutMillis;
    }

    public static final Difficulty getDefaultDifficulty() {
        return ChallengeConfig.defaultDifficulty;
    }

    public static final long getChallengeTimeoutMillis() {
        return ChallengeConfig.challengeTimeoutMillis;
    }

    public static final MusicSource getThemeMode() {
        return ChallengeConfig.themeMode;
    }

    public static final String getDefaultAlarmUri() {
        // Type 4 is RingtoneManager.TYPE_ALARM; the URI is returned in its string form.
        final String string = RingtoneManager.getDefaultUri(4).toString();
        Intrinsics.checkNotNullExpressionValue(string, "getDefaultUri(\n    Ringt\u2026r.TYPE_ALARM\n).toString()");
        return string;
    }

    public static final List<String> getKeywords() {
        return ChallengeConfig.keywords;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public static final void setKeywords(final List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        ChallengeConfig.keywords = list;
    }

    /**
     * Returns at once. The work runs on Dispatchers.IO under GlobalScope, so it is tied to no
     * lifecycle, and callers cannot tell from here when the keywords are ready.
     */
    public static final void loadKeywords(final Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // Reads the keywords in the background and stores them
        final class KeywordLoader extends Lambda implements Function2 {
            KeywordLoader() {
                super(2);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                load((CoroutineScope) scope);
                return Unit.INSTANCE;
            }

            public final void load(CoroutineScope scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$launch");
                // context is captured from loadKeywords; the keywords become the names of the
                // installed packages.
                ChallengeConfig.setKeywords(AndroidUtilsKt.getInstalledPackageNames(context));
            }
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeywordLoader());
    }

    // Uses the given amplitude for every step except breaks and zero-length steps
    public static final int[] buildVibrationAmplitudes(final VibrationPattern vibrationPattern, final int amplitude) {
        Intrinsics.checkNotNullParameter(vibrationPattern, "<this>");
        final long[] pattern = vibrationPattern.getPattern();
        final Collection collection = new ArrayList();
        final int length = pattern.length;
        int i = 0;
        int value;
        while (i < length) {
            final long duration = pattern[i];
            // Break and zero-length steps get amplitude 0, and every other step gets the given
            // amplitude. Example: the pattern {0, 500, 200, 500} with break 200 and amplitude 255
            // gives {0, 255, 0, 255}, the same length as the scalePattern output.
            if (duration == vibrationPattern.getBreakDuration() || duration == 0L) {
                value = 0;
            } else {
                value = amplitude;
            }
            collection.add(value);
            ++i;
        }
        return CollectionsKt.toIntArray(collection);
    }
}
