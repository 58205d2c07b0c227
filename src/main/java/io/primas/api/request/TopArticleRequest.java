/*
 * Holds an article DNA, an int status and a session key; all three are set only by the
 * constructor.
 */
package io.primas.api.request;

public class TopArticleRequest {
    String ArticleDNA;
    int Status;
    String sessionKey;

    public TopArticleRequest(String articleDNA, int status, String sessionKey) {
        ArticleDNA = articleDNA;
        Status = status;
        this.sessionKey = sessionKey;
    }
}
