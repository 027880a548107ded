package com.prineren.essms.binder

/**
 * Tells the filter screens which binder a spinner shows. Diary topics reuse Subject.
 */
enum class BinderTags(private val value: Int) {
    Session(1),
    Stream(2),
    Class(3),
    Section(4),
    Subject(5);

    fun tag(): Int = value
}
