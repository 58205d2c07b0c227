/*
 * Response wrapper with a nested DataBean payload, a message, a request id and an int code,
 * exposed through plain getters and setters.
 */
package io.primas.api.module;

public class SecurityVerify {
  private DataBean Data;
  private String Message;
  private String RequestId;
  private int Code;

  public DataBean getData() {
    return Data;
  }

  public void setData(DataBean Data) {
    this.Data = Data;
  }

  public String getMessage() {
    return Message;
  }

  public void setMessage(String Message) {
    this.Message = Message;
  }

  public String getRequestId() {
    return RequestId;
  }

  public void setRequestId(String RequestId) {
    this.RequestId = RequestId;
  }

  public int getCode() {
    return Code;
  }

  public void setCode(int Code) {
    this.Code = Code;
  }

  /**
   * Static nested class, so a DataBean can be built without a SecurityVerify instance. Its one
   * field is the Tags string.
   */
  public static class DataBean {
    private String Tags;

    public String getTags() {
      return Tags;
    }

    public void setTags(String Tags) {
      this.Tags = Tags;
    }
  }
}
