package com.obdanor.search;

public final class SearchSlotK0 {

}
