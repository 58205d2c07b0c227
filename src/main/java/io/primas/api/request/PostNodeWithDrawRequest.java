/*
 * Holds a signature, a user address, a session key and an amount kept as a string; all four are
 * set only by the constructor.
 */
package io.primas.api.request;

public class PostNodeWithDrawRequest {
    String Signature;
    String Useraddress;
    String Sessionkey;
    String Amount;

    public PostNodeWithDrawRequest(String signature, String useraddress, String sessionkey, String amount) {
        Signature = signature;
        Useraddress = useraddress;
        Sessionkey = sessionkey;
        Amount = amount;
    }
}
