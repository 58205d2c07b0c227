/*
 * Groups a RecommendGroupList, a RecommendUserList and a list of Banner in one object without a
 * Resp wrapper. The fields are public and are also reachable through plain getters and setters, so
 * either access path changes the same value.
 */
package io.primas.api.response;

import io.primas.api.module.Banner;
import io.primas.api.module.RecommendGroupList;
import io.primas.api.module.RecommendUserList;

import java.util.List;

/**
 * 发现列表，推荐专题
 */
public class GetDiscoverRecommendResponse {
    public RecommendGroupList Group;
    public RecommendUserList User;
    public List<Banner> Recommend;

    public RecommendUserList getUser() {
        return User;
    }

    public void setUser(RecommendUserList user) {
        this.User = user;
    }

    public RecommendGroupList getGroup() {
        return Group;
    }

    public void setGroup(RecommendGroupList group) {
        this.Group = group;
    }

    public List<Banner> getRecommend() {
        return Recommend;
    }

    public void setRecommend(List<Banner> recommend) {
        this.Recommend = recommend;
    }
}
