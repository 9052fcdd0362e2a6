/*
 * Three challenge kinds that FaceAnalyzer branches on when handling faces.
 */
package com.mk.awake.views.challenges;

public enum ChallengeType {
    FACE, SMILE, EYES
}
