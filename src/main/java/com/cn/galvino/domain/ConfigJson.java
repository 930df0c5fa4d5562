/*
 * Binds Common's data list to ConfigItem entries.
 */
package com.cn.galvino.domain;

public class ConfigJson extends Common<ConfigItem> {

}
