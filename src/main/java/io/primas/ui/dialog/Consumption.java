/*
 * Serializable cost snapshot passed through fragment arguments. It holds a consumption type, the
 * amount currently available and the price, with both values as decimal strings. fromTokenInfo
 * picks the price that matches the type, and isAffordable compares the two values as BigDecimal.
 */
package io.primas.ui.dialog;

import io.primas.api.module.Price;
import io.primas.api.module.TokenInfo;

import java.io.Serializable;
import java.math.BigDecimal;

public class Consumption implements Serializable {
    private String price;       // 消费
    private String amount;      // 现有amount
    private ConsumptionType type;

    public Consumption(ConsumptionType type, String amount, String price) {
        this.price = price;
        this.amount = amount;
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public ConsumptionType getType() {
        return type;
    }

    public static Consumption create(ConsumptionType type, String amount, String price) {
        return new Consumption(type, amount, price);
    }

    /**
     * The available amount always comes from the token info's pre-authorize amount; only the price
     * source varies. AUTHORIZE has no case and yields null.
     */
    public static Consumption fromTokenInfo(ConsumptionType type, TokenInfo tokenInfo, Price price) {
        switch (type) {
            case PUBLISH:
                return new Consumption(type, tokenInfo.getPreAuthorizeAmount(), price.getPublishPrice());
            case CREATE_GROUP:
                return new Consumption(type, tokenInfo.getPreAuthorizeAmount(), price.getCreateGroupPrice());
            case JOIN_GROUP:
                return new Consumption(type, tokenInfo.getPreAuthorizeAmount(), price.getJoinGroupPrice());
            default:
                return null;
        }
    }

    public boolean isAffordable() {
        try {
            // Compared by value, so price "10.5" and amount "10.50" are equal and count as
            // affordable.
            BigDecimal price = new BigDecimal(this.price);
            BigDecimal amount = new BigDecimal(this.amount);
            return price.compareTo(amount) <= 0;
        } catch (Exception e) {
            return false;
        }
    }
}
