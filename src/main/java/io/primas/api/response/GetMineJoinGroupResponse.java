package io.primas.api.response;

import io.primas.api.module.MineJoinGroupApplication;

import java.util.List;

/**
 * 我申请查询加入圈子列表
 */
public class GetMineJoinGroupResponse extends Resp<List<MineJoinGroupApplication>> {
}
