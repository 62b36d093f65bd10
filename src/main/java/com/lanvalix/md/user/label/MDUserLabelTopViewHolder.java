package com.lanvalix.md.user.label;

import android.view.View;

/**
 * The first row of the list: the same user row under the list's heading.
 */
public class MDUserLabelTopViewHolder extends MDUserLabelViewHolder {

    public MDUserLabelTopViewHolder(View itemView) {
        super(itemView);
    }
}
