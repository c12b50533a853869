package com.branorio.mqtt;

public final class R {

    private R() {

    }
}
