/*
 * Binds Resp's type parameter to a list of Group, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.Group;

import java.util.List;

public class GetGroupsResponse extends Resp<List<Group>> {
}
