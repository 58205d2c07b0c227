/*
 * Binds Resp's type parameter to Collection and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Collection;

public class GetCollectionResponse extends Resp<Collection> {
}
