package com.cn.galvino.domain;

/**
 * The data list holds TrainItem entries.
 */
public class TrainJson extends Common<TrainItem> {

}
