/*
 * Describes one report category with its id, ordering and Isdel ints, two int timestamps and its
 * text in three languages. getReportContent returns the text that fits the current language.
 */
package io.primas.api.module;

import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

public class ReportType {
  private int Id;
  private int CreatedAt;
  private int UpdateAt;
  private String ContentCn;
  private String ContentEn;
  private String ContentJp;
  /**
   * Orderid and Isdel are stored exactly as given, and nothing in this class sorts or filters on
   * them.
   */
  private int Orderid;
  private int Isdel;

  public int getId() {
    return Id;
  }

  public void setId(int Id) {
    this.Id = Id;
  }

  public int getCreatedAt() {
    return CreatedAt;
  }

  public void setCreatedAt(int CreatedAt) {
    this.CreatedAt = CreatedAt;
  }

  public int getUpdateAt() {
    return UpdateAt;
  }

  public void setUpdateAt(int UpdateAt) {
    this.UpdateAt = UpdateAt;
  }

  public String getContentCn() {
    return ContentCn;
  }

  public void setContentCn(String ContentCn) {
    this.ContentCn = ContentCn;
  }

  public String getContentEn() {
    return ContentEn;
  }

  public void setContentEn(String ContentEn) {
    this.ContentEn = ContentEn;
  }

  public String getContentJp() {
    return ContentJp;
  }

  public void setContentJp(String ContentJp) {
    this.ContentJp = ContentJp;
  }

  public int getOrderid() {
    return Orderid;
  }

  public void setOrderid(int Orderid) {
    this.Orderid = Orderid;
  }

  public int getIsdel() {
    return Isdel;
  }

  public void setIsdel(int Isdel) {
    this.Isdel = Isdel;
  }

  /**
   * On every call this picks ContentCn, ContentEn or ContentJp from LocaleUtil.getLanguageType.
   * Any language type other than those three falls back to ContentEn. The returned text is null if
   * the chosen field was never set.
   */
  public String getReportContent() {

    LanguageType lang = LocaleUtil.getLanguageType();

    switch (lang) {
      case CHINESE:
        return getContentCn();
      case ENGLISH:
        return getContentEn();
      case JAPANESE:
        return getContentJp();
      default:
        return getContentEn();
    }
  }
}
