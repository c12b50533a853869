package com.obdanor.search;

public final class SearchSlotE {

}
