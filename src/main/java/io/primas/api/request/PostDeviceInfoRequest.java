/*
 * Holds device and app details together with an address, a uuid and a session key, all as strings.
 * The fields are package-private, have no getters and are set only by the constructor.
 */
package io.primas.api.request;

public class PostDeviceInfoRequest {

    String Address;
    String Device;
    String Devicetype;
    String Devicename;
    String Appver;
    String Systemver;
    String Uuid;
    String Sessionkey;

    public PostDeviceInfoRequest(String address, String device, String devicetype, String devicename, String appver, String systemver, String uuid, String sessionkey) {
        Address = address;
        Device = device;
        Devicetype = devicetype;
        Devicename = devicename;
        Appver = appver;
        Systemver = systemver;
        Uuid = uuid;
        Sessionkey = sessionkey;
    }
}
