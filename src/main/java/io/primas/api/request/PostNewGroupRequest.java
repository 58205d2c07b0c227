/*
 * Holds the title, description, user address, language and session key for creating a group.
 */
package io.primas.api.request;

public class PostNewGroupRequest {

    public String Title;
    public String Description;
    public String UserAddress;
    public String lang;
    public String Sessionkey;

    public PostNewGroupRequest(String title, String description, String userAddress, String lang, String Sessionkey) {
        Title = title;
        Description = description;
        UserAddress = userAddress;
        this.lang = lang;
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.Sessionkey = Sessionkey;
    }

    public static PostNewGroupRequest create(String title, String description, String userAddress, String lang, String sessionKey) {
        return new PostNewGroupRequest(title, description, userAddress, lang, sessionKey);

    }

}
