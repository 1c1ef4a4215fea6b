/*
 * Names one exhibit resource by its file number, together with an md5 string that comes with it.
 */
package com.calvonex.chengdu.bean;

/**
 * 需要更新的展品资源(chick_resource 的 resource_list 元素)
 */
public class UpdateResListBean {
    private String fileno;
    private String md5;

    public String getFileno() {
        return fileno;
    }

    public String getMd5() {
        return md5;
    }
}
