/*
 * Returns the class name at a given depth of the current stack trace, or null if none.
 */
package com.prilavik.one.http

object CallerClassResolver
{
   fun getCallerClassName(callStackDepth: Int): String?
   {
      var callerClassName: String? = null
      try
      {
         callerClassName = Throwable().stackTrace[callStackDepth].className
      }
      catch (ignore: Exception)
      {

      }
      return callerClassName
   }
}
