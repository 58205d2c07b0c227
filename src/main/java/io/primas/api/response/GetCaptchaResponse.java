/*
 * Binds Resp's type parameter to Captchar and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Captchar;

public class GetCaptchaResponse extends Resp<Captchar> {
}
