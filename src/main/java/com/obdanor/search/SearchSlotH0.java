package com.obdanor.search;

public final class SearchSlotH0 {

}
