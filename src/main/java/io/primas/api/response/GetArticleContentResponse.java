/*
 * Binds Resp's type parameter to String and declares nothing else.
 */
package io.primas.api.response;

public class GetArticleContentResponse extends Resp<String> {
}
