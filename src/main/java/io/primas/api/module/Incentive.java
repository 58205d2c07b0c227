/*
 * Plain data holder for six incentive figures, each kept as a String, with one getter and one
 * setter per field.
 */
package io.primas.api.module;

public class Incentive {

    /* *
     * Originate 原创激励
     * Activity 活跃激励
     * Management 管理激励
     * Admin admin激励
     * Total 激励总计
     * HistoryTotal 历史激励总数
     */

    private String Originate;
    /**
     * Values are stored as given. Nothing here parses them as numbers or checks that Total equals
     * the sum of the parts, so any arithmetic happens in the caller.
     */
    private String Activity;
    private String Management;
    private String Admin;
    private String Total;
    private String HistoryTotal;

    public String getOriginate() {
        return Originate;
    }

    public void setOriginate(String Originate) {
        this.Originate = Originate;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String Activity) {
        this.Activity = Activity;
    }

    public String getManagement() {
        return Management;
    }

    public void setManagement(String Management) {
        this.Management = Management;
    }

    public String getAdmin() {
        return Admin;
    }

    public void setAdmin(String Admin) {
        this.Admin = Admin;
    }

    /**
     * Returns null until setTotal is called.
     */
    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public String getHistoryTotal() {
        return HistoryTotal;
    }

    public void setHistoryTotal(String HistoryTotal) {
        this.HistoryTotal = HistoryTotal;
    }
}
