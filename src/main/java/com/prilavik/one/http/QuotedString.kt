package com.prilavik.one.http

/**
 * Wraps a string in double quotes and escapes the double quotes it contains.
 */
data class QuotedString(val value: String)
{

   override fun toString(): String
   {
      // Only double quotes are escaped, e.g. a"b becomes "a\"b".
      val escaped = value.replace("\"", "\\\"")
      return String.format("\"%s\"", escaped)
   }

   override fun equals(other: Any?): Boolean
   {
      if (this === other)
      {
         return true
      }
      if (other is QuotedString)
      {
         return value == other.value
      }
      return false
   }


}
