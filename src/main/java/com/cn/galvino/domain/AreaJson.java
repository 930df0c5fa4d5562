/*
 * Binds Common's data list to AreaItem entries.
 */
package com.cn.galvino.domain;

public class AreaJson extends Common<AreaItem> {

}
