package com.obdanor.search;

public final class SearchSlotM0 {

}
