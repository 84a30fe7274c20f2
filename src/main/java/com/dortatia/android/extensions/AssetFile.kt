/*
 * Splits a slash-separated asset path into its middle folder part and its final file name.
 */
package com.dortatia.android.extensions

data class AssetFile (val fullPath: String) {

  val uriPath: String
    get() = fullPath.substring(startIndex = fullPath.indexOf("/") + 1, endIndex = fullPath.lastIndexOf("/"))

  val fileName: String
    get() = fullPath.substring(startIndex = fullPath.lastIndexOf("/") + 1)
}
