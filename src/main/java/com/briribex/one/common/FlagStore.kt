/*
 * Declares one readable and writable Boolean visibility flag.
 */
package com.briribex.one.common

interface FlagStore {
    var isVisible: Boolean
}
