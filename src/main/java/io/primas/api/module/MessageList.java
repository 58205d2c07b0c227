/*
 * Response container that holds one list for each message category and returns the list matching a
 * given MessageType. Each list field is named after its JSON key, and getMassageList routes by
 * type so callers can work through the common MessageSupport view. Any list can be null if its
 * data was never set.
 */
package io.primas.api.module;

import java.util.List;

public class MessageList {

    private List<NotificationMessage> Groups;
    private List<LikeMessage> ArticleLikeInfos;
    private List<CommentMassage> ArticleCommentInfos;
    private List<EarningsMessage> Userincomes;
    private List<ApproveMessage> Applys;

    public List<NotificationMessage> getGroups() {
        return Groups;
    }

    public void setGroups(List<NotificationMessage> Groups) {
        this.Groups = Groups;
    }

    public List<LikeMessage> getArticleLikeInfos() {
        return ArticleLikeInfos;
    }

    public void setArticleLikeInfos(List<LikeMessage> ArticleLikeInfos) {
        this.ArticleLikeInfos = ArticleLikeInfos;
    }

    public List<CommentMassage> getArticleCommentInfos() {
        return ArticleCommentInfos;
    }

    public void setArticleCommentInfos(List<CommentMassage> ArticleCommentInfos) {
        this.ArticleCommentInfos = ArticleCommentInfos;
    }

    public List<EarningsMessage> getUserincomes() {
        return Userincomes;
    }

    public void setUserincomes(List<EarningsMessage> Userincomes) {
        this.Userincomes = Userincomes;
    }

    public List<ApproveMessage> getApplys() {
        return Applys;
    }

    public void setApplys(List<ApproveMessage> Applys) {
        this.Applys = Applys;
    }

    /**
     * Each of the five enum constants maps to exactly one list, for example LIKE maps to
     * ArticleLikeInfos. The list itself is returned, not a copy, and may be null. A null type
     * throws NullPointerException at the switch, and the default branch returns null.
     */
    public List<? extends MessageSupport> getMassageList(MessageType type) {
        switch (type) {
            case NOTIFICATION:
                return getGroups();
            case LIKE:
                return getArticleLikeInfos();
            case COMMENT:
                return getArticleCommentInfos();
            case EARNINGS:
                return getUserincomes();
            case APPROVE:
                return getApplys();
            default:
                return null;
        }
    }
}
