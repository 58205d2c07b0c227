/*
 * Holds a paged list query keyed by user address and session key, with a page id, a page size and
 * a device type.
 */
package io.primas.api.request;

public class GetGraftListRequest {

    private String Useraddress;
    private int pageid;
    private int pagesize;
    private int Devicetype;
    private String Sessionkey;

    public GetGraftListRequest(String useraddress, int pageid, int pagesize, int devicetype, String sessionkey) {
        Useraddress = useraddress;
        this.pageid = pageid;
        this.pagesize = pagesize;
        Devicetype = devicetype;
        Sessionkey = sessionkey;
    }

    /**
     * Always passes 1 as the device type, so callers supply only the paging values and the
     * identity.
     */
    public static GetGraftListRequest create(String useraddress, int pageid, int pagesize, String sessionkey) {
        return new GetGraftListRequest(useraddress, pageid, pagesize, 1, sessionkey);
    }
}
