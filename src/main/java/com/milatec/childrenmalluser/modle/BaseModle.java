/*
 * Gives subclasses a protected loading text, empty by default, that toString returns.
 */
package com.milatec.childrenmalluser.modle;

public class BaseModle {

    protected String loading = "";

    @Override
    public String toString() {
        return loading;
    }

}
