/*
 * Adds an optional card id and target screen to the fields ButtonAction reads; each is null when
 * absent or JSON null.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class CardControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : ButtonAction(json, type, parent, di) {
    internal val cardId: String?
    internal val targetScreen: String?

    init {
        cardId = if(json.isNull("CardId")) null else
                    json.getString("CardId")

        targetScreen = if(json.isNull("TargetScreen")) null else
                        json.getString("TargetScreen")
    }


}
