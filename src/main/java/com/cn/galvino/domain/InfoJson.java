/*
 * Binds Common's data list to InfoItem records.
 */
package com.cn.galvino.domain;

public class InfoJson extends Common<InfoItem> {

}
