package com.obdanor.search;

public final class SearchSlotP {

}
