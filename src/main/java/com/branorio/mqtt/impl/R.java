package com.branorio.mqtt.impl;

public final class R {

    private R() {

    }
}
