/*
 * Relative sync request paths for three card filters, all sharing one page size read from app
 * resources.
 */
package com.prilavik.one.cards.data

import com.prilavik.one.R
import com.prilavik.one.PrilavikOne

/**
 * The value is read when these top-level values are first touched, so PrilavikOne.instance must
 * exist by then.
 */
val syncCount = PrilavikOne.instance.resources.getInteger(R.integer.sync_count)
val tasksSyncUrl = "cards/sync/?count=${syncCount}&filter=tasks"
val myCheersSyncUrl = "cards/sync/?count=${syncCount}&filter=feedtype:mycheers"
val favSyncUrl = "cards/sync/?count=${syncCount}&filter=fav"
