/*
 * A Kodein type token that captures ProfileRepository through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.profile.repository.ProfileRepository
import org.kodein.di.TypeReference

class ProfileRepositoryTypeToken : TypeReference<ProfileRepository>()
