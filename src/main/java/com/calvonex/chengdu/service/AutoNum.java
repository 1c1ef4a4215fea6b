/*
 * Holds one int, the best-scoring beacon major posted on EventBus.
 */
package com.calvonex.chengdu.service;

public class AutoNum {
    private int num;

    public AutoNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
