package com.mk.awake.views.challenges;

/**
 * Progress of one running challenge view: solved, failed, or cancelled because it cannot run
 * (for example a missing camera or stored code).
 */
public interface ProgressListener {
    void onComplete();

    void onFailed();

    void onCancelled();
}
