package com.melredor.protocolbuf;

/**
 * proto占位类
 */
public final class ProtoPlaceholderA {
}
