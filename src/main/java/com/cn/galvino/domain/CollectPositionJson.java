/*
 * Binds Common's data list to CollectPositionItem records.
 */
package com.cn.galvino.domain;

public class CollectPositionJson extends Common<CollectPositionItem> {

}
