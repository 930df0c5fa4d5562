/*
 * Binds Common's data list to CompanyItem records.
 */
package com.cn.galvino.domain;

public class CompanyJson extends Common<CompanyItem> {

}
