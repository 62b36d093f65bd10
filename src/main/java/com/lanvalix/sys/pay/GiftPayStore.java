package com.lanvalix.sys.pay;

import com.lanvalix.model.vo.pay.GiftPayModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Google Play coin packs of the last goods list, kept for the pay screens.
 */
public class GiftPayStore {

    private static volatile List<GiftPayModel> giftPays = Collections.emptyList();

    public static void save(List<GiftPayModel> models) {
        giftPays = Collections.unmodifiableList(new ArrayList<>(models));
    }

    public static List<GiftPayModel> getGiftPays() {
        return giftPays;
    }
}
