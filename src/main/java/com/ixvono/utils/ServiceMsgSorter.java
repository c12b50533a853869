package com.ixvono.utils;

import com.ixvono.constant.ServiceMsgContent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 服务号聊天消息的排序
 */
public class ServiceMsgSorter {

    /**
     * 公众号消息排序，根据id和msgTimeLong的值，id值大的排在后面，如果有id值为0或者小于0，就按照msgTimeLong由小--->大排列
     */
    public static void sortMessages(List<ServiceMsgContent> msgContentList) {

        //根据消息的id来排序，如果服务端没有下发消息的id，就按照服务端消息下发时间来排序
        Collections.sort(msgContentList, new ServiceMsgComparator());
    }

    /**
     * Sorts ascending by id when both ids are positive. Messages with a positive id come before
     * those without one, and messages without an id are sorted by msgTimeLong.
     */
    public static class ServiceMsgComparator implements Comparator<ServiceMsgContent> {
        @Override
        public int compare(ServiceMsgContent o1, ServiceMsgContent o2) {

            if (o1.id > 0 && o2.id > 0) {
                if (o1.id > o2.id) {
                    return 1;
                } else if (o1.id < o2.id) {
                    return -1;
                } else {
                    return 0;
                }

            } else if ((o1.id > 0) != (o2.id > 0)) {
                return o1.id > 0 ? -1 : 1;
            } else if (o1.msgTimeLong > o2.msgTimeLong) {
                return 1;
            } else if (o1.msgTimeLong < o2.msgTimeLong) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
