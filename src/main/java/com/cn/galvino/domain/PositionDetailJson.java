/*
 * Binds the generic Common type to PositionDetailItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class PositionDetailJson extends Common<PositionDetailItem> {

}
