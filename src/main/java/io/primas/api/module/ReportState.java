/*
 * Describes the state of a report on an article: identifiers, a title, a file path, an int
 * creation time and the report text in Chinese, English and Japanese. getStatus turns the int
 * Treadop into a ReportStatus, and getReportContent picks the text for the current language
 * through LocaleUtil.
 */
package io.primas.api.module;

import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

public class ReportState {
  private String Articledna;
  private String Groupdna;
  private String Contentcn;
  private String Contenten;
  private String Contentjp;
  private int Opstatus;
  private String Title;
  /**
   * getStatus hands this raw code to ReportStatus.from, where 0, 1 and 2 map directly and any
   * other value reads as PROCESSING.
   */
  private int Treadop;
  private String Filepath;
  private String UserAddress;
  /**
   * CreatedAt is a plain int, and this class applies no unit or conversion to it.
   */
  private int CreatedAt;

  public int getCreatedAt() {
    return CreatedAt;
  }

  public void setCreatedAt(int CreatedAt) {
    this.CreatedAt = CreatedAt;
  }

  public String getUserAddress() {
    return UserAddress;
  }

  public void setUserAddress(String UserAddress) {
    this.UserAddress = UserAddress;
  }

  public String getArticledna() {
    return Articledna;
  }

  public void setArticledna(String Articledna) {
    this.Articledna = Articledna;
  }

  public String getGroupdna() {
    return Groupdna;
  }

  public void setGroupdna(String Groupdna) {
    this.Groupdna = Groupdna;
  }

  public String getContentcn() {
    return Contentcn;
  }

  public void setContentcn(String Contentcn) {
    this.Contentcn = Contentcn;
  }

  public String getContenten() {
    return Contenten;
  }

  public void setContenten(String Contenten) {
    this.Contenten = Contenten;
  }

  public String getContentjp() {
    return Contentjp;
  }

  public void setContentjp(String Contentjp) {
    this.Contentjp = Contentjp;
  }

  public int getOpstatus() {
    return Opstatus;
  }

  public void setOpstatus(int Opstatus) {
    this.Opstatus = Opstatus;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public int getTreadop() {
    return Treadop;
  }

  public void setTreadop(int Treadop) {
    this.Treadop = Treadop;
  }

  public String getFilepath() {
    return Filepath;
  }

  public void setFilepath(String Filepath) {
    this.Filepath = Filepath;
  }

  /**
   * For example, a Treadop of 2 gives REFUSED and a Treadop of 7 gives PROCESSING.
   */
  public ReportStatus getStatus() {
    return ReportStatus.from(Treadop);
  }

  /**
   * Asks LocaleUtil for the language on each call, so the text follows later locale changes.
   * CHINESE, ENGLISH and JAPANESE each pick their own field, and any other language falls back to
   * Contenten. The result is null if the chosen field was never set.
   */
  public String getReportContent() {

    LanguageType lang = LocaleUtil.getLanguageType();

    switch (lang) {
      case CHINESE:
        return getContentcn();
      case ENGLISH:
        return getContenten();
      case JAPANESE:
        return getContentjp();
      default:
        return getContenten();
    }
  }
}
