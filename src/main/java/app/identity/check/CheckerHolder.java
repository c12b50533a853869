/*
 * Creates one empty-field checker and one field-normalizing checker as ready instances, without
 * linking them into a chain.
 */
package app.identity.check;

/**
 * 数据校验处理链
 */

public class CheckerHolder {
    public EmptyFieldChecker emptyChecker = new EmptyFieldChecker();
    public FieldNormalizeChecker normalizeChecker = new FieldNormalizeChecker();
}
