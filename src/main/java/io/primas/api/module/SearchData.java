/*
 * Represents one search result: generic fields such as DataType, Address, Name, Title, Description
 * and DNA, plus counts, a Highlight list, a Group list, an embedded Article and SmallImgs. It
 * implements ArticleSupport, so list code can treat it like an article. getArticleType counts the
 * images in SmallImgs and, when there is exactly one, checks the Atype of the embedded Article.
 * getSupportArticle, getArticleImages and getGroupInfos simply return Article, SmallImgs and
 * Group. The whole object, including the nested Group list and Article, is parcelable.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchData implements Parcelable, ArticleSupport {
  private String DataType;
  private long CreatedAt;
  private String Address;
  private String Name;
  private String FilePath;
  /**
   * Highlight is a plain list of strings, parcelled with writeStringList and read back with
   * createStringArrayList.
   */
  private List<String> Highlight;
  private String UserAddress;
  private String Title;
  private String Description;
  private String DNA;
  private int MemberCount;
  private int ArticleCount;

  public String getDataType() {
    return DataType;
  }

  public void setDataType(String DataType) {
    this.DataType = DataType;
  }

  public long getCreatedAt() {
    return CreatedAt;
  }

  public void setCreatedAt(long CreatedAt) {
    this.CreatedAt = CreatedAt;
  }

  public String getAddress() {
    return Address;
  }

  public void setAddress(String Address) {
    this.Address = Address;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public String getFilePath() {
    return FilePath;
  }

  public void setFilePath(String FilePath) {
    this.FilePath = FilePath;
  }

  public List<String> getHighlight() {
    return Highlight;
  }

  public void setHighlight(List<String> Highlight) {
    this.Highlight = Highlight;
  }

  public String getUserAddress() {
    return UserAddress;
  }

  public void setUserAddress(String UserAddress) {
    this.UserAddress = UserAddress;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public String getDescription() {
    return Description;
  }

  public void setDescription(String Description) {
    this.Description = Description;
  }

  public String getDNA() {
    return DNA;
  }

  public void setDNA(String DNA) {
    this.DNA = DNA;
  }

  public int getMemberCount() {
    return MemberCount;
  }

  public void setMemberCount(int MemberCount) {
    this.MemberCount = MemberCount;
  }

  public int getArticleCount() {
    return ArticleCount;
  }

  public void setArticleCount(int ArticleCount) {
    this.ArticleCount = ArticleCount;
  }

  public int getGroupCount() {
    return GroupCount;
  }

  public void setGroupCount(int GroupCount) {
    this.GroupCount = GroupCount;
  }

  public List<Group> getGroup() {
    return Group;
  }

  public void setGroup(List<Group> Group) {
    this.Group = Group;
  }

  public Article getArticle() {
    return Article;
  }

  public void setArticle(Article Article) {
    this.Article = Article;
  }

  public List<String> getSmallImgs() {
    return SmallImgs;
  }

  public void setSmallImgs(List<String> SmallImgs) {
    this.SmallImgs = SmallImgs;
  }

  /**
   * These four fields are declared after their accessors but are part of the parcelled state.
   * writeToParcel writes them after ArticleCount.
   */
  private int GroupCount;
  private List<Group> Group;
  private Article Article;
  private List<String> SmallImgs;

  /**
   * Chooses the layout by image count. Null or empty gives PURELY, three or more gives TILE, and
   * exactly two also falls to PURELY. Exactly one gives COVER when the Atype of the Article is 2
   * and BRIEF otherwise. For example, 4 images give TILE and 1 image with Atype 2 gives COVER.
   */
  @Override public ArticleType getArticleType() {
    List<String> imgs = getArticleImages();
    if (imgs == null || imgs.size() == 0) {
      return ArticleType.PURELY;
    }
    if (imgs.size() >= 3) {
      return ArticleType.TILE;
    } else if (imgs.size() == 1) {
      // Reached only with one image. getSupportArticle returns the Article field as it is, so this
      // path needs Article to be set whenever SmallImgs has exactly one entry.
      if (getSupportArticle().getAtype() == 2) {
        return ArticleType.COVER;
      }
      return ArticleType.BRIEF;
    } else {
      return ArticleType.PURELY;
    }
  }

  @Override public Article getSupportArticle() {
    return getArticle();
  }

  @Override public List<String> getArticleImages() {
    return getSmallImgs();
  }

  @Override public List<Group> getGroupInfos() {
    return getGroup();
  }

  @Override public int describeContents() {
    return 0;
  }

  public SearchData() {
  }

  /**
   * Writes sixteen fields in a fixed order: the strings, numbers and Highlight first, then
   * GroupCount, the Group list, the Article and SmallImgs. The Parcel constructor must read them
   * in exactly this order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.DataType);
    dest.writeLong(this.CreatedAt);
    dest.writeString(this.Address);
    dest.writeString(this.Name);
    dest.writeString(this.FilePath);
    dest.writeStringList(this.Highlight);
    dest.writeString(this.UserAddress);
    dest.writeString(this.Title);
    dest.writeString(this.Description);
    dest.writeString(this.DNA);
    dest.writeInt(this.MemberCount);
    dest.writeInt(this.ArticleCount);
    dest.writeInt(this.GroupCount);
    dest.writeTypedList(this.Group);
    // writeParcelable stores the class name of the Article along with its data, so readParcelable
    // can rebuild it and can also restore a null Article.
    dest.writeParcelable(this.Article, flags);
    dest.writeStringList(this.SmallImgs);
  }

  protected SearchData(Parcel in) {
    this.DataType = in.readString();
    this.CreatedAt = in.readLong();
    this.Address = in.readString();
    this.Name = in.readString();
    this.FilePath = in.readString();
    this.Highlight = in.createStringArrayList();
    this.UserAddress = in.readString();
    this.Title = in.readString();
    this.Description = in.readString();
    this.DNA = in.readString();
    this.MemberCount = in.readInt();
    this.ArticleCount = in.readInt();
    this.GroupCount = in.readInt();
    // The class is named in full here because the field Group would otherwise shadow the simple
    // name Group inside this class.
    this.Group = in.createTypedArrayList(io.primas.api.module.Group.CREATOR);
    // The class loader of Article lets readParcelable find the class named in the Parcel. The full
    // name avoids the field called Article.
    this.Article = in.readParcelable(io.primas.api.module.Article.class.getClassLoader());
    this.SmallImgs = in.createStringArrayList();
  }

  public static final Parcelable.Creator<SearchData> CREATOR = new Parcelable.Creator<SearchData>() {
    @Override public SearchData createFromParcel(Parcel source) {
      return new SearchData(source);
    }

    @Override public SearchData[] newArray(int size) {
      return new SearchData[size];
    }
  };
}
