/*
 * Adds nothing to ImageControl and only gives it a separate type.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class SimpleControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : ImageControl(json, version, parent, di)
