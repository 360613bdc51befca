/*
 * Holds a card-title control whose title is the literal text {$meta.title} and caches one shared
 * instance.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject
import java.util.Random

class CardTitleControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : BaseControl(json, type, parent, di) {
    val title: String = "{\$meta.title}"
    companion object {
        private var instance: CardTitleControl? = null

        /**
         * The first call builds the control with a random numeric id and type 7. Later calls
         * return that cached object and ignore their DI argument.
         */
        fun obtain(di: DI) = instance ?: CardTitleControl(JSONObject(mapOf(
                "Type" to "CardTitle",
                "Visible" to null,
                "Id" to Random().nextInt().toString()
        )), 7, null, di).apply { instance = this }
    }
}
