/*
 * Binds Common's data list to EduItem entries.
 */
package com.cn.galvino.domain;

public class EduJson extends Common<EduItem> {

}
