/*
 * Parcelable holder for an amount over a time span given by two long values. writeToParcel writes
 * StartTime, EndTime and Amount in that order, and the protected Parcel constructor reads them
 * back in the same order, so the two must change together.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class IncentiveValue implements Parcelable {

    private long StartTime;
    private long EndTime;
    private String Amount;

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public IncentiveValue() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.StartTime);
        dest.writeLong(this.EndTime);
        dest.writeString(this.Amount);
    }

    /**
     * A null Amount written with writeString comes back as null here.
     */
    protected IncentiveValue(Parcel in) {
        this.StartTime = in.readLong();
        this.EndTime = in.readLong();
        this.Amount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform reads this static field to rebuild IncentiveValue objects. newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<IncentiveValue> CREATOR = new Parcelable.Creator<IncentiveValue>() {
        @Override
        public IncentiveValue createFromParcel(Parcel source) {
            return new IncentiveValue(source);
        }

        @Override
        public IncentiveValue[] newArray(int size) {
            return new IncentiveValue[size];
        }
    };
}
