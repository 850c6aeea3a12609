/*
 * Holds an answer's responseState and msg, readable only through getters; nothing here sets them.
 */
package com.obbemex.passByPuYang.bean;

public class GetRedPackBean {
    private String responseState;
    private String msg;

    public String getResponseState() {
        return responseState;
    }

    public String getMsg() {
        return msg;
    }
}
