/*
 * Event kinds, stored by name as text in event.type.
 */
package com.briribex.one.metrics.store

enum class EventType {
  SCREEN_RENDER,
  CONTROL_RENDER,
  CONTROL_DATA_UPDATE,
  APP_STARTED
}
