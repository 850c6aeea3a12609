/*
 * Three setup hooks with no arguments; the interface imposes no order of calls.
 */
package com.obbemex.passByPuYang.utils;

public interface BaseInteface {
    void initViews();

    void initDatas();

    void initViewOper();
}
