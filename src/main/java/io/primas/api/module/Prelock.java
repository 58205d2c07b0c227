/*
 * Holds three int amounts (total, locked and available) and moves them between Android components
 * as a Parcelable rebuilt through CREATOR.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Prelock implements Parcelable {
  /**
   * Nothing in this class checks that locked_amount plus available_amount equals total_amount.
   */
  private int total_amount;
  private int locked_amount;
  private int available_amount;

  public int getTotal_amount() {
    return total_amount;
  }

  public void setTotal_amount(int total_amount) {
    this.total_amount = total_amount;
  }

  public int getLocked_amount() {
    return locked_amount;
  }

  public void setLocked_amount(int locked_amount) {
    this.locked_amount = locked_amount;
  }

  public int getAvailable_amount() {
    return available_amount;
  }

  public void setAvailable_amount(int available_amount) {
    this.available_amount = available_amount;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The amounts are written as total, locked, available. A Parcel holds no field names, so the
   * Parcel constructor must read them in this same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.total_amount);
    dest.writeInt(this.locked_amount);
    dest.writeInt(this.available_amount);
  }

  public Prelock() {
  }

  /**
   * CREATOR.createFromParcel calls this constructor. Reading in any other order than writeToParcel
   * would silently swap the amounts.
   */
  protected Prelock(Parcel in) {
    this.total_amount = in.readInt();
    this.locked_amount = in.readInt();
    this.available_amount = in.readInt();
  }

  public static final Creator<Prelock> CREATOR = new Creator<Prelock>() {
    @Override public Prelock createFromParcel(Parcel source) {
      return new Prelock(source);
    }

    @Override public Prelock[] newArray(int size) {
      return new Prelock[size];
    }
  };
}
