package com.obdanor.search;

public final class SearchSlotJ0 {

}
