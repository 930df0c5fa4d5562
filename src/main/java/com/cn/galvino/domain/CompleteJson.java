/*
 * Binds Common's data list to CompleteItem entries.
 */
package com.cn.galvino.domain;

public class CompleteJson extends Common<CompleteItem> {

}
