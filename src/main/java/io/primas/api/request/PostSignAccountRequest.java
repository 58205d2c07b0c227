/*
 * Holds the name, extra data, address, phone number, session key, wallet uuid and signature for
 * account signing, all public strings filled by one constructor with no checks.
 */
package io.primas.api.request;

/**
 * create wallet
 */
public class PostSignAccountRequest {

    public String Name; // useraddress 的别名
    public String Extra;
    public String Address; // 当前用户地址
    public String Phoneid; // 手机号
    public String Sessionkey; // 当前用户sessionkey
    public String Uuid; // 钱包返回的用户id
    public String Signature; //签名

    public PostSignAccountRequest(String name, String extra, String address, String phoneid, String sessionkey, String uuid, String signature) {
        Name = name;
        Extra = extra;
        Address = address;
        Phoneid = phoneid;
        Sessionkey = sessionkey;
        Uuid = uuid;
        Signature = signature;
    }
}
