/*
 * Keeps one shared MessageEvent instance in its companion for every caller.
 */
package com.prineren.shared.providers.eventBus

class MessageEvent {
    companion object {
        val instance = MessageEvent()
    }
}
