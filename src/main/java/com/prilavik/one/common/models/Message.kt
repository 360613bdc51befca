package com.prilavik.one.common.models

/**
 * A message handed out by MessageDispatcher. Each kind has its own queue, so the set of kinds is
 * closed.
 */
sealed interface Message
