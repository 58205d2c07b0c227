/*
 * Pairs a user address with a session key; both fields are public and are also set by the
 * constructor.
 */
package io.primas.api.request;

public class CheckUserSessionKeyRequest {
    public String Useraddress;
    public String Sessionkey;

    public CheckUserSessionKeyRequest(String useraddress, String sessionkey) {
        Useraddress = useraddress;
        Sessionkey = sessionkey;
    }
}
