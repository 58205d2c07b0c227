/*
 * Defines the account row that greenDAO persists: an auto-incremented id, an address, keystore
 * text, an optional remark and a creation time in epoch milliseconds.
 */
package io.primas.db.module;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.web3j.crypto.Keys;

@Entity
public class Account {

    /**
     * Stores every field exactly as given, so the address keeps whatever letter casing it is
     * passed.
     */
    public Account(Long id, String address, String keystore, String remark, long createdTime) {
        this.id = id;
        this.address = address;
        this.keystore = keystore;
        this.remark = remark;
        this.createdTime = createdTime;
    }

    /**
     * Normalises the address to web3j's mixed-case checksum form and stamps the current wall-clock
     * time. The id stays null so greenDAO assigns one on insert, and the remark stays null.
     */
    public Account(String address, String keystore) {
        this.address = Keys.toChecksumAddress(address);
        this.keystore = keystore;
        this.createdTime = System.currentTimeMillis();
    }

    /**
     * Leaves createdTime at 0 and every other field null.
     */
    public Account() {}

    /**
     * A null id marks an unsaved row; greenDAO fills it in on insert.
     */
    @Id(autoincrement = true)
    public Long id;

    private String address;

    private String keystore;

    private String remark;

    private long createdTime;

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeystore() {
        return this.keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
