/*
 * Binds the generic Common type to JobsItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class JobsJson extends Common<JobsItem> {

}
