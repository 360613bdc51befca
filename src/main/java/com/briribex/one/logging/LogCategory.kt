/*
 * Four fixed categories; tags keep each name's exact case, such as MicroApps.
 */
package com.briribex.one.logging

/**
 * The area a log message comes from; its name is the message's tag.
 */
enum class LogCategory {
    UI, MicroApps, PARSING, GENERAL
}
