// Stand-in for Matisse's internal.entity.CaptureStrategy: where camera shots would go (the app turns capture off).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
