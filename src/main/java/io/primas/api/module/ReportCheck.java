/*
 * Holds the outcome of a report check as article, user, result and reason strings, and tells
 * whether that check failed.
 */
package io.primas.api.module;

import io.primas.util.StringUtil;

public class ReportCheck {
  private String Articledna;
  private String Useraddress;
  private String Result;
  private String Reason;

  public String getArticledna() {
    return Articledna;
  }

  public void setArticledna(String Articledna) {
    this.Articledna = Articledna;
  }

  public String getUseraddress() {
    return Useraddress;
  }

  public void setUseraddress(String Useraddress) {
    this.Useraddress = Useraddress;
  }

  public String getResult() {
    return Result;
  }

  public void setResult(String Result) {
    this.Result = Result;
  }

  public String getReason() {
    return Reason;
  }

  public void setReason(String Reason) {
    this.Reason = Reason;
  }

  /**
   * Returns true only when Result is exactly the lowercase string "fail". A null, blank, "FAIL" or
   * any other value gives false.
   */
  public boolean cheack() {
    return StringUtil.isNotBlank(Result) && "fail".equals(Result);
  }
}
