/*
 * Holds one page of search results: a total, an offset and the SearchData list. Each is private
 * behind a getter and setter, and the class does not extend Resp.
 */
package io.primas.api.response;

import io.primas.api.module.SearchData;

import java.util.List;

/**
 * 搜索列表
 */
public class GetSearchResponse {
    private int Total;
    private int Offset;
    private List<SearchData> Data;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public List<SearchData> getData() {
        return Data;
    }

    public void setData(List<SearchData> data) {
        this.Data = data;
    }
}
