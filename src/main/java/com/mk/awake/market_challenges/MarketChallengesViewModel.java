/*
 * Holds the catalogue's selection state: marked types toggled one at a time, plus LiveData for
 * whether anything is marked and for the current marks. selectType emits a single type at once,
 * and confirmMarkedTypes emits the marks. Both go through the challenge-type event, which the
 * fragment turns into its navigation result.
 */
package com.mk.awake.market_challenges;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mk.awake.util.ChallengeType;

import app.theme.LiveDataHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MarketChallengesViewModel extends ViewModel {
    private final LiveDataHolder<List<ChallengeType>> challengeTypeEvent =
            new LiveDataHolder<>();
    private final MutableLiveData<List<ChallengeType>> selectedTypesData =
            new MutableLiveData<List<ChallengeType>>();
    private final MutableLiveData<Boolean> markedFlagData =
            new MutableLiveData<>();
    /**
     * Exposed by getMarkedTypes, which the fragment clears on each setup, and posted by reference
     * as the value of selectedTypesData.
     */
    private final List<ChallengeType> markedTypes = new ArrayList<>();

    public final MutableLiveData<Boolean> getMarkedFlagData() {
        return this.markedFlagData;
    }

    public final MutableLiveData<List<ChallengeType>> getSelectedTypesData() {
        return this.selectedTypesData;
    }

    public final LiveDataHolder<List<ChallengeType>> getChallengeTypeEvent() {
        return this.challengeTypeEvent;
    }

    public final List<ChallengeType> getMarkedTypes() {
        return this.markedTypes;
    }

    /**
     * Toggle: adding a type that is already present removes it. Example: marking A, then B, then A
     * leaves [B] with the flag true.
     */
    public final void toggleMarkedType(ChallengeType markedType) {
        if(markedTypes.contains(markedType)) {
            markedTypes.remove(markedType);
        } else {
            markedTypes.add(markedType);
        }

        // setValue must run on the main thread, so these methods are meant for UI callers.
        markedFlagData.setValue(markedTypes.size() > 0);

        // Posts the same list instance every time, not a copy.
        selectedTypesData.setValue(markedTypes);
    }

    public final void selectType(ChallengeType selectedType) {
        // A one-element list, so picking a single type reports it at once without marking mode.
        challengeTypeEvent.setValue(CollectionsKt.listOf(
                new ChallengeType[]{selectedType}
        ));
    }

    public final void confirmMarkedTypes() {
        challengeTypeEvent.setValue(markedTypes);
        markedTypes.clear();
        // The view model outlives the catalogue: the next one opens out of marking mode.
        markedFlagData.setValue(false);
    }
}
