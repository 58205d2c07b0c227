/*
 * Holds the three string values sent to request a session: a text source, a signature over it and
 * the user's address. Each value has a getter and a setter, and the constructor sets all three.
 */
package io.primas.api.request;

public class GetSessionRequest {
    /**
     * Textsource : string
     * Signature : string
     * Useraddress : string
     */

    private String Textsource;
    private String Useraddress;
    private String Signature;

    public String getTextsource() {
        return Textsource;
    }

    public void setTextsource(String textsource) {
        Textsource = textsource;
    }

    public String getUseraddress() {
        return Useraddress;
    }

    public void setUseraddress(String useraddress) {
        Useraddress = useraddress;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    /**
     * The arguments come in the order text source, signature, address, which is not the order of
     * the fields, so callers must not swap the last two.
     */
    public GetSessionRequest(String textsource, String signature, String useraddress) {
        Textsource = textsource;
        Useraddress = useraddress;
        Signature = signature;
    }
}
