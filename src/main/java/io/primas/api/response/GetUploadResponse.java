/*
 * Binds Resp's type parameter to a list of String values, adding nothing.
 */
package io.primas.api.response;

import java.util.List;

public class GetUploadResponse extends Resp<List<String>> {
}
