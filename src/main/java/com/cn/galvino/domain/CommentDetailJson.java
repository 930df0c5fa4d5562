/*
 * Binds Common's data list to CommentDetailItem1 entries.
 */
package com.cn.galvino.domain;

public class CommentDetailJson extends Common<CommentDetailItem1> {
}
