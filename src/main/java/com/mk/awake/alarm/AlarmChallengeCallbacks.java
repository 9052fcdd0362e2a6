/*
 * Relays events from the challenge list to the alarm screen. Disabling a challenge removes the
 * matching snooze challenge through the view model. Reordering passes the new list straight to the
 * view model. Editing navigates to the challenge screen. Disable and edit both find the challenge
 * by id in the captured alarm's snooze challenges and act on the first match.
 */
package com.mk.awake.alarm;

import challenges.ChallengeListener;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Challenge;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmChallengeCallbacks implements ChallengeListener {

	final Alarm alarm;
	final AlarmFragment fragment;

	AlarmChallengeCallbacks(Alarm alarm, AlarmFragment fragment) {
		this.alarm = alarm;
		this.fragment = fragment;
	}

	@Override
	public void onChallengeDisabled(String challengeId) {
		Intrinsics.checkNotNullParameter(challengeId, "challengeId");
		AlarmViewModel viewModelOf = AlarmFragment.accessGetViewModel(fragment);
		// Linear search for the first challenge with this id. If none matches, a
		// NoSuchElementException ends the call and nothing is removed.
		Iterator<Challenge> it = alarm.getAuto().getSnoozeChallenges().iterator();
		while (true) {
			if (!it.hasNext()) {
				throw new NoSuchElementException("Collection contains no element matching the predicate.");
			}
			Challenge next = it.next();
			if (Intrinsics.areEqual(next.getId(), challengeId)) {
				viewModelOf.removeChallenge(next, false);
				return;
			}
		}
	}

	@Override
	public void onChallengesReordered(List<Challenge> challenges) {
		Intrinsics.checkNotNullParameter(challenges, "challenges");
		AlarmViewModel viewModel = AlarmFragment.accessGetViewModel(fragment);
		viewModel.updateChallengesOrder(challenges, false);
	}

	@Override
	public void onChallengeEdit(String challengeId) {
		AlarmFragmentDirections.ActionChallenge action;

		Intrinsics.checkNotNullParameter(challengeId, "challengeId");
		// Uses the same lookup as onChallengeDisabled. An unknown id throws before any navigation
		// happens.
		Iterator<Challenge> it = alarm.getAuto().getSnoozeChallenges().iterator();
		while (true) {
			if (!it.hasNext()) {
				throw new NoSuchElementException("Collection contains no element matching the predicate.");
			}
			Challenge next = it.next();
			if (Intrinsics.areEqual(next.getId(), challengeId)) {
				// The destination receives both the chosen challenge and an array copy of the
				// alarm's full snooze challenge list.
				action = AlarmFragmentDirections.actionChallenge(
						AlarmFragment.accessGetTitle(fragment), false, next,
						alarm.getAuto().getSnoozeChallenges().toArray(new Challenge[0]));
				Intrinsics.checkNotNullExpressionValue(action, "actionChallenge(\n       \u2026y()\n                    )");
				NavHostFragment.findNavController(fragment).navigate(action);
				return;
			}
		}
	}
}
