/*
 * Measures how quickly each tracker address accepts a TCP connection, probing all of them at once,
 * and returns a small set of the fastest reachable ones. connect opens a socket with a 2-second
 * timeout, sends one urgent byte, and returns the elapsed milliseconds, or Integer.MAX_VALUE on
 * failure. getBestResult wraps each TbTracker in a DailingEntry and submits one connect task per
 * entry to the shared thread pool. It then waits on every Future, sorts the entries by time and
 * keeps up to five reachable ones. If at most two are left it returns them all; otherwise it
 * returns two adjacent entries from a random starting point.
 */
package jd.dd.network.dns;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class DailingExecutor {
    public static final String TAG = DailingExecutor.class.getSimpleName();
    /**
     * Upper limit on how many of the fastest reachable addresses are kept for the final random
     * pick.
     */
    private static final int BEST_IP_NUM = 5;
    //返回ip地址的个数
    private static final int RESULT_IP_NUM =2;

    public static class DailingEntry<T> implements Comparable<DailingEntry> {
        /**
         * Starts at Integer.MAX_VALUE, so an entry whose task failed or never set a time sorts
         * last and is filtered out as unreachable.
         */
        public long time = Integer.MAX_VALUE;
        public T base;
        @Override
        public int compareTo(@NonNull DailingEntry p) {
            // Orders entries by ascending time: 120 ms against 300 ms gives -180, so the 120 ms
            // entry sorts first.
            return (int)(this.time - p.time);
        }
        public DailingEntry(T t) {
            this.base = t;
        }
    }

    /**
     * ip-port的连通性测试
     * @return 连通时间, 不连通返回 Integer.MAX_VALUE
     */
    public static long connect(String ip, int port) {
        Socket socket = null;
        long start = 0;
        long end = 0;
        try {
            // A port of 0 is probed as port 80.
            if (port == 0)
                port = 80;
            start = System.currentTimeMillis();
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port),2000);
            // If this write throws, end stays 0 and the timing below turns the result into
            // Integer.MAX_VALUE.
            socket.sendUrgentData(0xFF);
            end = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
             try{
                 if(socket != null && ! socket.isClosed()) {
                     //关闭输入流
                     socket.shutdownInput();
                 }
                 //关闭输出流
                 socket.shutdownOutput();
             } catch (IOException e){
                 e.printStackTrace();
             } finally {
                 try{
                     //关闭socket连接
                     socket.close();
                 } catch (IOException e){
                     e.printStackTrace();
                 }
             }
        }
        // After a failure end is 0, so time is negative; a 0 ms result is also treated as
        // unreachable and mapped to Integer.MAX_VALUE.
        long time = end - start;
        if(time <= 0){
            time = Integer.MAX_VALUE;
        }
        return time;
    }

    /**
     * 获取连通性测试后的最优ip地址列表
     *
     * @param list 待测试的ip列表
     * @return 最优的ip地址列表
     */
    public ArrayList<TbTracker> getBestResult(List<TbTracker> list) {
        // Null or empty input returns null, not an empty list.
        if (list == null || list.isEmpty())
            return null;

        final ArrayList<DailingEntry<TbTracker>> entries = new ArrayList<>();

        for(TbTracker t : list){
            entries.add(new DailingEntry(t));
        }

        LogUtils.d(TAG, "start dailing...");

        int n = entries.size();
        Future[] futures = new Future[n];
        for(int i = 0; i < entries.size(); i++){
            DailingEntry<TbTracker> t = entries.get(i);
            // Each task writes the time into its own entry, so the results can be read from
            // entries once every Future has completed.
            futures[i] = DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Callable<DailingEntry>() {
                @Override
                public DailingEntry call() throws Exception {
                    t.time = connect(t.base.ip, t.base.port);
                    return t;
                }
            });
        }

        for(int i=0;i<n;i++){
            try{
                // Blocks until each probe finishes. Exceptions are swallowed, so a task that
                // failed leaves its entry at Integer.MAX_VALUE.
                futures[i].get();
            }catch (Exception e){
            }
        }

        // Sorts ascending by time, which puts unreachable entries at the end.
        Collections.sort(entries);

        //打印排序的结果
        for(int i = 0; i < entries.size(); i++){
            LogUtils.d(TAG, "==============>>> ip : " + entries.get(i).base.ip + ", ttl : " + entries.get(i).time);
        }

        //保存可连接的ip结果
        ArrayList<TbTracker> bestIp = new ArrayList<>();
        for(int i = 0; i < entries.size(); i++){
            DailingEntry<TbTracker> entry = entries.get(i);
            // Keeps only measured times, stopping once BEST_IP_NUM (5) entries are collected.
            if(entry.time > 0 && entry.time < Integer.MAX_VALUE){
                bestIp.add(entry.base);
            }
            if(bestIp.size() >= BEST_IP_NUM){
                break;
            }
        }

        //判断连通的数量
        if (bestIp.size() <= RESULT_IP_NUM) {
            // With two or fewer reachable addresses the whole list is returned, which may be
            // empty.
            return bestIp;
        }

        //生成随机数
        ArrayList<TbTracker> returnIP = new ArrayList<>();
        Random random = new Random();
        // Example: with 5 entries and i = 4, indices 4 and 0 are returned. The modulo wraps
        // around, and because the size is at least 3 the two entries always differ.
        int i = random.nextInt(bestIp.size());
        returnIP.add(bestIp.get(i));
        returnIP.add(bestIp.get((i+1) % bestIp.size()));

        return returnIP;
    }

}
