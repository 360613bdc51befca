/*
 * Exposes an optional text label that implementers may leave null.
 */
package com.briribex.one.common.labels

interface Labeled {
    val label: String?
}
