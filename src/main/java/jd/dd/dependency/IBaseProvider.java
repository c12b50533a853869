package jd.dd.dependency;

/**
 * <p>基础信息Provider</p>
 */
public interface IBaseProvider {
}
