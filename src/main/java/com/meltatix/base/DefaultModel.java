package com.meltatix.base;

/**
 * The model type of a presenter that makes no requests of its own (its createModel gives none).
 */
public interface DefaultModel extends BaseModel {
}
