/*
 * Holds three parallel tracks, for user, anchor and wealth. Each track has four ints: the grade,
 * the score so far, and the two scores that bound the current grade. All twelve fields are plain
 * ints with no checks among them, and each starts at 0.
 */
package com.lanvalix.model.vo.user;

/**
 * A user's grades and scores as user, as anchor (host) and as spender (wealth), each with the
 * scores where the current grade starts and the next one begins.
 */
public class UserGradeExtend {
    /**
     * In each track the current grade's start score and the next grade's start score bound the
     * score. Progress into a grade can be read as (score - current) / (next - current). For
     * example, userScore 150 with bounds 100 and 300 gives 50 / 200, which is 25%. When next
     * equals current, such as with all fields still 0, that division has a zero divisor and must
     * be handled by whoever computes it.
     */
    private int userGrade;
    /**
     * Scores are int, so they top out at Integer.MAX_VALUE.
     */
    private int userScore;
    private int currentUserGradeScore;
    private int nextUserGradeScore;
    /**
     * The anchor fields follow the same pattern as the user fields, with their own grade and
     * bounds.
     */
    private int anchorGrade;
    private int anchorScore;
    private int currentAnchorGradeScore;
    private int nextAnchorGradeScore;
    /**
     * The wealth fields follow it too. The three tracks are set independently, so updating one
     * leaves the other two as they were.
     */
    private int wealthGrade;
    private int wealthScore;
    private int currentWealthGradeScore;
    private int nextWealthGradeScore;

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getCurrentUserGradeScore() {
        return currentUserGradeScore;
    }

    public void setCurrentUserGradeScore(int currentUserGradeScore) {
        this.currentUserGradeScore = currentUserGradeScore;
    }

    public int getNextUserGradeScore() {
        return nextUserGradeScore;
    }

    public void setNextUserGradeScore(int nextUserGradeScore) {
        this.nextUserGradeScore = nextUserGradeScore;
    }

    public int getAnchorGrade() {
        return anchorGrade;
    }

    public void setAnchorGrade(int anchorGrade) {
        this.anchorGrade = anchorGrade;
    }

    public int getAnchorScore() {
        return anchorScore;
    }

    public void setAnchorScore(int anchorScore) {
        this.anchorScore = anchorScore;
    }

    public int getCurrentAnchorGradeScore() {
        return currentAnchorGradeScore;
    }

    public void setCurrentAnchorGradeScore(int currentAnchorGradeScore) {
        this.currentAnchorGradeScore = currentAnchorGradeScore;
    }

    public int getNextAnchorGradeScore() {
        return nextAnchorGradeScore;
    }

    public void setNextAnchorGradeScore(int nextAnchorGradeScore) {
        this.nextAnchorGradeScore = nextAnchorGradeScore;
    }

    public int getWealthGrade() {
        return wealthGrade;
    }

    public void setWealthGrade(int wealthGrade) {
        this.wealthGrade = wealthGrade;
    }

    public int getWealthScore() {
        return wealthScore;
    }

    public void setWealthScore(int wealthScore) {
        this.wealthScore = wealthScore;
    }

    public int getCurrentWealthGradeScore() {
        return currentWealthGradeScore;
    }

    public void setCurrentWealthGradeScore(int currentWealthGradeScore) {
        this.currentWealthGradeScore = currentWealthGradeScore;
    }

    public int getNextWealthGradeScore() {
        return nextWealthGradeScore;
    }

    public void setNextWealthGradeScore(int nextWealthGradeScore) {
        this.nextWealthGradeScore = nextWealthGradeScore;
    }
}
