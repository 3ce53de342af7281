/*
 * Wraps one int image ID, set at construction and only readable afterwards.
 */
package com.bellera.lishijituan.bean;

/**
 * 轮播ViewPager的图片内容和展示的类
 */
public class Picture {
    // 图片的资源ID
    private int imageId;

    public Picture(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
