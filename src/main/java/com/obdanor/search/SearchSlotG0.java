package com.obdanor.search;

public final class SearchSlotG0 {

}
