package com.jd.taronative.api.interfaces.tnmultilanguage;

/**
 * The host's source of the templates' translations (handed to the basic config).
 */
public interface ITNTransSourceGenerator {
}
