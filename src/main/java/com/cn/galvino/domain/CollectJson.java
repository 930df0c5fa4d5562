package com.cn.galvino.domain;

/**
 * 收藏（岗位）
 */
public class CollectJson extends Common<CollectItem> {

}
