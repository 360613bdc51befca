package com.prilavik.one.utils

/**
 * The program code service under the name its callers inject; the same type as [ProgramCodeProvider]
 * (implemented by [ProgramCodeService]).
 */
typealias IProgramCodeService = ProgramCodeProvider
