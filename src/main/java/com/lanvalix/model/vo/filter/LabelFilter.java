package com.lanvalix.model.vo.filter;

import com.lanvalix.model.vo.user.Gendar;

/**
 * What the users-with-a-label list is filtered by.
 */
public class LabelFilter {
    public Gendar gendar;
}
