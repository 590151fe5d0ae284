package com.braledor.traffic.lib.common.utils;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * Gives the app's one event bus (RxBus's shared Bus).
 */
public class RxBusFactory {

    private RxBusFactory() {
    }

    public static Bus getBus() {
        return RxBus.get();
    }

    public static Bus get() {
        return RxBus.get();
    }
}
