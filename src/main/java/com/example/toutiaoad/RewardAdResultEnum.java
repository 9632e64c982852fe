package com.example.toutiaoad;

/**
 * What a reward video came to; Unity receives the name after "RewardAd|".
 */
public enum RewardAdResultEnum {
    /**
     * Renaming a constant changes the text Unity receives after "RewardAd|".
     */
    SHOW,
    CLOSE,
    LOAD_FAILED,
    PLAY_SUCCESS,
    SKIP,
    PLAY_FAILED
}
