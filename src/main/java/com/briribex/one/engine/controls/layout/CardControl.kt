package com.briribex.one.engine.controls.layout

import j.c.a.g_2
import org.json.JSONObject

/**
 * cardId and targetScreen are not compared here. Equality comes only from ButtonAction.
 */
class CardControl(json: JSONObject, type: Int, parent: BaseControl?, di: g_2) : ButtonAction(json, type, parent, di) {
    internal val cardId: String?
    internal val targetScreen: String?

    init {
        cardId = if(json.isNull("CardId")) null else
                    json.getString("CardId")

        targetScreen = if(json.isNull("TargetScreen")) null else
                        json.getString("TargetScreen")
    }


}
