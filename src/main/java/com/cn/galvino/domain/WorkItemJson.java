/*
 * Binds the generic Common type to WorkItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class WorkItemJson extends Common<WorkItem> {

}
