/*
 * Binds Resp's type parameter to Domains and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Domains;

public class GetDomainsResponse extends Resp<Domains> {
}
