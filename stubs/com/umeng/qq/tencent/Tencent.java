// Stand-in for the Tencent class bundled with Umeng social (the service can't be had here): used only as a field type.
package com.umeng.qq.tencent;

public class Tencent {
}
