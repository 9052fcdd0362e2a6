package challenges;

/**
 * The fragment component is cast to this type to inject ChallengeTypesFragment.
 */
public interface ChallengesFragmentComponent {
    void inject(ChallengeTypesFragment challengeTypesFragment);
}
