package com.live.million.utils;

/**
 * The user's result in the running million quiz: the status of the last answer (1, 2, 8 or 9 as
 * the server gives it, 7 when the answer failed) and the questions passed.
 */
public class MillionResultStore {

    public static volatile int passedQuestionCount;
    private static volatile int status;

    public static void setStatus(int value) {
        status = value;
    }

    public static int getStatus() {
        return status;
    }
}
