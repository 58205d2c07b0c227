/*
 * Carries a list of GroupInfo and a long update time, and makes the pair parcelable so it can pass
 * between Android components.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendGroupList implements Parcelable {
  private List<GroupInfo> GroupList;
  private long UpdateTime;

  public List<GroupInfo> getGroupList() {
    return GroupList;
  }

  public void setGroupList(List<GroupInfo> GroupList) {
    this.GroupList = GroupList;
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
   * The list is written first and the time second. The Parcel constructor reads them back in that
   * order, and swapping either side would misread both values.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.GroupList);
    dest.writeLong(this.UpdateTime);
  }

  public RecommendGroupList() {
  }

  protected RecommendGroupList(Parcel in) {
    // Each element is rebuilt with GroupInfo.CREATOR. A list written as null comes back as null,
    // not as an empty list.
    this.GroupList = in.createTypedArrayList(GroupInfo.CREATOR);
    this.UpdateTime = in.readLong();
  }

  public static final Parcelable.Creator<RecommendGroupList> CREATOR =
      new Parcelable.Creator<RecommendGroupList>() {
        @Override public RecommendGroupList createFromParcel(Parcel source) {
          return new RecommendGroupList(source);
        }

        @Override public RecommendGroupList[] newArray(int size) {
          return new RecommendGroupList[size];
        }
      };
}
