/*
 * Three public amount strings start at "0", so a new instance reads zero instead of null.
 */
package io.primas.api.module;

public class TokenAuthorization {

  public String TotalAmount = "0";
  public String UsedAmount = "0";
  public String AvailableAmount = "0";
}
