/*
 * Holds the title and content strings of one common-question detail, exposed only through getters.
 */
package com.milatec.childrenmalluser.modle.mine;

import com.milatec.childrenmalluser.modle.BaseModle;

/**
 * 常见问题详情（Document/issueDetail）
 */
public class QuestionDetails extends BaseModle {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
