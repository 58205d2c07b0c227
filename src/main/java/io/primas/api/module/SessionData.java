/*
 * Plain holder for six session strings: Useraddress, Textsource, Signature, Sessionkey, Result and
 * Reason, each with a getter and a setter.
 */
package io.primas.api.module;

public class SessionData {
  private String Useraddress;
  private String Textsource;
  /**
   * Signature and Sessionkey are stored exactly as given, and this class neither creates nor
   * checks them.
   */
  private String Signature;
  private String Sessionkey;
  /**
   * Result and Reason are free-form strings, and this class has no method that interprets them.
   */
  private String Result;
  private String Reason;

  public String getUseraddress() {
    return Useraddress;
  }

  public void setUseraddress(String Useraddress) {
    this.Useraddress = Useraddress;
  }

  public String getTextsource() {
    return Textsource;
  }

  public void setTextsource(String Textsource) {
    this.Textsource = Textsource;
  }

  public String getSignature() {
    return Signature;
  }

  public void setSignature(String Signature) {
    this.Signature = Signature;
  }

  public String getSessionkey() {
    return Sessionkey;
  }

  public void setSessionkey(String Sessionkey) {
    this.Sessionkey = Sessionkey;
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
}
