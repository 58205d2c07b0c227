/*
 * Describes the report detail of one article: two identifier strings, the int fields Pageid,
 * Treadnum and Treadop, and a list of ArticleTreads. All of it is parcelable, so the object can
 * travel between Android components.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportArticleDetail implements Parcelable {
  private String Articledna;
  private String Opaddress;
  private int Pageid;
  private int Treadnum;
  private int Treadop;
  /**
   * Elements must be Parcelable, because the list is written with writeTypedList and read back
   * with ArticleTreads.CREATOR.
   */
  private List<ArticleTreads> Articletreads;

  public String getArticledna() {
    return Articledna;
  }

  public void setArticledna(String Articledna) {
    this.Articledna = Articledna;
  }

  public String getOpaddress() {
    return Opaddress;
  }

  public void setOpaddress(String Opaddress) {
    this.Opaddress = Opaddress;
  }

  public int getPageid() {
    return Pageid;
  }

  public void setPageid(int Pageid) {
    this.Pageid = Pageid;
  }

  public int getTreadnum() {
    return Treadnum;
  }

  public void setTreadnum(int Treadnum) {
    this.Treadnum = Treadnum;
  }

  public int getTreadop() {
    return Treadop;
  }

  public void setTreadop(int Treadop) {
    this.Treadop = Treadop;
  }

  public List<ArticleTreads> getArticletreads() {
    return Articletreads;
  }

  public void setArticletreads(List<ArticleTreads> Articletreads) {
    this.Articletreads = Articletreads;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the two strings, then the three ints, then the typed list. The Parcel constructor
   * mirrors this order exactly, and any mismatch would shift every later read.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.Articledna);
    dest.writeString(this.Opaddress);
    dest.writeInt(this.Pageid);
    dest.writeInt(this.Treadnum);
    dest.writeInt(this.Treadop);
    dest.writeTypedList(this.Articletreads);
  }

  public ReportArticleDetail() {
  }

  protected ReportArticleDetail(Parcel in) {
    this.Articledna = in.readString();
    this.Opaddress = in.readString();
    this.Pageid = in.readInt();
    this.Treadnum = in.readInt();
    this.Treadop = in.readInt();
    // A list written as null is read back as null, so getArticletreads can return null after a
    // round trip even when the other fields are filled.
    this.Articletreads = in.createTypedArrayList(ArticleTreads.CREATOR);
  }

  public static final Creator<ReportArticleDetail> CREATOR = new Creator<ReportArticleDetail>() {
    @Override public ReportArticleDetail createFromParcel(Parcel source) {
      return new ReportArticleDetail(source);
    }

    @Override public ReportArticleDetail[] newArray(int size) {
      return new ReportArticleDetail[size];
    }
  };
}
