/*
 * Carries a new name with extra data, an address, a session key and a signature; all five are
 * public and filled by the constructor.
 */
package io.primas.api.request;

public class UpdateUserNameRequest {
    public String Name;
    public String Extra;
    public String Address;
    public String Sessionkey;
    public String Signature;

    public UpdateUserNameRequest(String name, String extra, String address, String sessionkey, String signature) {
        Name = name;
        Extra = extra;
        Address = address;
        Sessionkey = sessionkey;
        Signature = signature;
    }
}
