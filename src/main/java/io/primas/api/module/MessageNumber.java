/*
 * Unread counts for seven message and article categories, sent between Android components as a
 * Parcelable. getTotal adds all seven counts; hasMessage and the badge text from getTotalString
 * are both built on that sum. The write and read sequences for the Parcel must stay aligned field
 * for field.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNumber implements Parcelable {

    /**
     * Every count defaults to 0, so a new MessageNumber reports no messages and a badge of "0".
     */
    private int userincomesn;
    private int articlesn;
    private int groupsn;
    private int applysn;
    private int articlelikesn;
    private int articlecommsn;
    private int draftarticlesn;


    public int getUserincomesn() {
        return userincomesn;
    }

    public void setUserincomesn(int userincomesn) {
        this.userincomesn = userincomesn;
    }

    public int getArticlesn() {
        return articlesn;
    }

    public void setArticlesn(int articlesn) {
        this.articlesn = articlesn;
    }

    public int getGroupsn() {
        return groupsn;
    }

    public void setGroupsn(int groupsn) {
        this.groupsn = groupsn;
    }

    public int getApplysn() {
        return applysn;
    }

    public void setApplysn(int applysn) {
        this.applysn = applysn;
    }

    public int getArticlelikesn() {
        return articlelikesn;
    }

    public void setArticlelikesn(int articlelikesn) {
        this.articlelikesn = articlelikesn;
    }

    public int getArticlecommsn() {
        return articlecommsn;
    }

    public void setArticlecommsn(int articlecommsn) {
        this.articlecommsn = articlecommsn;
    }

    public int getDraftarticlesn() {
        return draftarticlesn;
    }

    public void setDraftarticlesn(int draftarticlesn) {
        this.draftarticlesn = draftarticlesn;
    }

    /**
     * Caps the badge text: counts of 60 and 40 add to 100, which shows "99+", while a total of
     * exactly 99 shows "99".
     */
    public String getTotalString () {
        int total = getTotal();
        return total > 99 ? "99+" : String.valueOf(total);
    }

    /**
     * Tests the combined total, not each count, so a negative count could hide positive ones.
     */
    public boolean hasMessage () {
        return getTotal() > 0;
    }

    public int getTotal () {
        // All seven counts are included, draft articles among them, so drafts raise the badge as
        // well.
        return userincomesn + articlesn + groupsn + applysn + articlelikesn + articlecommsn + draftarticlesn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, since all seven values are plain ints
        // and a swap would not be detected.
        dest.writeInt(this.userincomesn);
        dest.writeInt(this.articlesn);
        dest.writeInt(this.groupsn);
        dest.writeInt(this.applysn);
        dest.writeInt(this.articlelikesn);
        dest.writeInt(this.articlecommsn);
        dest.writeInt(this.draftarticlesn);
    }

    public MessageNumber() {
    }

    protected MessageNumber(Parcel in) {
        this.userincomesn = in.readInt();
        this.articlesn = in.readInt();
        this.groupsn = in.readInt();
        this.applysn = in.readInt();
        this.articlelikesn = in.readInt();
        this.articlecommsn = in.readInt();
        this.draftarticlesn = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<MessageNumber> CREATOR = new Creator<MessageNumber>() {
        @Override
        public MessageNumber createFromParcel(Parcel source) {
            return new MessageNumber(source);
        }

        @Override
        public MessageNumber[] newArray(int size) {
            return new MessageNumber[size];
        }
    };
}
