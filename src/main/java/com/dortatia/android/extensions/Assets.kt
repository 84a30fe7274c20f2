/*
 * Walks an asset folder recursively through AssetManager.list and collects leaf paths as
 * AssetFile. Exclusions match by name, not path. An IOException silently ends the walk.
 */
package com.dortatia.android.extensions

import android.content.res.AssetManager
import java.io.IOException

fun AssetManager.listFiles(folder: String, excludedFile: String): List<AssetFile> {
  return listFiles(folder, listOf(excludedFile))
}

@JvmOverloads
fun AssetManager.listFiles(folder: String, excludedFiles: List<String> = listOf()): List<AssetFile> {
  val fileList = ArrayList<AssetFile>()
  try {
    list(folder)?.let { strings ->
      for (item in strings) {
        val path = "$folder/$item"
        listFiles(path, excludedFiles).let {
          // An entry whose recursive listing is empty counts as a leaf, so an empty folder is
          // added like a file.
          if (it.isNotEmpty()) {
            fileList.addAll(it)
          } else if (!excludedFiles.contains(item)) {
            fileList.add(AssetFile(path))
          }
        }
      }
    }
  } catch (e: IOException) {}

  return fileList
}
