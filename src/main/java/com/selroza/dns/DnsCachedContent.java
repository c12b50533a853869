/*
 * Holds one cached DNS answer for a domain: the chosen address with its speed-test time, all
 * cached addresses with their times, a strategy string and two counters. The constructor sets
 * every field and the class offers only getters, so values change only through the lists.
 */
package com.selroza.dns;

import java.util.ArrayList;

public class DnsCachedContent {
    String domain;
    String targetIpAddress;
    int targetSpeedTest;
    ArrayList<String> ipAddressCachedList;
    ArrayList<Integer> speedTestList;
    String separateStragy;
    int cachedhitCnt;
    int invalidTimes;

    DnsCachedContent(String domain, String targetIpAddress,int targetSpeedTest,ArrayList<String> ipAddressCachedList,ArrayList<Integer> speedTestList, String separateStragy, int cachedhitCnt , int invalidTimes){
        this.domain=domain;
        this.targetIpAddress=targetIpAddress;
        this.targetSpeedTest=targetSpeedTest;
        // The lists are kept by reference, not copied; getIPAddressList and getSpeedTestList
        // return these same objects, so a caller's changes to them show here.
        this.ipAddressCachedList=ipAddressCachedList;
        this.speedTestList=speedTestList;
        this.separateStragy=separateStragy;
        this.cachedhitCnt=cachedhitCnt;
        this.invalidTimes =invalidTimes;
    }

    public int getCachedhitCnt() {
        return cachedhitCnt;
    }

    public String getDomain() {
        return domain;
    }

    public ArrayList<String> getIPAddressList(){
        return ipAddressCachedList;
    }

    public int getInvalidTimes() {
        return invalidTimes;
    }

    public String getSeparateStragy() {
        return separateStragy;
    }

    public ArrayList<Integer> getSpeedTestList() {
        return speedTestList;
    }

    public String getTargetIpAddress() {
        return targetIpAddress;
    }

    public int getTargetSpeedTest() {
        return targetSpeedTest;
    }
}
