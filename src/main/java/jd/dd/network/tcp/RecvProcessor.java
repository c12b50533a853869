/*
 * Receives incoming packets by handing them to PacketPipeline, and defines a
 * chain-of-responsibility base class in which each handler either takes a message itself or passes
 * it to its successor.
 */
package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.PacketPipeline;

public class RecvProcessor {
    public void processPacket(BaseMessage packet) {
        PacketPipeline.action(packet);
    }

    public static abstract class IRecvProcesser<T> {
        protected IRecvProcesser successor;

        /**
         * Only the first handler whose accept returns true runs preProcess and then process. If no
         * handler in the chain accepts, the message is dropped.
         */
        public void handleMessage(T message) {
            if (accept(message)) {
                preProcess(message);
                process(message);
            } else if (successor != null) {
                successor.handleMessage(message);
            }
        }

        /**
         * Returns the successor rather than this, so a.setSuccessor(b).setSuccessor(c) builds a
         * chain in one expression.
         */
        public IRecvProcesser setSuccessor(IRecvProcesser successor) {
            this.successor = successor;
            return successor;
        }

        protected void preProcess(T msg) {
        }

        public abstract boolean accept(T msg);

        public abstract void process(T msg);
    }
}
