package com.lanvalix.model.vo.task;

/**
 * The answer to a sign-in: the signed days, today included.
 */
public class SC2SSignUpRsp {

    public int days;
}
