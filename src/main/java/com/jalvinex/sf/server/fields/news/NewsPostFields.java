/*
 * Builds query paths for News.NewsPost: the body member as a string and the item extension as item
 * fields under the extended prefix.
 */
package com.jalvinex.sf.server.fields.news;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;

/**
 * The members of News.NewsPost for query paths.
 */
public class NewsPostFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public NewsPostFields() {
        this("News.NewsPost");
    }

    public NewsPostFields(String prefix) {
        super(prefix);
    }

    public String body() {
        return member("body");
    }

    public ItemFields extensionItem() {
        return new ItemFields(member("{@extension:item}"));
    }
}
