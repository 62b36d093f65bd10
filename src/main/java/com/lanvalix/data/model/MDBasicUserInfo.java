package com.lanvalix.data.model;

/**
 * A user's level and the scores to reach the next one.
 */
public class MDBasicUserInfo {
    public long uid;
    public int grade;
    public int currentScore;
    public int nextScore;
}
