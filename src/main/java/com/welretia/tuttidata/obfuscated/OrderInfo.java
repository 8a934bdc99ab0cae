/*
 * Holds an order's identifiers, payment channel and amount, and renders each of them as a quoted
 * JSON string.
 */
package com.welretia.tuttidata.obfuscated;

import lombok.Data;

@Data
public class OrderInfo {
    public final String orderId;//订单号
    public final String productId;//产品ID
    public final String payChannel;//支付渠道
    /**
     * The amount is stored as a String, so it is written in quotes and not as a JSON number.
     */
    public final String amount;//订单金额
    @Override
    public String toString() {
        return '{' +
                "\"orderId\":\"" + orderId + '\"' +
                ",\"productId\":\"" + productId + '\"' +
                ",\"payChannel\":\"" + payChannel + '\"' +
                ",\"amount\":\"" + amount + '\"' +
                '}';
    }
}
