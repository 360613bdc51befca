/*
 * A ButtonAction subtype with no members of its own; its parsing, equality and hashing all come
 * from the base.
 */
package com.briribex.one.engine.controls.layout

import org.json.JSONObject
import org.kodein.di.DI

class NoOpAction(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : ButtonAction(json, version, parent, di)
