/*
 * A Kodein type token that captures ProfileRepositoryImpl through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.profile.repository.ProfileRepositoryImpl
import org.kodein.di.TypeReference

class ProfileRepositoryImplTypeToken : TypeReference<ProfileRepositoryImpl>()
