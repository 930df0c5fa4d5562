/*
 * Binds Common's data list to JobPositionParent groups.
 */
package com.cn.galvino.domain;

public class JobPositionJson extends Common<JobPositionParent> {

}
