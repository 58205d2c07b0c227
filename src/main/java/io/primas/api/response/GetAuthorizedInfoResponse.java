package io.primas.api.response;

import io.primas.api.module.AuthorizedInfo;

import java.util.List;

/**
 * 获取授权列表
 */
public class GetAuthorizedInfoResponse extends Resp<List<AuthorizedInfo>> {
}
