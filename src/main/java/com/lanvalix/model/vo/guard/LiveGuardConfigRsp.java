package com.lanvalix.model.vo.guard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What guarding a presenter costs: coins by months.
 */
public class LiveGuardConfigRsp {

    public Map<Integer, Long> prices = new LinkedHashMap<>();
}
