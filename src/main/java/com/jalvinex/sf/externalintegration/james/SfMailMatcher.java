package com.jalvinex.sf.externalintegration.james;

/**
 * A Matcher that matches all email addresses currently.
 */
public class SfMailMatcher extends AllMailMatcher {
}
