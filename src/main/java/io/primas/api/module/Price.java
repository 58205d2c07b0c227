/*
 * Plain holder for four price values kept as strings, with getters and setters and no parsing,
 * conversion or validation.
 */
package io.primas.api.module;

public class Price {
  /**
   * Callers that need numbers must parse these strings themselves and handle null, because each
   * field stays null until it is set.
   */
  private String PublishPrice;
  private String CreateGroupPrice;
  private String JoinGroupPrice;
  private String BurnPrice;

  public String getPublishPrice() {
    return PublishPrice;
  }

  public void setPublishPrice(String PublishPrice) {
    this.PublishPrice = PublishPrice;
  }

  public String getCreateGroupPrice() {
    return CreateGroupPrice;
  }

  public void setCreateGroupPrice(String CreateGroupPrice) {
    this.CreateGroupPrice = CreateGroupPrice;
  }

  public String getJoinGroupPrice() {
    return JoinGroupPrice;
  }

  public void setJoinGroupPrice(String JoinGroupPrice) {
    this.JoinGroupPrice = JoinGroupPrice;
  }

  public String getBurnPrice() {
    return BurnPrice;
  }

  public void setBurnPrice(String BurnPrice) {
    this.BurnPrice = BurnPrice;
  }
}
