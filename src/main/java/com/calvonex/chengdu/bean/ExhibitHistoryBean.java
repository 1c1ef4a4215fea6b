/*
 * Records one viewed exhibit as two integers, the area (floor) type and the exhibit number.
 */
package com.calvonex.chengdu.bean;

/**
 * 看过的展品(my_looked_map)：展区(楼层)和展品编号
 */
public class ExhibitHistoryBean {
    private int unittype;
    private int autonum;

    public int getUnittype() {
        return unittype;
    }

    public int getAutonum() {
        return autonum;
    }
}
