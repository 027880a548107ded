package com.prineren.shared.utils

/**
 * The last path segment, e.g. "https://host/files/notes.pdf" gives "notes.pdf".
 */
fun String.fileName(): String = substringAfterLast('/')

/**
 * "https://host/files/notes.pdf" gives "notes"; a name without a dot is returned whole.
 */
fun String.fileNameWithoutExtension(): String = fileName().substringBeforeLast('.')
