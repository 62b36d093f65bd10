package com.lanvalix.model.vo.message;

/**
 * Per-conversation settings: whether new messages remind the user.
 */
public class ConvSettings {
    private boolean remind = true;

    public ConvSettings() {
    }

    public ConvSettings(boolean remind) {
        this.remind = remind;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
