/*
 * Binds Common's data list to CollectItem2 records.
 */
package com.cn.galvino.domain;

public class CollectItem2Json extends Common<CollectItem2> {

}
