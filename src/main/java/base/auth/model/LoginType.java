package base.auth.model;

/**
 * The ways a user signs in or verifies an account, with the code the server uses.
 */
public enum LoginType {
    MOBILE(1),
    EMAIL(2),
    Facebook(3),
    Google(4),
    Wechat(5),
    WEIBO(6),
    QQ(7);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
