/*
 * Cache for the Image table, reusing BaseCache's clear and value encoding.
 */
package com.prilavik.one.location.cache;

public class ImageCache extends BaseCache {

    @Override
    protected String getTableName() {
        return "Image";
    }
}
