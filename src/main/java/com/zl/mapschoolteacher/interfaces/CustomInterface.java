/*
 * Contract through which an implementer receives a single string value via setData.
 */
package com.zl.mapschoolteacher.interfaces;

public interface CustomInterface {
    public void setData(String data);
}
