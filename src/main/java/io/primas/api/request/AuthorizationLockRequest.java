/*
 * Holds the amount, signature, nonce and session key for an authorization lock call; all four are
 * package-private and set only by the constructor.
 */
package io.primas.api.request;

public class AuthorizationLockRequest {
    String Amount;
    String Signature;
    String Nonce;
    String Sessionkey;

    public AuthorizationLockRequest(String amount, String signature, String nonce, String sessionkey) {
        this.Amount = amount;
        this.Signature = signature;
        this.Nonce = nonce;
        this.Sessionkey = sessionkey;
    }
}
