package com.obdanor.search;

public final class SearchSlotA0 {

}
