package com.lanvalix.model.vo.task;

import java.util.List;

/**
 * The rewards of the n-th sign-in day.
 */
public class NDayAwardItem {

    public int day;
    public List<SingleAwardItem> award_items;
}
