/*
 * Holds one calendar date: an int type, a date string, and a solar date stored as a year, month
 * and day array.
 */
package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.bean;

public class DateBean {
	private int type;
	private String date;
	private int[] solar;

    public String getDate() {
        return date;
    }

    public int[] getSolar(){
        return solar;
    }

    public int getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Builds a new array on each call, so getSolar returns null until this runs.
     */
    public void setSolar(int year , int month , int day){
        solar = new int[]{year , month , day};
    }

    public void setType(int type) {
        this.type = type;
    }
}
