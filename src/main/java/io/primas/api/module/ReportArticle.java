/*
 * Holds the seven string fields of an article report (Articledna, Useraddress, Textidlist,
 * Textdesc, Imglist, Result and Reason) and makes them parcelable through CREATOR so the report
 * can pass between Android components.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportArticle implements Parcelable {
  private String Articledna;
  private String Useraddress;
  /**
   * Textidlist and Imglist are single strings, not lists, so any splitting or joining of entries
   * is left to callers.
   */
  private String Textidlist;
  private String Textdesc;
  private String Imglist;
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

  public String getTextidlist() {
    return Textidlist;
  }

  public void setTextidlist(String Textidlist) {
    this.Textidlist = Textidlist;
  }

  public String getTextdesc() {
    return Textdesc;
  }

  public void setTextdesc(String Textdesc) {
    this.Textdesc = Textdesc;
  }

  public String getImglist() {
    return Imglist;
  }

  public void setImglist(String Imglist) {
    this.Imglist = Imglist;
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

  @Override public int describeContents() {
    return 0;
  }

  /**
   * All seven fields are written as strings in declaration order. writeString accepts null, so
   * fields that were never set survive the round trip as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.Articledna);
    dest.writeString(this.Useraddress);
    dest.writeString(this.Textidlist);
    dest.writeString(this.Textdesc);
    dest.writeString(this.Imglist);
    dest.writeString(this.Result);
    dest.writeString(this.Reason);
  }

  public ReportArticle() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. A new field must be added at
   * the same position in both methods, or every later field shifts.
   */
  protected ReportArticle(Parcel in) {
    this.Articledna = in.readString();
    this.Useraddress = in.readString();
    this.Textidlist = in.readString();
    this.Textdesc = in.readString();
    this.Imglist = in.readString();
    this.Result = in.readString();
    this.Reason = in.readString();
  }

  /**
   * Android looks up this static CREATOR field to rebuild single ReportArticle instances and
   * arrays of them from a Parcel.
   */
  public static final Parcelable.Creator<ReportArticle> CREATOR =
      new Parcelable.Creator<ReportArticle>() {
        @Override public ReportArticle createFromParcel(Parcel source) {
          return new ReportArticle(source);
        }

        @Override public ReportArticle[] newArray(int size) {
          return new ReportArticle[size];
        }
      };
}
