/*
 * Holds three amounts, Total, Available and Locked, as Strings; nothing here parses them or checks
 * that Total equals Available plus Locked.
 */
package io.primas.api.module;

public class Earnings {

    private String Total;
    private String Available;
    private String Locked;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String Available) {
        this.Available = Available;
    }

    public String getLocked() {
        return Locked;
    }

    public void setLocked(String Locked) {
        this.Locked = Locked;
    }
}
