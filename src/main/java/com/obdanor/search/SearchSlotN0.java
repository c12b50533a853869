package com.obdanor.search;

public final class SearchSlotN0 {

}
