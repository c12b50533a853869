/*
 * Collects the results of a batch of concurrent sub-requests. requestCount counts the pending ones
 * and is decremented under a lock as each finishes, while image URLs and item numbers go into two
 * arrays indexed by each sub-request's slot.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class MultiRequest implements Serializable{
    private int requestCount;
    private String[] imageUrls;
    private String[] itemNums;

    private int length;

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public synchronized void decRequestCount(){
        --requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    /**
     * Call setLength first: each array is created on first add with the current length and never
     * resized. With length 3, index 2 fills the last slot, unfilled slots stay null, and index 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public synchronized void addImageUrl(int index,String imageUrl){
        if(imageUrls == null){
            imageUrls = new String[length];
        }
        imageUrls[index] = imageUrl;
    }
    public synchronized void addItemNums(int index,String itemNum){
        if(itemNums == null){
            itemNums = new String[length];
        }
        itemNums[index] = itemNum;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public String[] getItemNums() {
        return itemNums;
    }
}
