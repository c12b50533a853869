package com.obdanor.search;

public final class SearchSlotD0 {

}
