/*
 * Adds an optional chat id, null when absent or JSON null, to the fields ButtonAction reads.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class ChatControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : ButtonAction(json, type, parent, di) {
    val chatId: String?

    init {
        chatId = if(json.isNull("ChatId")) null else
                    json.getString("ChatId")
    }
}
