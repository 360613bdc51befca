/*
 * Declares the cheers data contract: four observable reads, each tied to the caller's coroutine
 * scope, and one suspending send that reports its outcome as a Boolean. Every LiveData value is
 * nullable, so observers must handle an absent value.
 */
package com.briribex.one.cheers.dataaccess

import androidx.lifecycle.LiveData
import com.briribex.one.cheers.models.Cheer
import com.briribex.one.cheers.models.CheerChannel
import com.briribex.one.cheers.models.CheerDefinitions
import com.briribex.one.cheers.models.SentCheer
import kotlinx.coroutines.CoroutineScope

interface CheersRepository {
    fun getCheerChannel(scope: CoroutineScope): LiveData<CheerChannel?>
    fun getLocale(scope: CoroutineScope): LiveData<String?>
    fun getCheerDefinitions(scope: CoroutineScope): LiveData<CheerDefinitions?>
    fun getSentCheers(scope: CoroutineScope): LiveData<List<SentCheer>?>
    suspend fun sendCheer(cheer: Cheer): Boolean
}
