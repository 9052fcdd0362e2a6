/*
 * Turns events from the alarm's list of close challenges into view-model updates or a navigation
 * step. Disable and edit events carry only an id, so both find the challenge by a linear scan of
 * the alarm's close challenges. A reorder hands the new list straight to the view model. The alarm
 * given to the constructor must be the one whose challenges the list shows, or the lookups fail.
 */
package com.mk.awake.alarm;

import androidx.navigation.fragment.FragmentKt;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Challenge;



import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeListener implements challenges.ChallengeListener {
   final Alarm alarm;
   final AlarmFragment fragment;

   ChallengeListener(Alarm alarm, AlarmFragment fragment) {
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public void onChallengeDisabled(String challengeId) {
      Intrinsics.checkNotNullParameter(challengeId, "challengeId");
      AlarmViewModel model = AlarmFragment.accessGetViewModel(this.fragment);
      Iterator<Challenge> iterator = this.alarm.getAuto().getCloseChallenges().iterator();

      Challenge challenge;
      // Stops at the first challenge whose id equals challengeId; an id not in the list throws
      // NoSuchElementException, so an unknown id ends in an exception rather than being ignored.
      do {
         if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }

         challenge = iterator.next();
      } while(!Intrinsics.areEqual(challenge.getId(), challengeId));

      model.removeChallenge(challenge, true);
   }

   @Override
   public void onChallengesReordered(List<Challenge> challenges) {
      Intrinsics.checkNotNullParameter(challenges, "challenges");
      AlarmFragment.accessGetViewModel(this.fragment).updateChallengesOrder(challenges, true);
   }

   @Override
   public void onChallengeEdit(String challengeId) {
      Intrinsics.checkNotNullParameter(challengeId, "challengeId");
      AlarmFragment host = this.fragment;
      Iterator<Challenge> iterator = this.alarm.getAuto().getCloseChallenges().iterator();

      Challenge challenge;
      do {
         if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }

         challenge = iterator.next();
      } while(!Intrinsics.areEqual(challenge.getId(), challengeId));

      Collection<Challenge> closeChallenges = this.alarm.getAuto().getCloseChallenges();
      // Navigation receives the alarm title, true, the matched challenge, and an array copy of all
      // close challenges taken at this moment.
      AlarmFragmentDirections.ActionChallenge directions = AlarmFragmentDirections.actionChallenge(AlarmFragment.accessGetTitle(host), true, challenge, closeChallenges.toArray(new Challenge[0]));
      Intrinsics.checkNotNullExpressionValue(directions, "actionChallenge(\n       \u2026y()\n                    )");
      FragmentKt.findNavController(host).navigate(directions);
   }
}
