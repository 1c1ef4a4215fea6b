/*
 * Base for models that fill themselves from a JSON object; each subclass implements parse and may
 * let JSONException propagate to the caller.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:BaseModel封装类
 */
public abstract class BaseModel implements Serializable {
    private static final long serialVersionUID = 2015050101;

    public abstract void parse(JSONObject jsonObject)
            throws JSONException;
}
