/*
 * Holds a parent Comment and its list of sub-comments, not wrapped in Resp.
 */
package io.primas.api.response;

import io.primas.api.module.Comment;

import java.util.List;

public class GetCommentDetailResponse {
    public List<Comment> Subobjs;
    public Comment Parentobj;
}
