package com.zl.mapschoolteacher.custom;

/**
 * The same loading dialog under the name some screens import.
 */
public class LoadingDialog extends com.zl.mapschoolteacher.View.LoadingDialog {
}
