package com.braledor.traffic.domain.bean.pay.manage;

/**
 * One pay channel of a merchant. state: 0 default, 1 opened, 2 can be opened, 3 can be added, 4 close can be cancelled. type picks the list row kind (0 or other).
 */
public class PayChannel {

    private int id;
    private String name;
    private int state;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
