package com.lanvalix.model.vo.task;

/**
 * One reward of a sign-in day: how many of which award type.
 */
public class SingleAwardItem {

    public int num;
    public int award_type;
}
