/*
 * Holds five token figures as strings, each with a plain getter and setter that do no parsing,
 * defaulting or validation, so a field that was never set reads back as null. Because the amounts
 * are strings, any code that adds or compares them has to parse them first.
 */
package io.primas.api.module;

public class TokenInfo {
    private String TotalBalance;
    private String AvailableAmount;
    private String PreAuthorizeAmount;
    private String NodeAmount;
    private String TokenValue;

    public String getTotalBalance() {
        return TotalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        TotalBalance = totalBalance;
    }

    public String getAvailableAmount() {
        return AvailableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        AvailableAmount = availableAmount;
    }

    public String getPreAuthorizeAmount() {
        return PreAuthorizeAmount;
    }

    public void setPreAuthorizeAmount(String preAuthorizeAmount) {
        PreAuthorizeAmount = preAuthorizeAmount;
    }

    public String getNodeAmount() {
        return NodeAmount;
    }

    public void setNodeAmount(String nodeAmount) {
        NodeAmount = nodeAmount;
    }

    public String getTokenValue() {
        return TokenValue;
    }

    public void setTokenValue(String tokenValue) {
        TokenValue = tokenValue;
    }
}
