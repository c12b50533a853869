// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BinaryCodec implements MessageCodec<ByteBuffer> {
    public static final BinaryCodec INSTANCE = new BinaryCodec();
}
