/*
 * Names a parameter with its direction and optional mapping.
 */
package com.briribex.one.engine.microapps.appdata

data class AppDataParameter(val name: String, val direction: ParamDirection, val mapping : String?)
