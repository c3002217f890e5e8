package com.zl.mapschoolteacher.utils;

/**
 * The handler for posts whose callers read the reply as a string (crash reports); the same hooks
 * as MyResponseHandler.
 */
public class MapHttpResponseHandler extends MyResponseHandler {
}
