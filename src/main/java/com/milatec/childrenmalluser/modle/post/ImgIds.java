/*
 * Carries the single rid string returned for an uploaded image, read-only.
 */
package com.milatec.childrenmalluser.modle.post;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 上传图片返回的图片id
 */

public class ImgIds extends BaseModle {

    private String rid;

    public String getRid() {
        return rid;
    }
}
