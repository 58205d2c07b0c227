/*
 * Carries the article and author identifiers plus optional collection and report states that
 * SharePopupWindow uses for its collect and report actions. Values can be set only through the
 * constructors, since there are no setters, and a null status makes the popup fetch that status
 * from the server.
 */
package io.primas.share;

import io.primas.api.module.CollectionStatus;
import io.primas.api.module.ReportCheck;

public class ActionBean {
    private String articleDna;
    private String authorDna;
    private CollectionStatus collectionStatus;
    private ReportCheck reportCheck;

    public String getArticleDna() {
        return articleDna;
    }

    public String getAuthorDna() {
        return authorDna;
    }

    public CollectionStatus getCollectionStatus() {
        return collectionStatus;
    }

    public ReportCheck getReportCheck() {
        return reportCheck;
    }

    /**
     * Leaves every field null, so the popup treats both statuses as unknown.
     */
    public ActionBean() {
    }

    public ActionBean(String articleDna, String authorDna, CollectionStatus collectionStatus, ReportCheck reportCheck) {
        this.articleDna = articleDna;
        this.authorDna = authorDna;
        this.collectionStatus = collectionStatus;
        this.reportCheck = reportCheck;
    }

    public static ActionBean create(String articleDna, String authorDna, CollectionStatus collectionStatus, ReportCheck reportCheck) {
        return new ActionBean(articleDna, authorDna, collectionStatus, reportCheck);
    }
}
