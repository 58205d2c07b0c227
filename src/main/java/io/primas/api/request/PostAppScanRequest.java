/*
 * Carries a wallet address and a connection uuid; the static create only forwards both to the
 * constructor.
 */
package io.primas.api.request;

public class PostAppScanRequest {

    public String address; // 连接的钱包地址
    public String uuid; // 连接id

    public PostAppScanRequest(String address, String uuid) {
        this.address = address;
        this.uuid = uuid;
    }

    public static PostAppScanRequest create(String address, String uuid) {
        return new PostAppScanRequest(address, uuid);
    }
}
