/*
 * Binds the generic Common type to RegisterItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class RegisterJson extends Common<RegisterItem> {

}
