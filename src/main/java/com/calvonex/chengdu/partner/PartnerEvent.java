/*
 * Event with an order string; Partner reloads its member list on each one.
 */
package com.calvonex.chengdu.partner;

public class PartnerEvent {
    private String refresh;
    public PartnerEvent(String order){
        refresh=order;
    }
    public String getOrder(){
        return refresh;
    }
}
