package io.primas.api.response;

import io.primas.api.module.CollectionStatus;

/**
 * 收藏状态
 */
public class GetCollectionStatusResponse extends Resp<CollectionStatus> {
}
