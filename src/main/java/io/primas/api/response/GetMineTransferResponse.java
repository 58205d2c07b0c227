/*
 * Binds Resp's type parameter to a list of MineTransferApplication, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.MineTransferApplication;

import java.util.List;

public class GetMineTransferResponse extends Resp<List<MineTransferApplication>> {
}
