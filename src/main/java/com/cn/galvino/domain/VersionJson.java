/*
 * Binds the generic Common type to VersionItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class VersionJson extends Common<VersionItem> {

}
