/*
 * Bare holder of three public String fields, with no accessors or parcelling.
 */
package io.primas.api.module;

public class CheckSessionResponse {

    public String Result;
    public String Useraddress;
    public String Sessionkey;

}
