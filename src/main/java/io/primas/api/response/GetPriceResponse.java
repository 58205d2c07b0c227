/*
 * Binds Resp's type parameter to Price and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Price;

public class GetPriceResponse extends Resp<Price> {
}
