/*
 * Carries a list of RecommendUser from the response package with a long update time, and makes the
 * pair parcelable for passing between Android components.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import io.primas.api.response.RecommendUser;

import java.util.List;

public class RecommendUserList implements Parcelable {
  private List<RecommendUser> UserList;
  private long UpdateTime;

  public List<RecommendUser> getUserList() {
    return UserList;
  }

  public void setUserList(List<RecommendUser> UserList) {
    this.UserList = UserList;
  }

  public long getUpdateTime() {
    return UpdateTime;
  }

  public void setUpdateTime(long UpdateTime) {
    this.UpdateTime = UpdateTime;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The typed list goes first and the time second. The Parcel constructor must read in that same
   * order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.UserList);
    dest.writeLong(this.UpdateTime);
  }

  public RecommendUserList() {
  }

  protected RecommendUserList(Parcel in) {
    // Elements are rebuilt through RecommendUser.CREATOR, so RecommendUser must be Parcelable. A
    // list written as null is read back as null.
    this.UserList = in.createTypedArrayList(RecommendUser.CREATOR);
    this.UpdateTime = in.readLong();
  }

  public static final Creator<RecommendUserList> CREATOR =
      new Creator<RecommendUserList>() {
        @Override public RecommendUserList createFromParcel(Parcel source) {
          return new RecommendUserList(source);
        }

        @Override public RecommendUserList[] newArray(int size) {
          return new RecommendUserList[size];
        }
      };
}
