/*
 * Binds Resp's type parameter to a list of Banner, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.Banner;

import java.util.List;

public class GetBannerResponse extends Resp<List<Banner>> {
}
