package com.lanvalix.md.base.event;

/**
 * Posted when the filter screen closes. The hot, new and recommended lists are filtered by gender
 * only and reload when it changed; the nearby list reads gender, time and age and reloads when any
 * of them changed.
 */
public class FilterChangedEvent {

    public final int type;
    private boolean genderChanged;
    private boolean filterChanged;

    public FilterChangedEvent(int type) {
        this.type = type;
    }

    public void setGenderChanged(boolean genderChanged) {
        this.genderChanged = genderChanged;
    }

    public void setFilterChanged(boolean filterChanged) {
        this.filterChanged = filterChanged;
    }

    public boolean hasPeopleFilter() {
        return genderChanged;
    }

    public boolean getPeopleFilter() {
        return genderChanged;
    }

    public boolean getNewUserFilter() {
        return genderChanged;
    }

    public boolean getFeatureFilter() {
        return genderChanged;
    }

    public boolean shouldApply() {
        return filterChanged;
    }

    public boolean getFilter() {
        return filterChanged;
    }
}
