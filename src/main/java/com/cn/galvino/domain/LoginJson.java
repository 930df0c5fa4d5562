/*
 * Binds the generic Common type to LoginItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class LoginJson extends Common<LoginItem> {

}
