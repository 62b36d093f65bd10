package com.lanvalix.model.vo.goods;

/**
 * What a goods item is: its kind (1 a noble title, 2 a decoration such as a ride, 4 and 6 gifts,
 * 5 a usable item) and its code within the kind.
 */
public class GoodsId {

    public int kind;
    public int code;

    public GoodsId(int kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GoodsId && ((GoodsId) o).kind == kind && ((GoodsId) o).code == code;
    }

    @Override
    public int hashCode() {
        return kind * 31 + code;
    }
}
