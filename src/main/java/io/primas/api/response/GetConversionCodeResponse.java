/*
 * Binds Resp's type parameter to ConversionCode and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.ConversionCode;

public class GetConversionCodeResponse extends Resp<ConversionCode> {
}
