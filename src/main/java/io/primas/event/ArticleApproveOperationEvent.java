/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package io.primas.event;

public class ArticleApproveOperationEvent {
}
