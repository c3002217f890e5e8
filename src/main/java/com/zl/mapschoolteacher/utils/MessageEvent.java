package com.zl.mapschoolteacher.utils;

/**
 * EventBus message with a number: type "refreshClassWork" with message 0 asks the class-affairs
 * list to reload. The same event as eventbus.MessageEvent, which it extends, plus the number.
 */
public class MessageEvent extends com.zl.mapschoolteacher.eventbus.MessageEvent {
    public int message;

    public MessageEvent(String type, int message) {
        this.type = type;
        this.message = message;
    }
}
