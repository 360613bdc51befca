package com.briribex.one.cheers.dataaccess

import androidx.lifecycle.LiveData
import com.briribex.one.cheers.models.Cheer
import com.briribex.one.cheers.models.CheerChannel
import com.briribex.one.cheers.models.CheerDefinitions
import com.briribex.one.cheers.models.SentCheer
import kotlinx.coroutines.j0

interface CheersRepository {
    /**
     * Each getter delivers its value as LiveData whose payload may be null; the caller passes the
     * scope on every call.
     */
    fun getCheerChannel(scope: j0): LiveData<CheerChannel?>
    fun getLocale(scope: j0): LiveData<String?>
    fun getCheerDefinitions(scope: j0): LiveData<CheerDefinitions?>
    fun getSentCheers(scope: j0): LiveData<List<SentCheer>?>
    /**
     * The outcome of sending is reported as true or false.
     */
    suspend fun sendCheer(cheer: Cheer): Boolean
}
