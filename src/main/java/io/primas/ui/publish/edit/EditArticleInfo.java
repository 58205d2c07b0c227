/*
 * Carries an article's title and content between the editor and the preview, and can be written to
 * and read from a Parcel.
 */
package io.primas.ui.publish.edit;

import android.os.Parcel;
import android.os.Parcelable;

public class EditArticleInfo implements Parcelable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public EditArticleInfo() {
    }

    public EditArticleInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * This does the same as the two-argument constructor, and either field may be null.
     */
    public static EditArticleInfo create(String title, String content) {
        return new EditArticleInfo(title, content);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Fields must be read in the order writeToParcel writes them, title then content, and a null
     * string comes back as null.
     */
    protected EditArticleInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<EditArticleInfo> CREATOR = new Parcelable.Creator<EditArticleInfo>() {
        @Override
        public EditArticleInfo createFromParcel(Parcel source) {
            return new EditArticleInfo(source);
        }

        @Override
        public EditArticleInfo[] newArray(int size) {
            return new EditArticleInfo[size];
        }
    };
}
