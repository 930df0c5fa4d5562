/*
 * Binds the generic Common type to RecordItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class RecordItemJson extends Common<RecordItem> {

}
