/*
 * Binds the generic Common type to PositionDescriptionItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class PositionDescriptionJson extends Common<PositionDescriptionItem> {
}
