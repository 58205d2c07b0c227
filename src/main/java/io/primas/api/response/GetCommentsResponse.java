/*
 * Holds a count and a list of Comment objects, not wrapped in Resp.
 */
package io.primas.api.response;

import io.primas.api.module.Comment;

import java.util.List;

public class GetCommentsResponse {
    public int Count;
    public List<Comment> Comments;
}
