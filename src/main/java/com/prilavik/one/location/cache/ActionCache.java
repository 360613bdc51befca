/*
 * Cache for the Action table, reusing BaseCache's clear and value encoding.
 */
package com.prilavik.one.location.cache;

public class ActionCache extends BaseCache {

    @Override
    protected String getTableName() {
        return "Action";
    }
}
