/*
 * Holds a record with a numeric Type, a timestamp, an amount, a user address, free Content text
 * and a numeric Status, and makes it Parcelable. Three nested enums decode the ints.
 * AuthorizedType decodes Type, while ArticleStatus and GroupOperationStatus are two alternative
 * readings of the same Status int. Each enum's from method switches on the raw value and falls
 * back to UNKNOWN, whose own value is -1, for anything unmapped.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizedInfo implements Parcelable {

    private int Type;
    private int CreatedAt;
    private String Amount;
    private String UserAddress;
    private String Content;
    /**
     * One Status int serves two meanings, and the decoding getters below do not consult Type to
     * choose between them.
     */
    private int Status;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(int CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public AuthorizedType getAuthorizedType() {
        return AuthorizedType.from(getType());
    }

    /**
     * Decodes Status as an article status whatever Type holds. For example, Status 1 gives UNLOCK
     * here but EXIT from getGroupOperationStatus.
     */
    public ArticleStatus getArticleStatus() {
        return ArticleStatus.from(getStatus());
    }

    public GroupOperationStatus getGroupOperationStatus() {
        return GroupOperationStatus.from(getStatus());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.Amount);
        dest.writeString(this.UserAddress);
        dest.writeString(this.Content);
        dest.writeInt(this.Status);
    }

    public AuthorizedInfo() {
    }

    protected AuthorizedInfo(Parcel in) {
        this.Type = in.readInt();
        this.CreatedAt = in.readInt();
        this.Amount = in.readString();
        this.UserAddress = in.readString();
        this.Content = in.readString();
        this.Status = in.readInt();
    }

    public static final Creator<AuthorizedInfo> CREATOR = new Creator<AuthorizedInfo>() {
        @Override
        public AuthorizedInfo createFromParcel(Parcel source) {
            return new AuthorizedInfo(source);
        }

        @Override
        public AuthorizedInfo[] newArray(int size) {
            return new AuthorizedInfo[size];
        }
    };

    /**
     * Codes 0, 1, 3, 4 and 5 are mapped. Code 2 is not, so from(2) returns UNKNOWN, as does any
     * negative or larger code.
     */
    public enum AuthorizedType {
        UNKNOWN(-1),
        AUTHORIZED_RECHARGE(0),
        AUTHORIZED_UNLOCK(1),
        ARTICLE_STATUS(3),
        GROUP_CREATE(4),
        GROUP_OPERATION(5);

        private int mValue;

        AuthorizedType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * getValue followed by from returns the same constant for each member, UNKNOWN included,
         * because -1 falls to the default branch.
         */
        public static AuthorizedType from(int value) {
            switch (value) {
                case 0:
                    return AUTHORIZED_RECHARGE;
                case 1:
                    return AUTHORIZED_UNLOCK;
                case 3:
                    return ARTICLE_STATUS;
                case 4:
                    return GROUP_CREATE;
                case 5:
                    return GROUP_OPERATION;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Covers the same range as GroupOperationStatus, 0 to 2 plus UNKNOWN at -1, so any Status
     * decodes under either enum without error.
     */
    public enum ArticleStatus {
        UNKNOWN(-1),
        PUBLISH(0),
        UNLOCK(1),
        REPORT(2);

        private int mValue;

        ArticleStatus(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static ArticleStatus from(int value) {
            switch (value) {
                case 0:
                    return PUBLISH;
                case 1:
                    return UNLOCK;
                case 2:
                    return REPORT;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum GroupOperationStatus {
        UNKNOWN(-1),
        JOINED(0),
        EXIT(1),
        KICK(2);

        private int mValue;

        GroupOperationStatus(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static GroupOperationStatus from(int value) {
            switch (value) {
                case 0:
                    return JOINED;
                case 1:
                    return EXIT;
                case 2:
                    return KICK;
                default:
                    return UNKNOWN;
            }
        }
    }
}
