package com.garrilix.common.bean;

/**
 * Gold granted by the server, with its message.
 */
public class GoldBean {
    /**
     * A float, so fractional gold parses; when the field is absent it stays 0.
     */
    private float gold;
    private String msg;

    public float getGold() {
        return gold;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
