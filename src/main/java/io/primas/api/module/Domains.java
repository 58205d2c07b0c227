/*
 * Holds per-language server and node addresses and picks the one matching the device language at
 * call time. getBaseNode and getBaseService read LocaleUtil on every call and switch to the
 * Chinese, English or Japanese field, falling back to English for anything else. The object is
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

public class Domains implements Parcelable {

    private String version; // 版本号
    private String zn_service; // 中文服务器
    private String en_service; // 英文服务器
    private String ja_service; // 日文服务器
    private String en_node; // 英文节点
    private String zn_node; // 中文节点
    private String ja_node; // 日文节点
    /**
     * Unlike the node and service fields, node_address has no per-language variant and is not used
     * by the two selectors.
     */
    private String node_address;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getZn_service() {
        return zn_service;
    }

    public void setZn_service(String zn_service) {
        this.zn_service = zn_service;
    }

    public String getEn_service() {
        return en_service;
    }

    public void setEn_service(String en_service) {
        this.en_service = en_service;
    }

    public String getJa_service() {
        return ja_service;
    }

    public void setJa_service(String ja_service) {
        this.ja_service = ja_service;
    }

    public String getEn_node() {
        return en_node;
    }

    public void setEn_node(String en_node) {
        this.en_node = en_node;
    }

    public String getZn_node() {
        return zn_node;
    }

    public void setZn_node(String zn_node) {
        this.zn_node = zn_node;
    }

    public String getJa_node() {
        return ja_node;
    }

    public void setJa_node(String ja_node) {
        this.ja_node = ja_node;
    }

    public String getNode_address() {
        return node_address;
    }

    public void setNode_address(String node_address) {
        this.node_address = node_address;
    }

    /**
     * Not cached: a language change between calls changes the result, e.g. CHINESE yields zn_node
     * and JAPANESE yields ja_node. getLanguageType must not return null, since a switch on a null
     * enum throws NullPointerException.
     */
    public String getBaseNode() {
        LanguageType type = LocaleUtil.getLanguageType();
        switch (type) {
            case CHINESE:
                return getZn_node();
            case ENGLISH:
                return getEn_node();
            case JAPANESE:
                return getJa_node();
            // Any LanguageType other than the three listed falls back to the English node.
            default:
                return getEn_node();
        }
    }

    public String getBaseService() {
        LanguageType type = LocaleUtil.getLanguageType();
        switch (type) {
            case CHINESE:
                return getZn_service();
            case ENGLISH:
                return getEn_service();
            case JAPANESE:
                return getJa_service();
            default:
                return getEn_service();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight strings in a fixed order, with the nodes going en, zn, ja unlike the
        // services. The Parcel constructor reads in exactly this order, so reordering one side
        // alone swaps values between fields.
        dest.writeString(this.version);
        dest.writeString(this.zn_service);
        dest.writeString(this.en_service);
        dest.writeString(this.ja_service);
        dest.writeString(this.en_node);
        dest.writeString(this.zn_node);
        dest.writeString(this.ja_node);
        dest.writeString(this.node_address);
    }

    public Domains() {
    }

    protected Domains(Parcel in) {
        this.version = in.readString();
        this.zn_service = in.readString();
        this.en_service = in.readString();
        this.ja_service = in.readString();
        this.en_node = in.readString();
        this.zn_node = in.readString();
        this.ja_node = in.readString();
        this.node_address = in.readString();
    }

    /**
     * Static CREATOR lets the Parcelable framework rebuild a Domains through the protected Parcel
     * constructor and allocate arrays whose slots start as null.
     */
    public static final Parcelable.Creator<Domains> CREATOR = new Parcelable.Creator<Domains>() {
        @Override
        public Domains createFromParcel(Parcel source) {
            return new Domains(source);
        }

        @Override
        public Domains[] newArray(int size) {
            return new Domains[size];
        }
    };
}
