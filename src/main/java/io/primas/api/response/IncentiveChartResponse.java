/*
 * Holds one incentive chart point: a time stored as a long, and an amount kept as a String rather
 * than a number.
 */
package io.primas.api.response;

public class IncentiveChartResponse {

    private long IncentiveTime;
    private String Amount;

    public long getIncentiveTime() {
        return IncentiveTime;
    }

    public void setIncentiveTime(long incentiveTime) {
        IncentiveTime = incentiveTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
