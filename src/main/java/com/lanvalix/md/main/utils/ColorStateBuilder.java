/*
 * A fluent builder: addState appends a state set and its colour to two index-aligned lists,
 * setDefaultColor sets the fallback, and build or buildDrawable turn them into a ColorStateList or
 * a StateListDrawable. Both outputs keep the states in the order added and end with an empty state
 * set for the default, because Android picks the first entry whose states all match and an empty
 * set matches anything. buildSelector is a separate static shortcut for a normal/selected pair of
 * drawable resources.
 */
package com.lanvalix.md.main.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds colour state lists (states in the order added, then the default colour) and
 * normal/selected drawable selectors.
 */
public class ColorStateBuilder {

    private final List<int[]> states = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    /**
     * Stays 0, a fully transparent colour, until setDefaultColor is called.
     */
    private int defaultColor;

    public static ColorStateBuilder create() {
        return new ColorStateBuilder();
    }

    /**
     * The state values are attribute ids such as android.R.attr.state_pressed, and a negated id
     * requires that state to be absent; called with no states, the entry matches everything and
     * hides every later entry and the default.
     */
    public ColorStateBuilder addState(int color, int... state) {
        states.add(state);
        colors.add(color);
        return this;
    }

    public ColorStateBuilder setDefaultColor(int color) {
        this.defaultColor = color;
        return this;
    }

    public ColorStateList build() {
        // One slot more than the added states, for the default at the end: with two states added,
        // both arrays have length 3 and the default sits at index 2.
        int[][] allStates = new int[states.size() + 1][];
        int[] allColors = new int[states.size() + 1];
        for (int i = 0; i < states.size(); i++) {
            allStates[i] = states.get(i);
            allColors[i] = colors.get(i);
        }
        allStates[states.size()] = new int[0];
        allColors[states.size()] = defaultColor;
        return new ColorStateList(allStates, allColors);
    }

    /**
     * The same states as a background drawable, one colour each.
     */
    public Drawable buildDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < states.size(); i++) {
            drawable.addState(states.get(i), new ColorDrawable(colors.get(i)));
        }
        // Added last for the same first-match reason as in build.
        drawable.addState(new int[0], new ColorDrawable(defaultColor));
        return drawable;
    }

    /**
     * The first drawable normally, the second when the view is selected.
     */
    public static Drawable buildSelector(int normalRes, int selectedRes) {
        StateListDrawable drawable = new StateListDrawable();
        // Selected must come first; in the reverse order the empty set would match every state and
        // the selected drawable would never show.
        drawable.addState(new int[]{android.R.attr.state_selected}, ResourceUtils.getDrawable(selectedRes));
        drawable.addState(new int[0], ResourceUtils.getDrawable(normalRes));
        return drawable;
    }
}
