package com.obdanor.search;

public final class SearchSlotB0 {

}
