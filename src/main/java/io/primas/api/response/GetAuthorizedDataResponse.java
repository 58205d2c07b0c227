/*
 * Binds Resp's type parameter to a list of AuthorizedData, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.AuthorizedData;

import java.util.List;

public class GetAuthorizedDataResponse extends Resp<List<AuthorizedData>> {
}
