package challenges;

import com.mk.awake.data.models.Challenge;

import java.util.List;

/**
 * Callbacks of the alarm's challenge list (close or snooze challenges): remove one, reorder all,
 * edit one.
 */
public interface ChallengeListener {
    void onChallengeDisabled(String challengeId);

    void onChallengesReordered(List<Challenge> challenges);

    void onChallengeEdit(String challengeId);
}
