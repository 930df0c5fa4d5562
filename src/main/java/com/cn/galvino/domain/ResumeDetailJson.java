/*
 * Binds the generic Common type to ResumeDetailItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class ResumeDetailJson extends Common<ResumeDetailItem> {

}
