/*
 * Holds one page of a user's listed articles with page position and totals; getters and setters
 * store values unchanged.
 */
package io.primas.api.module;

import java.util.List;

public class GraftList {

    private String Useraddress;
    /**
     * Pageid, Totalpage and Totalnum are not checked against each other or against the size of
     * Articles.
     */
    private int Pageid;
    private int Totalpage;
    private int Totalnum;
    /**
     * Elements are GraftsInfo entries; the list is null until set.
     */
    private List<GraftsInfo> Articles;

    public String getUseraddress() {
        return Useraddress;
    }

    public void setUseraddress(String useraddress) {
        Useraddress = useraddress;
    }

    public int getPageid() {
        return Pageid;
    }

    public void setPageid(int Pageid) {
        this.Pageid = Pageid;
    }

    public int getTotalpage() {
        return Totalpage;
    }

    public void setTotalpage(int Totalpage) {
        this.Totalpage = Totalpage;
    }

    public int getTotalnum() {
        return Totalnum;
    }

    public void setTotalnum(int Totalnum) {
        this.Totalnum = Totalnum;
    }

    public List<GraftsInfo> getArticles() {
        return Articles;
    }

    public void setArticles(List<GraftsInfo> Articles) {
        this.Articles = Articles;
    }

}
