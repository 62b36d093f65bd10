package com.lanvalix.model.vo.filter;

import com.lanvalix.model.vo.user.Gendar;

/**
 * What the nearby list is filtered by.
 */
public class NearbyFilter {
    public Gendar gendar;
    public TimeFilter timeFilter;
    public AgeFilter ageFilter;
}
