/*
 * Path helpers: "a/b/c.pdf" gives "c.pdf", and "c" without the extension.
 */
package com.prineren.shared.utils

fun String.fileName(): String = substringAfterLast('/')

fun String.fileNameWithoutExtension(): String = fileName().substringBeforeLast('.')
