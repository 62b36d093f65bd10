package com.lanvalix.data.model;

/**
 * The broadcast mode a presenter picked, with its stored code.
 */
public enum LiveMode {
    Unknown(0),
    Video(1),
    Audio(2);

    private final int value;

    LiveMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
