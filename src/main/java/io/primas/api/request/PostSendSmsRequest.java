/*
 * Carries the country code, language, phone number, address, session key and auth code for an SMS
 * send; every field is public and set by the single constructor.
 */
package io.primas.api.request;

public class PostSendSmsRequest {

    public String Countrycode; // 国家code
    public String Lang; // 语言类型
    public String Phoneid; // 手机号
    public String Address;
    public String Sessionkey;
    public String Authcode;

    public PostSendSmsRequest(String countrycode, String lang, String phoneid, String address, String sessionkey, String authcode) {
        Countrycode = countrycode;
        Lang = lang;
        Phoneid = phoneid;
        Address = address;
        Sessionkey = sessionkey;
        Authcode = authcode;
    }

}
