package com.lanvalix.model.vo.thirdpartypay;

/**
 * Which of the sister apps pays: the payment server keeps goods and prices per app.
 */
public enum AppType {
    AppTypeMico(1),
    AppTypeKitty(2),
    AppTypeArabic(3);

    public final int code;

    AppType(int code) {
        this.code = code;
    }
}
