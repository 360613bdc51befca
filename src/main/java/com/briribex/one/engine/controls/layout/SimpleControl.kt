package com.briribex.one.engine.controls.layout

import j.c.a.g_2
import org.json.JSONObject

/**
 * Adds no fields or behaviour to ImageControl; only the type differs.
 */
class SimpleControl(json: JSONObject, version: Int, parent: BaseControl?, di: g_2) : ImageControl(json, version, parent, di)
