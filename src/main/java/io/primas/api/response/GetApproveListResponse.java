package io.primas.api.response;

import io.primas.api.module.ApproveInfo;

import java.util.List;

/**
 * 获取查询信息列表
 */
public class GetApproveListResponse extends Resp<List<ApproveInfo>> {
}
