package com.lanvalix.model.vo.task;

/**
 * Whether the user has signed in today, and the days signed so far.
 */
public class SC2SignUpStatusRsp {

    public int config_version;
    public int has_signup_days;
    public boolean is_signup;
}
