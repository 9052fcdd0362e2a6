package com.mk.awake.challenge;

/**
 * ChallengeFragmentBase.inject casts the result of generatedComponent() to this type, so that object must implement
 * it.
 */
public interface ChallengeFragmentInjector {
  void inject(ChallengeFragment challengeFragment);
}
