package com.lanvalix.data.model;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * A user found by a label: the user, the distance and the user's labels.
 */
public class MDLabelUser extends MDExtendUser {

    private List<UserLabel> labels = new ArrayList<>();

    public MDLabelUser(UserInfo userInfo, double distance) {
        super(userInfo, distance);
    }

    public List<UserLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<UserLabel> labels) {
        this.labels = labels == null ? new ArrayList<UserLabel>() : labels;
    }
}
